/*
 * Turns timestamps into display text. When the default locale's language is "ja" it uses Japanese
 * patterns; otherwise it uses hard-coded English, and minute and hour wording comes from string
 * resources. formatTimeAgo converts seconds to a Date for formatRelativeDate, which steps from
 * minutes to hours to days and then counts calendar months. formatRelativeDateShort uses the same
 * steps but falls back to month-day or year-month text. The other functions format durations,
 * clock times and full dates, using Joda DateTime with monthName and dayOfWeekName for English.
 * Each call builds its own SimpleDateFormat.
 */
package com.selmevo.daimokupro.json

import android.content.Context
import com.daimokupro.DAIMOKUPRO.R
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils2 {

fun formatTimeAgo(timeSeconds: Long, context: Context): String {
    // A value of 0 means no time is set, so empty text is returned.
    if (timeSeconds == 0L) return ""
    return formatRelativeDate(context, Date(timeSeconds * 1000))
}

/**
 * Relative date text: minutes, hours, days, months or years ago.
 */
fun formatRelativeDate(context: Context, date: Date): String {
    val now = System.currentTimeMillis()
    val seconds = (now - date.time) / 1000
    val minutes = seconds / 60
    // Any gap under 60 seconds truncates to 0 minutes and is shown as 1 minute; for example, 45 s
    // gives "1" plus Date_MinAgo.
    if (minutes == 0L) {
        return "1" + context.getString(R.string.Date_MinAgo)
    } else {
        val hours = minutes / 60
        if (hours == 0L) {
            return minutes.toString() + context.getString(R.string.Date_MinAgo)
        } else {
            // Integer division truncates at each step: 50 hours gives 2 days.
            val days = hours / 24
            if (days == 0L) {
                // hours
                return hours.toString() + context.getString(R.string.Date_HourAgo)
            } else {
                // days
                val from = Calendar.getInstance()
                from.time = date
                val to = Calendar.getInstance()
                to.time = Date()

                var months = 0
                // Adds one month at a time until the moving date passes now, so months is usually
                // one more than the whole months elapsed, hence the months - 1 used below.
                // Example: 40 days ago gives months = 2 and "1 month ago".
                while (from.before(to)) {
                    from.add(Calendar.MONTH, 1) // add 1 month
                    months++
                }

                // A count of 0 or 1 means less than a full month has passed, and the days branch
                // handles it; 20 days ago gives months = 1 and "20 days ago".
                if (months > 1) {
                    // 13 or more steps means at least 12 whole months. Example: months = 26 gives
                    // (26 - 1) / 12 = 2 and "2 years ago".
                    if (months >= 13) {
                        // year
                        if (Locale.getDefault().language == "ja") {
                            return ((months - 1) / 12).toString() + "年前"
                        } else {
                            val year = (months - 1) / 12
                            return if (year == 1) {
                                "1 year ago"
                            } else {
                                "$year years ago"
                            }
                        }
                    } else {
                        // month
                        if (Locale.getDefault().language == "ja") {
                            return (months - 1).toString() + "ヶ月前"
                        } else {
                            return if (months - 1 == 1) {
                                "1 month ago"
                            } else {
                                (months - 1).toString() + " months ago"
                            }
                        }
                    }
                } else {
                    if(days > 1) {
                    } else {
                    }

                    if (Locale.getDefault().language == "ja") {
                        return days.toString() + "日前"
                    } else {
                        return days.toString() + " days ago"
                    }
                }
            }
        }
    }
}

/**
 * The pattern has no leading zero on the month: a year, a dash or 年, then a month from 1 to 12.
 */
private fun formatYearMonth(timeMillis: Long): String {
    val d = Date(timeMillis)

    val sdf = if (Locale.getDefault().language == "ja") {
        SimpleDateFormat("yyyy年M月", Locale.getDefault())
    } else {
        SimpleDateFormat("yyyy-M", Locale.getDefault())
    }
    return sdf.format(d)
}


fun formatRelativeDateShort(context: Context, date: Date): String {
    val now = System.currentTimeMillis()
    val seconds = (now - date.time) / 1000
    val minutes = seconds / 60
    if (minutes == 0L) {
        return "1" + context.getString(R.string.Date_MinAgo)
    } else {
        val hours = minutes / 60
        if (hours == 0L) {
            return minutes.toString() + context.getString(R.string.Date_MinAgo)
        } else {
            val days = hours / 24
            if (days == 0L) {
                // hours
                return hours.toString() + context.getString(R.string.Date_HourAgo)
            } else {
                // days
                val from = Calendar.getInstance()
                from.time = date
                val to = Calendar.getInstance()
                to.time = Date()

                var months = 0
                while (from.before(to)) {
                    from.add(Calendar.MONTH, 1) // add 1 month
                    months++
                }

                // Unlike formatRelativeDate, a gap of a year or more shows the absolute year and
                // month instead of a count.
                if (months >= 13) {
                    // year
                    return formatYearMonth(date.time)
                } else {
                    // Only gaps under three days read as "N days ago". For example, 2 days gives
                    // "2 days ago", while 5 days gives month-day text from formatMonthDayShort.
                    return if (months <= 1 && days < 3) {
                        if (Locale.getDefault().language == "ja") {
                            days.toString() + "日前"
                        } else {
                            days.toString() + " days ago"
                        }
                    } else {
                        formatMonthDayShort(date.time)
                    }
                }
            }
        }
    }
}

private fun formatMonthDayShort(timeMillis: Long): String {
    val d = Date(timeMillis)

    val sdf = if (Locale.getDefault().language == "ja") {
        SimpleDateFormat("M月d日", Locale.getDefault())
    } else {
        SimpleDateFormat("M-d", Locale.getDefault())
    }
    return sdf.format(d)
}

/**
 * The ja branch zero-pads to MM月dd日. Otherwise monthName already ends in a space, so month 3 and
 * day 5 give "Mar 5".
 */
fun formatMonthDay(timeMillis: Long): String {
    if (timeMillis == 0L) return ""

    if (Locale.getDefault().language == "ja") {
        val d = Date(timeMillis)

        val sdf = SimpleDateFormat("MM月dd日", Locale.getDefault())
        return sdf.format(d)
    } else {
        val dt = DateTime(timeMillis)

        return monthName(dt.monthOfYear) + dt.dayOfMonth.toString()

    }
}


/**
 * Splits seconds into whole hours and the remaining minutes. Examples: 3725 s gives hour 1 and min
 * 2 for hour_min; 3600 s gives only the hour; 30 s gives "0.5" for the minutes resource, formatted
 * with the default locale's decimal separator.
 */
fun formatDuration(seconds: Long, context: Context): String {
    val minutes = seconds / 60
    val hour = (minutes / 60).toInt()
    val min = ((seconds - (hour * 60 * 60)) / 60).toInt()

    return if (hour > 0 && min > 0) {
        context.getString(R.string.hour_min, hour, min)

    } else if (hour > 0) {
        // just hour
        context.getString(R.string.time, hour.toString())

    } else if (min > 0) {
        // Minutes
        context.getString(R.string.mins, min)

    } else {
        // less than a minute
        context.getString(R.string.minutes, String.format("%.01f", seconds / 60.0))
    }
}

/**
 * Formats a 24-hour time in the device's default time zone; 0 gives empty text.
 */
fun formatClockTime(timeMillis: Long): String {
    if (timeMillis == 0L) return ""

    val d = Date(timeMillis)
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    return sdf.format(d)
}

/**
 * Full date including the day of the week.
 */
fun formatFullDate(timeMillis: Long): String {
    if (timeMillis == 0L) return ""

    // In Japanese, pattern E gives a single-character weekday, and 曜日 completes it. The English
    // form reads month, day, a comma, the year and then the short day name.
    return if (Locale.getDefault().language == "ja") {
        val d = Date(timeMillis)

        val sdf = SimpleDateFormat("yyyy年MM月dd日 E曜日", Locale.getDefault())
        sdf.format(d)
    } else {
        val dt = DateTime(timeMillis)
        monthName(dt.monthOfYear) +
                dt.dayOfMonth.toString() +
                ", " +
                dt.year +
                " " +
                dayOfWeekName(dt.dayOfWeek)
    }
}

/**
 * The extension form: millis.formatFullDate() is formatFullDate(millis).
 */
@JvmName("formatFullDateOf")
fun Long.formatFullDate(): String = formatFullDate(this)

/**
 * withDay is ignored in the ja branch. Otherwise, true gives text like "Mar 5, " followed by the
 * year, and false gives zero-padded yyyy-MM-dd.
 */
fun formatDate(timeMillis: Long, withDay: Boolean): String {
    if (timeMillis == 0L) return ""

    return if (Locale.getDefault().language == "ja") {
        val d = Date(timeMillis)

        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        sdf.format(d)
    } else {
        val dt = DateTime(timeMillis)
        if(withDay) {
            monthName(dt.monthOfYear) +
                    dt.dayOfMonth.toString() +
                    ", " +
                    dt.year
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            sdf.format(dt.toDate())
        }
    }
}

/**
 * Short English month name and a space, for Joda's month of year (1 = January).
 */
fun monthName(month: Int): String {
    return java.text.DateFormatSymbols(Locale.ENGLISH).shortMonths[month - 1] + " "
}

/**
 * Short English day name, for Joda's day of week (1 = Monday ... 7 = Sunday).
 */
fun dayOfWeekName(dayOfWeek: Int): String {
    // shortWeekdays follows Calendar numbering, from 1 = Sunday to 7 = Saturday, with index 0
    // empty. % 7 + 1 maps Joda 7 (Sunday) to 1 and Joda 1 (Monday) to 2.
    return java.text.DateFormatSymbols(Locale.ENGLISH).shortWeekdays[dayOfWeek % 7 + 1]
}
}
