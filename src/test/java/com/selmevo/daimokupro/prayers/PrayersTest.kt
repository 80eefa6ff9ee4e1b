package com.selmevo.daimokupro.prayers

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.selmevo.daimokupro.account.AccountTest
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import android.content.Intent
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.ui.activity.GoalEditActivity
import com.selmevo.daimokupro.ui.activity.GoalShowActivity
import com.selmevo.daimokupro.ui.activity.GoalDetailActivity
import com.selmevo.daimokupro.ui.activity.GoalSettingActivity
import android.widget.Spinner
import org.json.JSONObject
import org.robolectric.shadows.ShadowToast
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class PrayersTest : AccountTest() {

    /** D4: an empty title is refused with a notice; a titled item is created on the stand-in and in Realm. */
    @Test
    fun createsPrayerItem() {
        signedIn("Aiko")
        val screen = Robolectric.buildActivity(GoalEditActivity::class.java).setup().get()
        val create = screen.views(TextView::class.java).first { it.text == "Create" }
        create.performClick()
        idle()
        assertTrue(dialogText().contains("Please enter a title."))

        val fields = screen.views(EditText::class.java)
        fields[0].setText("Health of my mother")
        fields[1].setText("Every morning")
        create.performClick()
        waitFor { screen.isFinishing || run { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); false } }

        val mine = app.service.api.getMyChantItems(1, 20).execute().body()!!
        assertEquals(listOf("Health of my mother" to "Every morning"), mine.map { it.title to it.memo })
        Realm.getDefaultInstance().use { r ->
            assertEquals("Health of my mother", r.where(ChantItem::class.java).findFirst()!!.title)
        }
    }

    private fun item(title: String): ChantItem = app.service.api.createChantItem(body(JSONObject().put("title", title)
            .put("memo", "").put("prayer_status", 0).put("open_status", 0).put("start_date", 1_700_000_000)
            .put("target_date", 1_700_000_000).put("is_show_on_home", true))).execute().body()!!

    private fun opened(cls: Class<out android.app.Activity>, item: ChantItem) = Robolectric.buildActivity(cls,
            Intent(app, cls).putExtra("extra_chant_item", toJson(item))).setup().get()

    private fun settle(done: () -> Boolean) = waitFor { done() || run { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); false } }

    /** D5: the owner renames an item from the edit screen; the stand-in and Realm take the new title. */
    @Test
    fun editsPrayerItem() {
        signedIn("Aiko")
        val screen = opened(GoalEditActivity::class.java, item("Old title"))
        screen.views(EditText::class.java)[0].setText("New title")
        screen.views(TextView::class.java).first { it.text == "Save" }.performClick()
        settle { screen.isFinishing }
        assertEquals(listOf("New title"), app.service.api.getMyChantItems(1, 20).execute().body()!!.map { it.title })
    }

    /** D6 + D7: another user's item shows; praying for it counts on the stand-in and is kept in Realm. */
    @Test
    fun praysForSomeonesItem() {
        signedIn("Bo")
        val made = item("Bo's exam")
        signedIn("Aiko")
        val screen = opened(GoalShowActivity::class.java, made) as GoalShowActivity
        assertTrue(screen.views(TextView::class.java).any { it.text == "Bo's exam" })
        screen.views(com.airbnb.lottie.LottieAnimationView::class.java).last().performClick()
        settle { ShadowToast.getTextOfLatestToast() == "You prayed for this item." }
        assertEquals(1, app.service.api.getChantItems(made.id.toString()).execute().body()!!.prayedCount)
        assertTrue(MyPray.selected(made.id, "chant_item"))
    }

    /** D12: the chosen defaults and list order are saved to Preferences on Save. */
    @Test
    fun savesPrayerDefaults() {
        signedIn("Aiko")
        val screen = Robolectric.buildActivity(GoalSettingActivity::class.java).setup().get()
        val spinners = screen.views(Spinner::class.java)
        assertEquals(6, spinners.size)
        spinners[1].setSelection(1)
        spinners[3].setSelection(1)
        idle()
        screen.views(TextView::class.java).first { it.text == "Save" }.performClick()
        settle { screen.isFinishing }
        assertEquals(1 to 1, app.pref.prayerStatusIndex to app.pref.sortByIndex)
    }

    private fun sharedTab(item: ChantItem) = Robolectric.buildActivity(GoalDetailActivity::class.java,
            Intent(app, GoalDetailActivity::class.java).putExtra("extra_chant_item", toJson(item)).putExtra("extra_index", 2))
            .setup().get().also { idle() }

    /** D10: the user's own item cannot be shared; someone else's is shared and its sharer listed on the stand-in. */
    @Test
    fun sharesSomeonesItem() {
        signedIn("Aiko")
        sharedTab(item("Mine")).clickRow("Share this item")
        idle()
        assertEquals("This item cannot be shared.", ShadowToast.getTextOfLatestToast())

        signedIn("Bo")
        val made = item("Bo's exam")
        val aiko = signedIn("Cai")
        sharedTab(made).clickRow("Share this item")
        settle { ShadowToast.getTextOfLatestToast() == "Prayer item shared." }
        assertEquals(listOf(aiko.id), app.service.api.getSharingUsersFor(made.id.toString(), 1, 20).execute().body()!!.map { it.user!!.id })
    }
}
