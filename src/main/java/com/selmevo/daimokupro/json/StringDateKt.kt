/*
 * Parses date strings in the format of the current locale: Japanese 年月日 patterns when the language
 * is "ja", and dash-separated ones otherwise. parseDateToSeconds reads a date with a time of day,
 * toDate and isEarlier read a date only, and isEarlier compares the parsed day with today's
 * midnight. toMd5Hex returns the uppercase hex MD5 of a string.
 */
package com.selmevo.daimokupro.json

import org.joda.time.DateTime
import org.joda.time.Days
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.parseDateToSeconds(): Long {
    var d: Date? = null
    // Empty input gives the current time in epoch seconds instead of parsing.
    if (this.isEmpty()) {
        return Date().time / 1000
    }

    val l = Locale.getDefault()
    if (l.language == "ja") {
        val sdf = SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.getDefault())
        d = sdf.parse(this)
    } else {
        // The day is followed directly by HH:mm, with no space between them. Text that does not
        // match makes parse throw ParseException rather than return null.
        val sdf = SimpleDateFormat("yyyy-MM-ddHH:mm", Locale.getDefault())
        d = sdf.parse(this)
    }

    return d!!.time / 1000
}

fun String.isEarlier(): Boolean {
    val l = Locale.getDefault()
    val startDate = if (l.language == "ja") {
        // Returns false early when the date markers are missing, but text that has the markers and
        // still doesn't match the pattern throws ParseException.
        if(!this.contains("年") || !this.contains("月") || !this.contains("日")) {
            return false
        }
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        sdf.parse(this)!!.time
    } else {
        if(!this.contains("-")) {
            return false
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.parse(this)!!.time
    }

    // whole days from today to the given date, with the time of day reset on both
    val to = DateTime(startDate).hourOfDay().withMinimumValue().minuteOfHour().withMinimumValue().secondOfMinute().withMinimumValue().millisOfSecond().withMinimumValue()
    val now = DateTime.now().hourOfDay().withMinimumValue().minuteOfHour().withMinimumValue().secondOfMinute().withMinimumValue().millisOfSecond().withMinimumValue()
    // Both ends are set to midnight, so only whole days count: yesterday gives -1 (true), and
    // today gives 0 (false).
    val age = Days.daysBetween(now, to).toPeriod()
    return age.days < 0
}

/**
 * Returns null only when the separators are missing; other text that doesn't match throws
 * ParseException from parse.
 */
fun String.toDate(): Date? {
    val l = Locale.getDefault()
    if (l.language == "ja") {
        if(!this.contains("年") || !this.contains("月") || !this.contains("日")) {
            return null
        }
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        return sdf.parse(this)
    } else {
        if(!this.contains("-")) {
            return null
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.parse(this)
    }
}

/**
 * The digest is 16 bytes, so the result is always 32 uppercase hex characters. toByteArray encodes
 * the string as UTF-8.
 */
fun String.toMd5Hex(): String {
    val digest = MessageDigest.getInstance("MD5")
    val bytes = digest.digest(toByteArray())

    val result = StringBuilder(bytes.size * 2)
    for (byte in bytes) {
        // Infix calls group left to right: (b shr 4) and 0x0f. The mask discards the sign
        // extension of negative bytes, so -1 gives 15, which is 'F'.
        result.append("0123456789ABCDEF"[byte.toInt() shr 4 and 0x0f])
        result.append("0123456789ABCDEF"[byte.toInt() and 0x0f])
    }

    return result.toString()
}

/**
 * Plain-call forms of the extensions: toDate(s) is s.toDate(), parseDateToSeconds(s) is
 * s.parseDateToSeconds().
 */
@JvmName("toDateOf")
fun toDate(text: String): Date? = text.toDate()

@JvmName("parseDateToSecondsOf")
fun parseDateToSeconds(text: String): Long = text.parseDateToSeconds()
