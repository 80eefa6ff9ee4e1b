/*
 * Holds a user's total counts, read by Gson from snake_case keys such as pray_count, along with an
 * optional reference to the user.
 */
package com.selmevo.daimokupro.model.resource

import com.google.gson.annotations.SerializedName

class UserDetail {
    var user: User? = null
    @SerializedName("pray_count")
    var prayesCount: Int = 0
    @SerializedName("friend_count")
    var friendsCount: Int = 0
    @SerializedName("chant_item_count")
    var chantItemsCount: Int = 0
    @SerializedName("domei_shodai_group_count")
    var groupsCount: Int = 0
    @SerializedName("chant_record_count")
    var chantRecordsCount: Int = 0
}
