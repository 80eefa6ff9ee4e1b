/*
 * Tests saving a guest account from the settings' account screen: with an email and password, by
 * linking LINE and then Google, refusing mismatched passwords, and the one-week delay before the
 * save reminder. accountScreen waits for the app's sync before opening the account row, and
 * emailSaveScreen follows the first button to the email form in save mode. Each test checks the
 * app's stored profile and, through syncMyInfo, what the test API server holds.
 */
package com.selmevo.daimokupro.account

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.daimokupro.DAIMOKUPRO.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.ui.activity.AccountSaveActivity
import com.selmevo.daimokupro.ui.activity.EmailLoginActivity
import com.selmevo.daimokupro.ui.activity.MainActivity
import com.selmevo.daimokupro.ui.activity.SettingActivity
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class AccountSaveTest : AccountTest() {

    /** Settings' account row opens the account screen. */
    private fun accountScreen(): AccountSaveActivity {
        var synced = false
        // The subscription is made before SettingActivity is built, so a sync emitted during its
        // setup is not missed.
        app.syncObservable.subscribe { synced = true }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // the foreground refresh, whose answer closes an open email screen, is in before the test goes on
        waitFor { synced }
        settings.clickRow(settings.getString(R.string.Setting_AccountSetting))
        // Under Robolectric the row click only records the intent, so the account screen is built
        // from that recorded intent.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(AccountSaveActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AccountSaveActivity::class.java, intent).setup().get()
    }

    private fun emailSaveScreen(account: Activity): EmailLoginActivity {
        // The first Button on the account screen leads to the email form; the assert below checks
        // that it opens in save mode.
        account.views(Button::class.java)[0].performClick()
        val intent = shadowOf(account).nextStartedActivity
        // saveExtraKey set to true opens EmailLoginActivity for saving, whereas EmailLoginTest
        // passes false to log in.
        assertTrue(intent.getBooleanExtra(EmailLoginActivity.saveExtraKey, false))
        return Robolectric.buildActivity(EmailLoginActivity::class.java, intent).setup().get()
    }

    /** A guest account is saved with an email and password, from the settings. */
    @Test
    fun saveGuestAccountWithEmail() {
        val id = signedIn("Guest").second.id
        val save = emailSaveScreen(accountScreen())
        // The form's three EditTexts are destructured in layout order: email, password,
        // confirmation.
        val (email, password, confirmation) = save.views(EditText::class.java)
        email.setText("guest@example.org")
        password.setText("lotus-123")
        confirmation.setText("lotus-123")
        save.views(Button::class.java).last().performClick()

        // The screen finishing marks the save's answer as handled; the success toast, the saved
        // flag and the server's email are checked after it.
        waitFor { save.isFinishing }
        assertEquals(save.getString(R.string.Setting_AccountSaveSuccessAlert), ShadowToast.getTextOfLatestToast())
        assertTrue(app.pref.getMe().isSaved)
        assertEquals("guest@example.org", app.service.api.syncMyInfo(id).execute().body()!!.email)
    }

    /** The guest account is saved by linking LINE, or Google; the links land on the server. */
    @Test
    fun saveGuestAccountWithLineOrGoogle() {
        val id = signedIn("Guest").second.id
        val account = accountScreen()
        // The second Button starts LINE login, and the result is handed back as a successful
        // LineLoginResult carrying an access token.
        account.views(Button::class.java)[1].performClick()
        val line = shadowOf(account).nextStartedActivityForResult
        shadowOf(account).receiveResult(line.intent, Activity.RESULT_OK, Intent().putExtra(LineLoginApi.EXTRA_LOGIN_RESULT,
                LineLoginResult.Builder().responseCode(LineApiResponseCode.SUCCESS)
                        .lineCredential(LineCredential(LineAccessToken("line-guest", 0, 0))).build()))
        // Waiting for isLineConnected lets the LINE link finish before the Google option is used,
        // so the two links do not overlap.
        waitFor { app.pref.getMe().isLineConnected }

        // The Google option is the first clickable LinearLayout rather than a Button.
        account.views(LinearLayout::class.java).first { it.hasOnClickListeners() }.performClick()
        val google = shadowOf(account).nextStartedActivityForResult
        val answer = GoogleSignInAccount.zaa("g-2", "google-guest", "g@example.org", "G", null, null, null,
                System.currentTimeMillis() / 1000 + 3600, "g-2", HashSet())
        // The account goes back under the googleSignInAccount extra, the same key LoginTest uses
        // for Google's answer.
        shadowOf(account).receiveResult(google.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", answer))
        // Comparing with true also covers a null value while the link is pending.
        waitFor { app.pref.getMe().isGoogleConnected == true }
        val me = app.service.api.syncMyInfo(id).execute().body()!!
        // Both links and the saved flag are read back from the server, not only from local
        // preferences.
        assertTrue(me.isLineConnected && me.isGoogleConnected == true && me.isSaved)
    }

    /** Check: a password and a confirmation that differ are refused before anything is sent. */
    @Test
    fun passwordsMustMatch() {
        val id = signedIn("Guest").second.id
        val save = emailSaveScreen(accountScreen())
        val (email, password, confirmation) = save.views(EditText::class.java)
        email.setText("guest2@example.org")
        password.setText("lotus-123")
        confirmation.setText("lotus-124")
        save.views(Button::class.java).last().performClick()

        // No idle precedes this check, so the mismatch dialog is shown during the click itself.
        assertTrue(dialogText().contains(save.getString(R.string.Setting_PasswordDoNotMatch)))
        idle()
        assertFalse(save.isFinishing)
        // The server's email is still null, which shows no save reached it.
        assertEquals(null, app.service.api.syncMyInfo(id).execute().body()!!.email)
    }

    /** Check: the reminder to save a guest account waits a week after sign-up, then leads there. */
    @Test
    fun saveReminderWaitsAWeek() {
        signedIn("Guest")
        // Sign-up is set six days back (86_400_000 ms per day), inside the one-week wait, so no
        // reminder may appear.
        app.pref.setSignUpTime(System.currentTimeMillis() - 6 * 86_400_000L)
        var synced = false
        app.syncObservable.subscribe { synced = true }
        val early = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { synced }
        idle()
        assertFalse(dialogText().contains(app.getString(R.string.Setting_NeedSaveAccountAlert)))
        // The first MainActivity is taken through pause, stop and destroy so only the second one
        // is live while its dialog is awaited.
        early.pause().stop().destroy()

        // Eight days back is past the week, so the next MainActivity must show the reminder.
        app.pref.setSignUpTime(System.currentTimeMillis() - 8 * 86_400_000L)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { dialogText().contains(main.getString(R.string.Setting_NeedSaveAccountAlert)) }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Idling after the neutral button's click lets the started activity be recorded; it must
        // be AccountSaveActivity.
        idle()
        assertEquals(AccountSaveActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
