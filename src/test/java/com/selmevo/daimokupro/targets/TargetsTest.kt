package com.selmevo.daimokupro.targets

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.account.AccountTest
import com.selmevo.daimokupro.base.body
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.activity.MyPageActivity
import com.selmevo.daimokupro.ui.activity.TargetDetailActivity
import com.selmevo.daimokupro.ui.activity.TargetEditActivity
import com.selmevo.daimokupro.ui.activity.TargetListActivity
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.fragment.DatePickerFragment
import io.realm.Realm
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class TargetsTest : AccountTest() {

    private val day = 86_400L

    /** A target made on the stand-in through the app's API client and stored in Realm, as the app keeps it. */
    private fun target(name: String, status: Int, start: Long, end: Long, dailyMin: Int = 30): TotalTarget {
        val json = JSONObject().put("title", name).put("start_date", start).put("end_date", end)
                .put("total_target_time", 9000).put("daily_target_minutes", dailyMin).put("status", status)
        val made = app.service.api.createTotalTarget(body(json)).execute().body()!!
        runRealmTransaction { it.copyToRealmOrUpdate(made) }
        return made
    }

    private fun onServer(): Map<String, Int> =
            app.service.api.getTotalTargets(1, 50).execute().body()!!.associate { it.name to it.status }

    private fun inRealm(): Map<String, Int> = Realm.getDefaultInstance().let { r ->
        r.where(TotalTarget::class.java).findAll().associate { it.name to it.status }.also { r.close() }
    }

    /** The form's fields: name, start, end, total count, daily minutes. */
    private fun Activity.form(): List<EditText> = views(EditText::class.java).takeLast(5)

    private fun Activity.button(text: String) = views(Button::class.java).first { it.text == text }

    /** Taps a date field and picks the date in the picker that opens. */
    private fun TargetEditActivity.pick(field: EditText, y: Int, m: Int, d: Int) {
        field.performClick()
        idle()
        val picker = supportFragmentManager.fragments.filterIsInstance<DatePickerFragment>().last()
        (picker.dialog as DatePickerDialog).apply {
            updateDate(y, m - 1, d)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    private fun editScreen() = Robolectric.buildActivity(TargetEditActivity::class.java).setup().get()

    /** A new target gets its daily minutes computed, is saved on the stand-in and becomes the active one. */
    @Test
    fun createsTargetThatBecomesActive() {
        signedIn("Aiko")
        target("Old", 1, 1_700_000_000, 1_700_000_000 + 10 * day)
        val screen = editScreen()
        val f = screen.form()
        f[0].setText("Spring")
        screen.pick(f[1], 2030, 1, 1)
        screen.pick(f[2], 2030, 1, 11)
        f[3].setText("9000")
        assertEquals("30", f[4].text.toString()) // 9000 over 10 days at 30 a minute
        screen.button(screen.getString(R.string.Target_CreateTarget)).performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.Target_CreatedNewAlert) }
        assertEquals(mapOf("Old" to 0, "Spring" to 1), onServer())
        assertEquals(mapOf("Old" to 0, "Spring" to 1), inRealm())
        assertEquals(30, TotalTarget.onSetTotalTarget!!.dailyTargetMin)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(screen.isFinishing)
        assertEquals(BaseActivity.requestCodes.targetRequestCode, shadowOf(screen).resultCode)
    }

    /** Clicks the view and returns the text of the alert that this click opened. */
    private fun alertOn(view: android.view.View): String {
        ShadowDialog.getLatestDialog()?.dismiss()
        view.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        return dialogText()
    }

    /**
     * Checks: name required, total non-empty, not 0 and a whole number the app can hold
     * (digits only, up to 12); an end before the start, or a start after the end, moves the end.
     */
    @Test
    fun formChecksHold() {
        signedIn("Aiko")
        val screen = editScreen()
        val f = screen.form()
        val save = screen.button(screen.getString(R.string.Target_CreateTarget))
        screen.pick(f[1], 2030, 3, 10)
        screen.pick(f[2], 2030, 3, 1)
        assertEquals("2030-03-10", f[2].text.toString())
        screen.pick(f[1], 2030, 4, 1)
        assertEquals("2030-04-01", f[2].text.toString())

        assertTrue(alertOn(save).contains(screen.getString(R.string.Target_NoNameAlert)))
        f[0].setText("Spring")
        for (total in listOf("", "0")) {
            f[3].setText(total)
            assertTrue(alertOn(save).contains(screen.getString(R.string.Target_InvalidateEndDateAlert)))
        }
        f[3].setText("12345678901234")
        assertEquals("123456789012", f[3].text.toString())
        assertTrue(alertOn(save).contains(screen.getString(R.string.Target_InvalidateEndDateAlert)))
        assertEquals(InputType.TYPE_CLASS_NUMBER, f[3].inputType)
        idle()
        assertEquals(emptyMap<String, Int>(), onServer())
    }

    /** From the list, Edit opens the form on the target and saving changes it; Delete removes one. */
    @Test
    fun editsAndDeletesTargetFromTheList() {
        signedIn("Aiko")
        target("Spring", 1, 1_900_000_000, 1_900_000_000 + 10 * day)
        target("Summer", 0, 1_900_000_000, 1_900_000_000 + 20 * day)
        val list = Robolectric.buildActivity(TargetListActivity::class.java).setup().get()

        chooseOption(list, "Spring", R.string.Edit)
        val opened = shadowOf(list).nextStartedActivity
        val edit = Robolectric.buildActivity(TargetEditActivity::class.java, opened).setup().get()
        val f = edit.form()
        assertEquals("Spring", f[0].text.toString())
        f[0].setText("Spring 2")
        edit.pick(f[1], 2030, 1, 1)
        edit.pick(f[2], 2030, 1, 11)
        f[3].setText("18000")
        edit.button(edit.getString(R.string.Target_SaveChages)).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.Target_ChangesAlert) }
        assertEquals(mapOf("Spring 2" to 1, "Summer" to 0), onServer())
        assertEquals(60, TotalTarget.onSetTotalTarget!!.dailyTargetMin)

        Robolectric.buildActivity(TargetListActivity::class.java).setup().get().also {
            chooseOption(it, "Summer", R.string.Delete)
            waitFor { ShadowToast.getTextOfLatestToast() == it.getString(R.string.Target_DeletedAlert) }
            assertEquals(mapOf("Spring 2" to 1), onServer())
            assertEquals(mapOf("Spring 2" to 1), inRealm())
            assertTrue(it.views(TextView::class.java).none { v -> v.text == "Summer" })
        }
    }

    /** Taps a row's box in the target list and picks an option of the sheet that opens. */
    private fun chooseOption(list: TargetListActivity, name: String, option: Int) {
        val row = list.views(TextView::class.java).first { it.text == name }.parent as android.view.ViewGroup
        row.findAll(android.widget.CheckBox::class.java)[0].performClick()
        idle()
        list.button(list.getString(option)).performClick()
        idle()
    }

    /** Choosing Set on a target of the list makes it the active one, on the stand-in and in Realm. */
    @Test
    fun setsTheActiveTarget() {
        signedIn("Aiko")
        target("Spring", 1, 1_900_000_000, 1_900_000_000 + 10 * day)
        target("Summer", 0, 1_900_000_000, 1_900_000_000 + 20 * day)
        val list = Robolectric.buildActivity(TargetListActivity::class.java).setup().get()
        chooseOption(list, "Summer", R.string.Set)
        waitFor { ShadowToast.getTextOfLatestToast() == list.getString(R.string.Target_OnSetAlert) }
        assertEquals(mapOf("Spring" to 0, "Summer" to 1), onServer())
        assertEquals(mapOf("Spring" to 0, "Summer" to 1), inRealm())
        assertEquals("Summer", TotalTarget.onSetTotalTarget!!.name)
    }

    private fun record(id: Int, seconds: Int, daysAgo: Int = 0) = runRealmTransaction {
        it.copyToRealmOrUpdate(ChantRecord().apply { this.id = id; chantDate = System.currentTimeMillis() / 1000 - daysAgo * day; chantTime = seconds })
    }

    private fun detailFromMyPage(): TargetDetailActivity {
        val page = Robolectric.buildActivity(MyPageActivity::class.java).setup().get()
        page.clickRow("Targets")
        val intent = shadowOf(page).nextStartedActivity
        return Robolectric.buildActivity(TargetDetailActivity::class.java, intent).setup().get()
    }

    private fun TargetDetailActivity.state() = binding.stateText.text.toString()

    /** The active target's page, opened from my page, charts plan and records and says ON-GOING. */
    @Test
    fun showsProgressOfTheActiveTarget() {
        signedIn("Aiko")
        val now = System.currentTimeMillis() / 1000
        target("Spring", 1, now - 2 * day, now + 8 * day, dailyMin = 30)
        record(1, 5 * 3600)
        val detail = detailFromMyPage()
        assertEquals("Spring", detail.getScreenTitle())
        assertEquals("ON-GOING", detail.state())
        assertEquals(2, detail.binding.lineChart.data.dataSetCount)
        assertTrue(detail.binding.xValues!!.containsAll(listOf("5.0h", detail.getString(R.string.minutes, "30"))))

        // the recorded line adds up the days in date order, also for a record stored after a later one
        record(2, 3600, daysAgo = 2)
        val recorded = detailFromMyPage().binding.lineChart.data.dataSets[1]
        assertEquals(listOf(0f, 1f, 1f, 6f), (0 until recorded.entryCount).map { recorded.getEntryForIndex(it).y })
    }

    /** Branches: too few records say BEHIND, a past target says CLOSED, and a deleted target's page closes. */
    @Test
    fun statusFollowsRecordsAndDates() {
        signedIn("Aiko")
        val now = System.currentTimeMillis() / 1000
        val spring = target("Spring", 1, now - 2 * day, now + 8 * day, dailyMin = 60)
        record(1, 60)
        val detail = detailFromMyPage()
        assertEquals("BEHIND", detail.state())

        runRealmTransaction { it.copyToRealmOrUpdate(spring.apply { endDate = now - day }) }
        assertEquals("CLOSED", detailFromMyPage().state())

        runRealmTransaction { it.where(TotalTarget::class.java).findAll().toList().forEach { t -> t.deleteFromRealm() } }
        Robolectric.buildActivity(TargetDetailActivity::class.java, detail.intent).setup().stop().restart()
                .get().also { assertTrue(it.isFinishing) }
    }
}
