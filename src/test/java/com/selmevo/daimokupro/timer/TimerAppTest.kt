package com.selmevo.daimokupro.timer

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.body
import com.selmevo.daimokupro.base.keepLogin
import com.selmevo.daimokupro.base.signUp
import com.selmevo.daimokupro.databinding.ItemInfoBinding
import com.selmevo.daimokupro.databinding.PeriodBinding
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.ui.activity.MainActivity
import com.selmevo.daimokupro.ui.fragment.DatePickerFragment
import com.selmevo.daimokupro.ui.fragment.PagerTabFragment
import org.joda.time.DateTime
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A user signed up through the app's own API client, and the launcher started for them. RxJava is
 * instrumented so that its schedulers read the same (advanced) clock as the main looper.
 */
@Config(instrumentedPackages = ["rx."])
abstract class TimerAppTest : AppTest() {

    val api get() = app.service.api

    /** Signs up on the stand-in and keeps the answer in Preferences, as the app's saveAuth does. */
    fun signUp(countPerMinutes: Int = 30) {
        val pref = app.service.pref
        val body = JSONObject().put("name", "Tester").put("provider", "none")
            .put("count_per_minutes", countPerMinutes).put("device_uuid", pref.deviceUuid)
        val (token, user) = signUp(body)
        keepLogin(token, user)
    }

    /** Another user, signed up on the stand-in: their access token and id. */
    fun otherUser(name: String = "Other"): Pair<String, String> {
        val (token, user) = signUp(name)
        return token to user.id
    }

    /**
     * Stores chant records (date, seconds; 30 a minute) on the stand-in, then lets the app's login
     * pull bring them into Realm.
     */
    fun recordsOnServer(vararg records: Pair<Long, Int>) {
        for ((millis, seconds) in records) {
            api.createChantRecord(body(JSONObject().put("chant_date", millis / 1000).put("chant_time", seconds)
                .put("count", seconds / 2).put("chant_type", 0))).execute()
        }
        app.service.login()
        waitFor { ChantRecord.cachedCount() == records.size }
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun toolbar(main: MainActivity): ItemInfoBinding =
        DataBindingUtil.bind(main.findViewById<Toolbar>(R.id.toolbar).getChildAt(0))!!

    fun <T : ViewDataBinding> content(main: Activity): T =
        DataBindingUtil.bind(main.findViewById<ViewGroup>(R.id.container).getChildAt(0))!!

    /** The dialog of the last DialogFragment of type F the screen showed. */
    inline fun <reified F : DialogFragment> shown(activity: FragmentActivity): Dialog {
        advance(0)
        return activity.supportFragmentManager.fragments.filterIsInstance<F>().last().dialog!!
    }

    fun <T : ViewDataBinding> bindingOf(dialog: Dialog): T =
        DataBindingUtil.bind(dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /** Picks a date in the DatePickerFragment the screen showed, as a user does. */
    fun pickDate(activity: FragmentActivity, date: DateTime) {
        val dialog = shown<DatePickerFragment>(activity) as DatePickerDialog
        dialog.updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        advance(0)
    }

    /** The Records tab (bottom tab 3). */
    fun recordsTab(main: MainActivity): PagerTabFragment {
        main.findViewById<View>(R.id.tab_records).performClick()
        advance(0)
        return main.supportFragmentManager.fragments.filterIsInstance<PagerTabFragment>().single()
    }

    /** Page i of the Records tab (0 Monthly, 1 Daily, 2 All period), chosen on its tab strip. */
    fun page(tab: PagerTabFragment, i: Int): PeriodBinding {
        (tab.binding.tabStrip.getChildAt(0) as ViewGroup).getChildAt(i).performClick()
        advance(0)
        return DataBindingUtil.bind(tab.adapter.getItem(i).view!!)!!
    }

    /** The view and every view inside it. */
    fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else listOf()

    fun texts(view: View): List<String> = all(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** The child of the container whose texts include text. */
    fun rowWith(container: ViewGroup, text: String): View =
        (0 until container.childCount).map { container.getChildAt(it) }.first { text in texts(it) }

    fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The activity a screen started, built and shown the way the system would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next: Intent = shadowOf(from).nextStartedActivity
        check(next.component!!.className == type.name) { "started " + next.component }
        return Robolectric.buildActivity(type, next).setup().get()
    }
}
