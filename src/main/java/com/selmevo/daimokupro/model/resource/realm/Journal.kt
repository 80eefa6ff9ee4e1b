/*
 * Stores dated journal entries as Realm objects and reads them back as detached copies. Each query
 * opens the default Realm, copies what it returns and closes the Realm before returning.
 * getJournalsByMonth first fills in date from createdAt for entries whose date is 0, then selects
 * one calendar month's entries by date, which is stored in seconds.
 */
package com.selmevo.daimokupro.model.resource.realm

import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.monetization.LanguageProvider
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTime

open class Journal : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var text: String = ""
    var date: Long = 0
    var createdAt: Long = 0
    var updatedAt: Long = 0
    @Ignore
    var day: Int = 0
        get() {
            // Reads createdAt as seconds and returns the local day of the month, recomputing it on
            // every read.
            val calendar = Calendar.getInstance()
            calendar.time = Date(createdAt * 1000)
            return calendar.get(Calendar.DAY_OF_MONTH)
        }
        set(value) { field = value }
    @Ignore
    var weekName: String = ""
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = Date(createdAt * 1000)
            // Index 0 of weekNames is Sunday, because DAY_OF_WEEK starts at 1 for Sunday.
            return LanguageProvider.weekNames()[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        }
        set(value) { field = value }

    companion object {
        fun cachedJournals(): List<Journal> {
            val realm = Realm.getDefaultInstance()
            val results = realm.copyFromRealm(realm.where(Journal::class.java)
                .findAll())

            realm.close()

            return results
        }

        fun cachedJournal(id: String): Journal? {
            val realm = Realm.getDefaultInstance()
            // Returns null when no journal has this id.
            val journal = realm.where(Journal::class.java).equalTo("id", id).findFirst()?.let { realm.copyFromRealm(it) }
            realm.close()

            return journal
        }

        fun cachedCount(): Int {
            val realm = Realm.getDefaultInstance()
            val journals = realm.where(Journal::class.java).findAll()
            val count = journals.count()
            realm.close()

            return count
        }

        fun getJournalsByMonth(date: java.util.Date, year: Int): MutableList<Journal> {
            // Journals saved before the date field existed get it from createdAt
            runRealmTransaction { realm ->
                val results = realm.where(Journal::class.java).equalTo("date", 0L).findAll()
                results.forEach {
                    val newJournal = realm.copyFromRealm(it)
                    newJournal.date = newJournal.createdAt
                    // Upserts by the id primary key, so the stored entry is replaced and not
                    // duplicated.
                    realm.copyToRealmOrUpdate(newJournal)
                }
            }

            // Moves date back by year years and spans that whole month: 2024-03-15 with year 1
            // gives 2023-03-01 00:00:00.000 through 2023-03-31 23:59:59.999 local time.
            val beginDate = DateTime(date).minusYears(year).dayOfMonth().withMinimumValue().withTimeAtStartOfDay()
            val endDate = DateTime(date).minusYears(year).dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue()

            val realm = Realm.getDefaultInstance()
            // The bounds are divided by 1000 because date holds seconds, as createdAt does; both
            // ends are inclusive.
            val results = realm.where(Journal::class.java)
                .greaterThanOrEqualTo("date", beginDate.millis / 1000)
                .lessThanOrEqualTo("date", endDate.millis / 1000)
                .findAll()

            // Sorted by ascending date, then copied so the list outlives the closed Realm.
            val journals = realm.copyFromRealm(results.sort("date"))

            realm.close()

            return journals
        }
    }
}
