/*
 * Carries a user's profile, account-link flags, counters and chant timing as mapped by Gson. A few
 * values are worked out on each read rather than taken from stored fields. The icon URL, saved
 * state, friend label and selected state each ignore what is assigned to them. They are rebuilt
 * from other fields or, for selected, from a MyPray lookup by id and the "user" kind.
 */
package com.selmevo.daimokupro.model.resource

import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.google.gson.annotations.SerializedName

open class User {
    var id: String = ""

    var email: String? = null
    var division: Int = 0
    var name: String = ""
    var targetCount: Int = 0
    var recordCount: Int = 0
    var prayCounts: Int = 0

    var iconUrlString: String = ""
        get() {

            if(image?.url is String){
                return image?.url.toString()
            }

            return icon?.urlString ?: ""
        }
        set(value) {
            field = value
        }

    /**
     * The JSON key icon.url fills icon, while the key icon fills image.
     */
    @SerializedName("icon.url")
    var icon: Image? = null

    @SerializedName("icon")
    var image: Image? = null
    var description: String? = null

    var isPremium: Boolean = false

@SerializedName("is_google_connected")
var isGoogleConnected: Boolean? = false
    @SerializedName("is_line_connected")
    var isLineConnected: Boolean = false
    @SerializedName("friend_count")
    var friendsCount: Int = 0
    var isEmailConnected: Boolean = false
    var isFacebookConnected: Boolean = false
    var isTwitterConnected: Boolean = false
    var domeiShodaiMemberId: Int = 0
    var isPrayed: Boolean = false
    var gender: Int = 2

    @SerializedName("domei_shodai_group_count")
    var groupsCount: Int = 0
    var friendStatus: Int = 0
    var friendString: String = ""
        get() = FriendStatus.getName(friendStatus)
        set(value) {
            field = value
        }

    var country: String = ""
    var language: String = ""
    // Saved once the account is linked to an email, LINE or Google.
    var isSaved: Boolean = false
        get() {
            return !(email.isNullOrEmpty() && isLineConnected == false && isGoogleConnected != true)
        }
        set(value) {
            field = value
        }
    @SerializedName("praying_count")
    var prayingCount: Int = 0
    @SerializedName("prayed_count")
    var prayedCount: Int = 0
    var district: String = ""
    var lastChantItemCreatedAt: Long = 0
    var countPerMinutes: Int = 30
    var lastChantedAt: Long = 0
    @SerializedName("chant_record_count")
    var chantRecordsCount: Int = 0
    var lastSignInAt: Long = 0
    var detail: UserDetail? = null
    var lastChantedOrderAt: Long = 0
    var lastCommentedAt: Long = 0
    var birthday: Long = 0
    var selected: Boolean = false
        get() = MyPray.selected(id.toInt(), "user")
        set(value) {
            field = value
        }
}
