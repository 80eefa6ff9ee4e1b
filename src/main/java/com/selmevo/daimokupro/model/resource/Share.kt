package com.selmevo.daimokupro.model.resource

/**
 * Reading blockedUserId throws NumberFormatException when the user's id is not numeric.
 */
class Share  {
    // Always derived from the sharing user's id; the stored value is never read.
    var blockedUserId: Int = 0
        get() = (user?.id ?: "0").toInt()
        set(value) {
            field = value
        }
    var sharableId: Int = 0
    var sharableType: String = "ChantItem"
    var updatedAt: Long = 0
    var createdAt: Long = 0
    var user: User? = null
    var id: Int = 0
}
