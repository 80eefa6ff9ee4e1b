/*
 * Exercises the premium screen and the Settings premium banner under Robolectric by tapping views
 * and reading the started intents and the latest SweetAlertDialog. Store answers arrive
 * asynchronously, so the billing test polls for the error alert's title. The page test passes a
 * price extra in so the payment screen has a value to forward. The banner test relies on
 * becomePremium syncing the user, so a Settings screen built afterwards reads a premium flag from
 * app.pref.
 */
package com.selmevo.daimokupro.premium

import android.content.Intent
import android.view.View
import com.daimokupro.DAIMOKUPRO.R
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.ui.activity.PaymentActivity
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.selmevo.daimokupro.ui.activity.SettingActivity
import com.selmevo.daimokupro.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PremiumTest : AppTest() {

    /**
     * Null when no dialog has been shown yet or the latest one is not a SweetAlertDialog, so
     * waitFor keeps polling until the error alert is the newest dialog.
     */
    private fun alertTitle() = (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.titleText

    /** Play Billing can't be reached here, so buying and restoring end in an error and the user stays unpaid. */
    @Test
    fun buyAndRestoreWithoutBillingLeaveUserUnpaid() {
        // Starts unpaid so the screen takes the purchase path; the assertFalse at the end then
        // shows that none of the failed attempts set the flag.
        app.pref.isPremium = false
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        val error = activity.getString(R.string.NetworkError)
        // The store query fails asynchronously, so its error alert appears only after the looper
        // runs; waiting here keeps it apart from the dialogs opened next.
        waitFor { alertTitle() == error }
        // no price was learnt from the store
        assertNull(activity.intent.getStringExtra(PremiumActivity.extraPriceKey))

        // open the sheet and tap buy/restore in it
        activity.findViewById<View>(R.id.subscribe_button).performClick()
        // Dismissing the latest dialog first means the isShowing check below can only pass for a
        // dialog shown after the restore tap.
        ShadowDialog.getLatestDialog().dismiss()
        activity.findViewById<View>(R.id.restore_button).performClick()
        waitFor { ShadowDialog.getLatestDialog().isShowing && alertTitle() == error }

        // menu → "restore" (item 1)
        ShadowDialog.getLatestDialog().dismiss()
        // Calls the menu handler directly with a null sheet and index 1; the same error title must
        // appear again.
        activity.onOtherButtonClick(null, 1)
        waitFor { ShadowDialog.getLatestDialog().isShowing && alertTitle() == error }

        assertFalse(app.pref.isPremium)
        // The failed attempts leave the premium screen open.
        assertFalse(activity.isFinishing)
    }

    /** Price/cancellation page, legal pages and the store page open from the premium screen. */
    @Test
    fun paymentLegalAndStorePagesOpen() {
        // Supplies the price the screen would otherwise learn from the store, so the payment
        // screen has a value to receive.
        val start = Intent(app, PremiumActivity::class.java).putExtra(PremiumActivity.extraPriceKey, "¥480 / month")
        val activity = Robolectric.buildActivity(PremiumActivity::class.java, start).setup().get()
        val shadow = shadowOf(activity)

        activity.findViewById<View>(R.id.store_button).performClick()
        // nextStartedActivity pops the queue, so each click below is checked only against the
        // intent it started.
        val payment = shadow.nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        assertEquals("¥480 / month", payment.getStringExtra(PaymentActivity.getExtraPriceKey()))

        activity.findViewById<View>(R.id.tou_button).performClick()
        val web = shadow.nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The terms link comes from the service config, so the check holds for whatever server is
        // configured.
        assertEquals(app.service.config.termsOfUseUrl, web.getStringExtra(WebActivity.extraUrl))

        // Item 0 of the menu starts an ACTION_VIEW intent; only its action is checked.
        activity.onOtherButtonClick(null, 0)
        assertEquals(Intent.ACTION_VIEW, shadow.nextStartedActivity.action)
    }

    /** The Settings banner opens Premium; its close button hides it for good; none for premium users. */
    @Test
    fun settingsBannerOpensPremiumOrIsClosed() {
        // signedIn returns a pair; its second part is the user, whose id becomePremium needs
        // later.
        val me = signedIn("Banner").second
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val banner = settings.findViewById<View>(R.id.premium_container)
        assertEquals(View.VISIBLE, banner.visibility)
        // After this one visit the stored index is 2, the banner the next visit shows.
        assertEquals(2, app.pref.bannerIndex) // the next visit shows the next banner

        settings.findViewById<View>(R.id.premium_banner).performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.findViewById<View>(R.id.premium_close).performClick()
        assertEquals(View.GONE, banner.visibility)
        // Closing stores isBannerHidden in Preferences, which keeps the banner hidden on later
        // visits.
        assertTrue(app.pref.isBannerHidden)

        becomePremium(me.id)
        // Built after becomePremium has synced the flag, so its setup sees a premium user.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.premium_container).visibility)
    }
}
