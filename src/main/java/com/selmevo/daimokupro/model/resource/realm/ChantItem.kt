/*
 * Realm model of a chant item plus display helpers. Stored timestamps are Unix seconds, and
 * computed getters turn them, the status codes and the home flag into locale-dependent strings,
 * choosing Japanese when the default locale language is ja. The companion opens the default Realm
 * on each call, queries by id or home flag, copies list results out with copyFromRealm, and closes
 * the instance, while deletion runs inside runRealmTransaction. PrayerStatus maps status strings
 * and integer codes to enum values.
 */
package com.selmevo.daimokupro.model.resource.realm

import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.User
import com.google.gson.annotations.SerializedName

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date
import java.util.Locale

open class ChantItem : RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var startDate: Long = 0
    var completeDate: Long? = null
    var canceledDate: Long? =  null
    var targetDate: Long = 0
    var openStatus: Int = 0
    var prayerStatus: Int = 0
    var memo: String? = null
    var isShowOnHome: Boolean = false
    var createdAt: Long = 0
    var updatedAt: Long = 0
    var group: DomeiShodaiGroup? = null
    var isPrayed: Boolean = false
    @SerializedName("pray_count")
    var prayedCount: Int = 0
    var sharedCount: Int = 0
    @SerializedName("message_count")
    var commentedCount: Int = 0
    var isShared: Boolean = false
    var user: User? = null

    // Read from the attached user; the stored value is only written by the setter
    var blockedUserId: Int = 0
        get() = (user?.id ?: "0").toInt()

    /**
     * Selection state lives outside this object: MyPray is asked on each read, keyed by id with a
     * type tag that separates personal from group selection.
     */
    var selected: Boolean = false
        get() = MyPray.selected(id, "chant_item")
    var selectedOfGroup: Boolean = false
        get() = MyPray.selected(id, "group_chant_item")
    /**
     * openStatus and prayerStatus are used as indexes into the label lists, so each must fall
     * within its list's range.
     */
    var openString: String = ""
        get() = OpenStatus.getList()[openStatus]
    var prayerString: String = ""
        get() = PrayerStatus.list[prayerStatus]
    var onHomeString: String = ""
        get() {
            val locale: Locale = Locale.getDefault()
            return if (locale.language == "ja") {
                if (isShowOnHome) "表示する" else "表示しない"
            } else {
                if (isShowOnHome) "Show" else "Do not show"
            }
        }

    var passDays: String = ""
        get() {
            // The seconds difference times 1000 gives milliseconds, and dividing by 86,400,000
            // truncates to whole days, so a gap of 864,000 seconds gives 10.
            val allDiff = (targetDate - startDate) * 1000
            val allDays = (allDiff / 86_400_000).toInt()

            val nowDiff = Date().time - startDate * 1000
            val nowDays = nowDiff / 86_400_000

            val locale: Locale = Locale.getDefault()
            val isJa = (locale.language == "ja")

            val sb = StringBuilder()
            // Shows elapsed days capped at the planned total: with allDays 10 and 3 days elapsed
            // it shows 3, and from day 10 on it stays at 10.
            if (allDays > nowDays) {
                sb.append("$nowDays")
            } else {
                sb.append("$allDays")
            }
            sb.append(if (isJa) "日" else " day")
            return sb.toString()
        }

    var remDays: String = ""
        get() {
            // Truncating division means less than one day left yields 0, which shows "-", as does
            // a target date already passed.
            val remDiff = targetDate * 1000 - Date().time
            val remDays = (remDiff / 86_400_000)
            val locale: Locale = Locale.getDefault()
            val isJa = (locale.language == "ja")
            return if (remDays > 0) "${remDays}${if (isJa) "日" else " day"}" else "-"
        }

    /**
     * Stored seconds are scaled to milliseconds before formatting.
     */
    var startString: String = ""
        get() = DateUtils2.formatDate(startDate * 1000, true)
    var targetString: String = ""
        get() = DateUtils2.formatDate(targetDate * 1000, true)
    var completeString: String = ""
        get() {
            if (completeDate != null) DateUtils2.formatDate(completeDate!! * 1000, true)
            // A null completion date shows as a dash.
            return completeDate?.let { DateUtils2.formatDate(it * 1000, true) } ?: "-"
        }
    var canceledString: String = ""
        get() {
            if (canceledDate != null) DateUtils2.formatDate(canceledDate!! * 1000, true)
            return canceledDate?.let { DateUtils2.formatDate(it * 1000, true) } ?: "-"
        }

    companion object {
        fun getChantItem(id: Int) : ChantItem? {
            val realm = Realm.getDefaultInstance()
            val query = realm.where(ChantItem::class.java)
            query.equalTo("id", id)
            val result = query.findFirst() as ChantItem?
            realm.close()
            return result
        }

        fun getChantItems() : List<ChantItem> {
            val realm = Realm.getDefaultInstance()
            // copyFromRealm detaches the results, so the returned list can still be read after the
            // instance is closed.
            val result = realm.copyFromRealm(realm.where(ChantItem::class.java).findAll())
            realm.close()
            return result
        }

        fun getHomeChantItems(): List<ChantItem>  {
            val realm = Realm.getDefaultInstance()
            val query = realm.where(ChantItem::class.java)
            query.equalTo("isShowOnHome", true)
            val result = realm.copyFromRealm(query.findAll())
            realm.close()
            return result
        }
        fun deleteItem(id: Int) {
            val realm = Realm.getDefaultInstance()
            val item = realm.where(ChantItem::class.java).equalTo("id", id).findFirst()
            // If no item has this id, nothing is deleted.
            item?.let { item ->
                runRealmTransaction {
                    item.deleteFromRealm()
                }
            }
            realm.close()
        }
    }

    enum class PrayerStatus(val rawValue: Int) {
        OnGoing(0),
        Completed(1),
        Canceled(2),
        Deleted(3),
        Pending(4);

        companion object {
            /**
             * Matches exact English labels; anything else, including the Pending label itself,
             * falls through to Pending.
             */
            fun build(string: String): PrayerStatus {
                return when (string) {
                    "On-Going" -> OnGoing
                    "Completed" -> Completed
                    "Canceled" -> Canceled
                    "Deleted" -> Deleted
                    else -> Pending
                }
            }

            /**
             * Labels are rebuilt on every read, so they follow the current default locale.
             */
            val list : List<String> get() {
                val locale: Locale = Locale.getDefault()
                return if (locale.language == "ja") {
                    listOf<String>("祈念中", "完了", "キャンセル", "中断")
                } else {
                    listOf<String>("On-Going", "Completed", "Canceled", "Pending")
                }
            }

            /**
             * Linear search over the enum values by rawValue; an unknown code falls back to
             * OnGoing.
             */
            fun getStatus(value: Int) : PrayerStatus {
                for (item in values()) {
                    if (item.rawValue == value) {
                       return item
                    }
                }
                return OnGoing
            }
        }
    }
}
