/*
 * Stores each chant session as a Realm object and offers static helpers that read it back and
 * total it. Each method that reads records opens the default Realm and closes it before returning,
 * copying any records it keeps with copyFromRealm so callers hold only unmanaged objects. Date
 * filters run in Kotlin on the normalized date property because chantDate may be stored in seconds
 * or milliseconds. periodDays counts the days a range spans and feeds
 * getTotalTargetGraphDataRecords, which turns per-day chant time into a cumulative hours series.
 */
package com.selmevo.daimokupro.model.resource.realm

import com.selmevo.daimokupro.monetization.LanguageProvider
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime

open class ChantRecord: RealmObject() {
    @PrimaryKey
    var id: Int = 0
    var domeiShodaiId = 0
    /**
     * Read it through date, which picks the unit by digit count: 1700000000 (10 digits) is
     * multiplied by 1000, and 1700000000000 (13 digits) is used as is.
     */
    var chantDate: Long = 0
    var chantTime = 0  // 秒
    @SerializedName("count")
    var chantCount = 0
    var createdAt: Long = 0
    var updatedAt: Long = 0
    var chantType: Int = 0
    // chantDate may be stored in seconds or in milliseconds; this is always milliseconds
    @Ignore
    var date: Long = 0
        get() = if (chantDate.toString().length > 10) chantDate else chantDate * 1000
        set(newValue) { field = newValue }

