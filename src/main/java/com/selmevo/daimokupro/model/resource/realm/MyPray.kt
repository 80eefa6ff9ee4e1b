/*
 * Keeps short-lived marks of which object, keyed by an integer id plus a type string, has been
 * selected, each stamped with its creation time. add writes a mark. remove, selected and getAction
 * each act on the first mark that matches both id and type. A mark counts only while it is under
 * three whole hours old, and deleteCache, selected and getAction delete older marks as they find
 * them. Every read or write runs inside runRealmTransaction.
 */
package com.selmevo.daimokupro.model.resource.realm

import com.selmevo.daimokupro.json.runRealmTransaction
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.joda.time.DateTime
import org.joda.time.Hours
import org.joda.time.Seconds
import java.util.Date
import java.util.UUID

open class MyPray : RealmObject() {
    /**
     * add fills this with a random UUID, so repeated calls for the same id and type create
     * separate records instead of replacing one.
     */
    @PrimaryKey
    var id: String = ""
    var objectId: Int = 0
    var objectType: String = ""

    /**
     * Epoch milliseconds from Date().time, later wrapped in a Joda DateTime to measure age.
     */
    var createdAt: Long = 0

    companion object {
        fun add(id: Int, type: String) {
            runRealmTransaction { realm ->
                realm.createObject(MyPray::class.java, UUID.randomUUID().toString())!!.also{
                    it.objectId = id
                    it.objectType = type
                    it.createdAt = Date().time
                    realm.copyToRealmOrUpdate(it)
                }
            }
        }
        fun remove(id: Int, type: String) {
            runRealmTransaction { realm ->
                val repo = realm.where(MyPray::class.java)
                // equalTo narrows this same query in place, so both filters reach findFirst even
                // though its return value is discarded.
                repo.equalTo("objectId", id)
                repo.equalTo("objectType", type)
                // Only the first match is deleted; other records for the same pair remain.
                repo.findFirst()?.deleteFromRealm()
            }
        }
        fun deleteCache() {
            runRealmTransaction { realm ->
                realm.where(MyPray::class.java).findAll().forEach {
                    val nowTime = DateTime.now()
                    val resource = Hours.hoursBetween(DateTime(it.createdAt), nowTime).toPeriod()
                    // hoursBetween truncates to whole hours: a record 2 h 59 min old gives 2 and
                    // is kept, while one 3 h old gives 3 and is deleted.
                    if (resource.hours >= 3) {
                        it.deleteFromRealm()
                    }
                }
            }
        }

        /**
         * Returns true only when a matching record exists and is under three hours old; an expired
         * match is deleted and reported as false.
         */
        fun selected(id: Int, type: String): Boolean {
            var selected = false
            runRealmTransaction { realm ->
                val repo = realm.where(MyPray::class.java)
                repo.equalTo("objectId", id)
                repo.equalTo("objectType", type)
                repo.findFirst()?.also { resource ->
                    selected = true
                    val nowTime = DateTime.now()
                    val time = Hours.hoursBetween(DateTime(resource.createdAt), nowTime).toPeriod()
                    if (time.hours >= 3) {
                        resource.deleteFromRealm()
                        selected = false
                    }
                }
            }
            return selected
        }

        /** return:
         * 0 - no record, or the record was 3 hours old or more and has been deleted
         * 1 - record created less than 10 seconds ago
         * 2 - record created less than 3 hours ago
         */
        fun getAction(id: Int, type: String): Int {
            var action = 0
            runRealmTransaction { realm ->
                val repo = realm.where(MyPray::class.java)
                repo.equalTo("objectId", id)
                repo.equalTo("objectType", type)
                repo.findFirst()?.also { resource ->
                    val nowTime = DateTime.now()
                    val resourceTm = DateTime(resource.createdAt)

                    val interval = Seconds.secondsBetween(resourceTm, nowTime).toPeriod()
                    val interval2Secs = interval.seconds

                    val interval2 = Hours.hoursBetween(resourceTm, nowTime).toPeriod()
                    val interval2Hours = interval2.hours

                    // The seconds test runs first, so a 5-second-old record yields 1 even though
                    // it is also under three hours; from 10 seconds on it yields 2.
                    if (interval2Secs < 10) {
                        action = 1
                    } else if (interval2Hours < 3) {
                        action = 2
                    } else {
                        resource.deleteFromRealm()
                        action = 0
                    }
                }
            }
            return action
        }
    }
}
