/*
 * Models one day's chanting entry in a group and fills in its calendar fields. setup turns each
 * chantDate into milliseconds through date. It then derives year, month, day and a localized
 * weekday name with the device's default Calendar. Each record keeps chantDate in milliseconds
 * from then on.
 */
package com.selmevo.daimokupro.model.resource

import com.selmevo.daimokupro.monetization.LanguageProvider
import java.util.Calendar
import java.util.Date

class GroupChantRecord {

    var chantCount: Int = 0
    var chantDate: Long = 0
    var chantTime: Int = 0
    var createdAt: Long = 0
    var day: Int = 0
    var domeiShodaiId: Int = 0
    var id: Int = 0
    var month: Int = 0
    var updatedAt: Long = 0
    var user: User? = null
    var weekName = ""
    var year: Int = 0
    // chantDate in milliseconds; values of up to 10 digits are taken as seconds
    var date = 0L
        get() {
            // Example: 1700000000 has 10 digits and becomes 1700000000000, while a 13-digit value
            // passes through unchanged.
            return if (this.chantDate.toString().length > 10) this.chantDate else this.chantDate * 1000
        }


    companion object {
        fun setup(
            list: List<GroupChantRecord>,
            startDate: Date?
        ): List<GroupChantRecord> {
            // An empty list yields one record dated at startDate, or at the current time, with
            // count and time left at zero.
            if (list.isEmpty()) {
                val record = GroupChantRecord().apply {
                    chantDate = (startDate ?: Date()).time
                }
                Calendar.getInstance().let {
                    it.time = Date(record.chantDate)
                    record.year = it.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
                    record.month = it.get(Calendar.MONTH) + 1
                    record.day = it.get(Calendar.DAY_OF_MONTH)
                    // DAY_OF_WEEK runs from 1 for Sunday to 7, so weekNames is indexed from 0 for
                    // Sunday to 6.
                    record.weekName = LanguageProvider.weekNames()[it.get(Calendar.DAY_OF_WEEK) - 1]
                }
                return listOf(record)
            } else {
                val items = mutableListOf<GroupChantRecord>()
                // One Calendar is reused for every record.
                val cal = Calendar.getInstance()
                list.forEach {
                    // Updates the caller's records in place, and the same objects are returned. A
                    // second pass leaves chantDate unchanged, since the value is already 13
                    // digits.
                    it.chantDate = it.date
                    cal.time = Date(it.chantDate)
                    it.year = cal.get(Calendar.YEAR)
                    it.month = cal.get(Calendar.MONTH) + 1
                    it.day = cal.get(Calendar.DAY_OF_MONTH)
                    it.weekName = LanguageProvider.weekNames()[cal.get(Calendar.DAY_OF_WEEK) - 1]
                    items.add(it)
                }
                return items
            }
        }
    }
}