    companion object {
        fun cachedResource(): List<ChantRecord> {
            val realm = Realm.getDefaultInstance()
            // Copied before close because managed results can't be read once the Realm is closed;
            // the sort uses the raw chantDate column.
            val chantRecords = realm.copyFromRealm(realm.where(ChantRecord::class.java).sort("chantDate").findAll())
            realm.close()

            return chantRecords ?: listOf()
        }

        fun cachedRecord(id: Int): ChantRecord? {
            val realm = Realm.getDefaultInstance()
            // The copy runs only when findFirst finds a match, so an unknown id returns null.
            val chantRecord = realm.where(ChantRecord::class.java).equalTo("id", id).findFirst()?.let { realm.copyFromRealm(it) }
            realm.close()

            return chantRecord
        }

        fun cachedCount(): Int {
            val realm = Realm.getDefaultInstance()
            val chantRecords = realm.where(ChantRecord::class.java).findAll()
            val count = chantRecords.count()
            realm.close()

            return count
        }
        /**
         * Makes one TotalChantRecord per input record, in input order, splitting date into local
         * calendar fields; a single Calendar is reset for each record.
         */
        fun convert(list: List<ChantRecord>): List<TotalChantRecord> {
            val totalChantRecords = mutableListOf<TotalChantRecord>()
            val now = Calendar.getInstance()

            list.forEach {
                val totalChantRecord = TotalChantRecord()

                now.time = Date(it.date)

                totalChantRecord.year = now.get(Calendar.YEAR)
                // Calendar.MONTH is 0-based, so March reads 2 and is stored as 3.
                totalChantRecord.month = now.get(Calendar.MONTH) + 1
                totalChantRecord.day = now.get(Calendar.DAY_OF_MONTH)
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 of weekNames is
                // Sunday.
                totalChantRecord.weekName = LanguageProvider.weekNames()[now.get(Calendar.DAY_OF_WEEK) - 1]
                totalChantRecord.chantRecord = it
                totalChantRecords.add(totalChantRecord)
            }

            return totalChantRecords
        }
        /**
         * Returns copies of every record on the same local day as chantRecord, including
         * chantRecord itself when it is stored.
         */
        fun getDayRecords(chantRecord: ChantRecord): List<ChantRecord> {
            val dayRecords = mutableListOf<ChantRecord>()
            val nowDate = DateTime(chantRecord.date)
            val realm = Realm.getDefaultInstance()
            // Minimum hour, minute, second and millisecond give local midnight, and toDate's
            // maximums give 23:59:59.999, so the range covers the whole day inclusively.
            val fromDate = nowDate.hourOfDay().withMinimumValue().minuteOfHour().withMinimumValue().secondOfMinute().withMinimumValue().millisOfSecond().withMinimumValue().millis
            val toDate = nowDate.hourOfDay().withMaximumValue().minuteOfHour().withMaximumValue().secondOfMinute().withMaximumValue().millisOfSecond().withMaximumValue().millis

            // All records are loaded and filtered here because date is an @Ignore property that a
            // Realm query can't use.
            val chantRecords = realm.where(ChantRecord::class.java).findAll()

            chantRecords.forEach {
                if (it.date in fromDate..toDate) dayRecords.add(realm.copyFromRealm(it))
            }

            realm.close()

            return dayRecords
        }

        /**
         * Sums chantTime over today's records, so the result is seconds chanted today, not a
         * record count; it is 0 when there are none.
         */
        fun getTodayRecords(): Long {
            var todayCount = 0
            val nowDate = DateTime.now()
            val realm = Realm.getDefaultInstance()
            val fromDate = nowDate.hourOfDay().withMinimumValue().minuteOfHour().withMinimumValue().secondOfMinute().withMinimumValue().millisOfSecond().withMinimumValue().millis
            val toDate = nowDate.hourOfDay().withMaximumValue().minuteOfHour().withMaximumValue().secondOfMinute().withMaximumValue().millisOfSecond().withMaximumValue().millis

            val chantRecords = realm.where(ChantRecord::class.java).findAll()
            val todayChantRecords = mutableListOf<ChantRecord>()

            chantRecords.forEach {
                val inPeriod = it.date in fromDate..toDate;
                if (inPeriod) todayChantRecords.add(realm.copyFromRealm(it));
            }

            realm.close()

            todayChantRecords.forEach {
                todayCount += it.chantTime
            }

            return todayCount.toLong()
        }

        /**
         * Counts the calendar days from fromDate's day to toDate's day, both inclusive, in the
         * default time zone; it returns 0 when toDate's year is before fromDate's.
         */
        fun periodDays(fromDate: Long, toDate: Long):Int {
            val sharedFormat = SimpleDateFormat("yyyy", Locale.getDefault())
            val sharedMonthFormat = SimpleDateFormat("MM", Locale.getDefault())
            val sharedDayFormat = SimpleDateFormat("dd", Locale.getDefault())

            val startDate = Date(fromDate)

            val startYear = sharedFormat.format(startDate).toInt()
            val startMonth = sharedMonthFormat.format(startDate).toInt()
            val startDay = sharedDayFormat.format(startDate).toInt()

            val endDate = Date(toDate)
            val endYear = sharedFormat.format(endDate).toInt()
            val endMonth = sharedMonthFormat.format(endDate).toInt()
            val endDay = sharedDayFormat.format(endDate).toInt()

            val calendar = Calendar.getInstance()

            return when {
                endYear - startYear == 0 -> {
                    var res = 0
                    for (month in startMonth..endMonth) {
                        // Day 0 of the next (0-based) month is the last day of this month
                        calendar.set(endYear, month, 0)
                        val nowMonthDays = calendar.get(Calendar.DAY_OF_MONTH)

                        res += nowMonthDays

                        // Removes the days before startDay here and the days after endDay on the
                        // next line: Jan 10 to Feb 5 in a non-leap year gives (31 - 9) + (28 - 23)
                        // = 27.
                        if (month == startMonth) res -= startDay - 1
                        if (month == endMonth) res -= nowMonthDays - endDay
                    }

                    res
                }
                // Equal years are handled above, so startYear is before endYear here; 2022-12-30
                // to 2024-01-02 gives 2 + 365 + 2 = 369.
                startYear <= endYear -> {
                    var days = 0

                    for (year in startYear..endYear) when (year) {
                        startYear -> for (month in startMonth..12) {
                            calendar.set(year, month, 0)
                            val nowMonthDays = calendar.get(Calendar.DAY_OF_MONTH)
                            days+=nowMonthDays
                            if (month == startMonth) days -= startDay - 1
                        }
                        endYear -> for (month in 1..endMonth) {
                            calendar.set(year, month, 0)
                            val nowMonthDays = calendar.get(Calendar.DAY_OF_MONTH)
                            days+=nowMonthDays
                            if (month == endMonth) days -= nowMonthDays - endDay
                        }
                        else -> {
                            val startOfYear = Calendar.getInstance()
                            // Any date in the year gives the year's length of 365 or 366; month 1
                            // is February here.
                            startOfYear.set(year, 1, 1)

                            days+=startOfYear.getActualMaximum(Calendar.DAY_OF_YEAR)
                        }
                    }

                    days
                }
                else -> {
                    0
                }
            }
        }

        /**
         * Returns [total chantTime in seconds, total chantCount] for records whose date is in
         * fromDate..toDate inclusive, or [0, 0] when none match.
         */
        fun getPeriodRecords(fromDate: Long, toDate: Long): List<Int> {
            val realm = Realm.getDefaultInstance()
            val chantRecords = realm.where(ChantRecord::class.java).findAll()
            val periodRecords = mutableListOf<ChantRecord>()

            chantRecords.forEach {
                if (it.date in fromDate..toDate) {
                    periodRecords.add(realm.copyFromRealm(it))
                }
            }

            realm.close()

            var totalTime = 0
            var totalCount = 0

            periodRecords.forEach {
                totalTime+=it.chantTime
            }
            periodRecords.forEach {
                totalCount+=it.chantCount
            }

            return listOf(totalTime, totalCount)
        }

        /**
         * Builds a running total of hours chanted, one value per day starting at from's day and
         * ending at the latest record's day; it is empty when no record falls in range.
         */
        fun getTotalTargetGraphDataRecords(from: Long, toDate: Long): List<Double> {
            val realm = Realm.getDefaultInstance()
            val chantRecords = realm.where(ChantRecord::class.java).findAll()
            val periodRecords = mutableListOf<ChantRecord>()

            chantRecords.forEach {
                if (it.date in from..toDate) {
                    periodRecords.add(realm.copyFromRealm(it))
                }
            }

            realm.close()

            val totalPeriodRecords = mutableListOf<ChantRecord>()

            periodRecords.forEach {
                totalPeriodRecords.add(it)
            }

            if (totalPeriodRecords.isEmpty()) return mutableListOf()

            if (periodRecords.isEmpty()) return mutableListOf()

            // Takes the record with the largest stored chantDate; its day is where the series
            // stops.
            val latest = periodRecords.sortedByDescending { it.chantDate }.first().date


            // Days that have records and the zero-filled days, read below in date order.
            val graphData = mutableMapOf<String, Int>()

            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            totalPeriodRecords.forEach {
                val key = format.format(Date(it.date))

                // Sums chantTime per local day, so two 600 s sessions on one day give 1200.
                if (graphData[key] == null) graphData[key] = it.chantTime
                else graphData[key] = graphData[key]!! + it.chantTime
            }

            val dates = mutableListOf<Date>()
            val days = ChantRecord.periodDays(from, toDate)

            // Zero-fills each day counted by periodDays, so days without records still get a
            // point.
            for (day in 0 until days) {
                val target = DateTime(from).plusDays(day).toDate()

                dates.add(target)
            }

            dates.forEach {
                val key = format.format(it)
                if (graphData[key] == null) {
                    graphData[key] = 0
                }
            }

            // yyyy-MM-dd keys sort as text in date order.
            val keys = graphData.keys.sorted()
            val result = mutableListOf<Double>()
            val latestDayKey = format.format(latest)

            for (key in keys) {
                // Converts seconds to hours, so 5400 s becomes 1.5.
                result.add(graphData[key]!!.toDouble() / 60 / 60)

                // Stops after the latest record's day, which leaves out empty days after it.
                if (key == latestDayKey) break
            }

            for (i in result.indices) {
                // Turns daily hours into a running total, so [1.0, 0.0, 0.5] becomes [1.0, 1.0,
                // 1.5].
                if (i != 0) result[i] = result[i] + result[i - 1]
            }

            return result.toList()
        }
    }
}
