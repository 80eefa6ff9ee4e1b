/*
 * Holds one friend request between two users, with its timestamps and a status code from the
 * nested enum: 0 submit, 1 accept, 2 ignored, 3 canceled.
 */
package com.selmevo.daimokupro.model.resource

import com.google.gson.annotations.SerializedName

class FriendSubmit {
    enum class FriendSubmitStatus(val rawValue: Int) {
        Submit(0), Accept(1), Ignored(2), Canceled(3)
    }

    /**
     * Always read from user's id, so a null user gives 0 and any stored value is ignored.
     */
    var blockedUserId: Int = 0
        get() = (user?.id ?: "0").toInt()
    var createdAt: Long = 0
    @SerializedName("submit_date")
    var submitDate: Long = 0
    var toUser: User? = null
    var updatedAt: Long = 0
    var user: User? = null
    var id = "0"
    var status: Int = FriendSubmitStatus.Submit.rawValue
}
