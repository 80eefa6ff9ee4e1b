package com.selmevo.daimokupro.json

import java.util.Locale

object ChantCountFormatter {
    /**
     * A total in whole hours (the hour picker's value), the way totalTime shows it: "2時間" or "2h".
     */
    fun format(hours: Int): String {
        return if (Locale.getDefault().language == "ja") "${hours}時間" else "${hours}h"
    }
}
