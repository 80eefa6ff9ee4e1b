/*
 * Realm model for a target with a total goal and a daily-minutes goal, with JSON keys mapped
 * through Gson SerializedName. Each companion read opens the default Realm and detaches its result
 * with copyFromRealm, so the result stays usable after the realm is closed. Each read closes the
 * realm before returning.
 */
package com.selmevo.daimokupro.model.resource.realm

import com.selmevo.daimokupro.json.DateUtils2
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TotalTarget : RealmObject() {
    @SerializedName("title")
    var name: String = ""
    /**
     * The getter ignores the stored field and formats endDate, held in seconds, after multiplying
     * it by 1000 into milliseconds.
     */
    var endDateString: String = ""
        get() = DateUtils2.formatDate(endDate * 1000, true)

    var startDate: Long = 0
    var endDate: Long = 0
    @SerializedName("total_target_time")
    var totalTarget: Int = 0
    @SerializedName("daily_target_minutes")
    var dailyTargetMin: Int = 0
    @PrimaryKey
    var id: Int = 0
    var status: Int = 0
    var memo: String? = null
    var updatedAt: Long = 0
    var createdAt: Long = 0

    companion object {
        fun getTotalTarget(integer: Int?): TotalTarget? {
            integer ?: return null
            val realm = Realm.getDefaultInstance()
            val repo = realm.where(TotalTarget::class.java)
            repo.equalTo("id", integer)
            val found = repo.findFirst()
            val totalTarget = if (found != null) realm.copyFromRealm(found) else found
            realm.close()
            return totalTarget
        }

        val onSetTotalTarget: TotalTarget? get() {
            val realm = Realm.getDefaultInstance()
            val repo = realm.where(TotalTarget::class.java)
            // Returns the first target whose status is 1, or null if none matches.
            repo.equalTo("status", 1)
            val totalTarget = repo.findFirst()
            val data = if (totalTarget != null) realm.copyFromRealm(totalTarget) else totalTarget
            realm.close()
            return data
        }

        fun cachedResource(): List<TotalTarget> {
            val realm = Realm.getDefaultInstance()
            val repo = realm.where(TotalTarget::class.java)
            // Detached copies are sorted in ascending order of createdAt.
            val data = realm.copyFromRealm(repo.findAll().sort("createdAt"))
            realm.close()
            return data ?: listOf()
        }
    }
}
