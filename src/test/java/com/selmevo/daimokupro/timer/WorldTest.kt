package com.selmevo.daimokupro.timer

import com.selmevo.daimokupro.base.call
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class WorldTest : TimerAppTest() {

    private fun chant(token: String, count: Int) = call(token, "POST", "v5/chant_records",
        JSONObject().put("chant_date", System.currentTimeMillis() / 1000).put("chant_time", 600).put("count", count))

    /**
     * The toolbar shows the world's daimoku, and a tap switches to the world's prayers. The
     * numbers are kept in Preferences for ten minutes before they are asked again.
     */
    @Test
    fun worldStatisticsInTheToolbar() {
        val other = otherUser().first
        chant(other, 2_500_000)
        signUp()
        val bar = toolbar(launch())
        waitFor { app.service.pref.homeCountResponse != null }
        assertEquals("2.500 million", bar.countText.text.toString())
        bar.headerLayout.performClick()
        advance(0)
        assertEquals("1", bar.countText.text.toString())

        chant(other, 1_000_000)
        val cached = toolbar(launch())
        advance(0)
        assertEquals("2.500 million", cached.countText.text.toString())
        app.service.pref.homeCountUpdatedAt -= 600_000
        val fresh = toolbar(launch())
        waitFor { fresh.countText.text.toString() == "3.500 million" }
    }
}
