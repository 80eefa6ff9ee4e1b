package com.selmevo.daimokupro.monetization

import android.content.Context
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * Localised names and option lists for the pickers and labels.
 */
class LanguageProvider(private val context: Context) {

    companion object {
        /**
         * Short day names in the current locale, Sunday first (index = Calendar.DAY_OF_WEEK - 1).
         */
        fun weekNames(): List<String> {
            return DateFormatSymbols(Locale.getDefault()).shortWeekdays.drop(1)
        }
    }
}
