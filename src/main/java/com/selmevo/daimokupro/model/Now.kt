package com.selmevo.daimokupro.model

import com.selmevo.daimokupro.json.DateUtils2
import java.util.Date

/**
 * Today as a date field shows it (DateUtils2.formatDate without the day name).
 */
fun getNow(): String = DateUtils2.formatDate(Date().time, false)

@get:JvmName("nowText")
val now: String
    get() = getNow()

/**
 * Another day than today, in the same format as getNow.
 */
fun notNow(timeMillis: Long): String = DateUtils2.formatDate(timeMillis, false)
