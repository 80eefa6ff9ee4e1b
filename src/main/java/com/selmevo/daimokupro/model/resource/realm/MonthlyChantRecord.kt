/*
 * Plain Gson holder, not stored in Realm, for a month's total chant time and count.
 */
package com.selmevo.daimokupro.model.resource.realm

import com.google.gson.annotations.SerializedName

class MonthlyChantRecord {
    @SerializedName("total_chant_time")
    var totalChantTime: Double = 0.0
    @SerializedName("total_chant_count")
    var totalChantCount: Double = 0.0
}
