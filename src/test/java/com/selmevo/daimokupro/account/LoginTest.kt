/*
 * Tests the login choice screen and each provider's way in. Every provider test first links a
 * token to an account on the test API server with accountLinkedTo and logs out, then answers the
 * provider's started activity with that token; assertLoggedInAs waits for the screen to finish and
 * checks the result code, the stored user id and the login flag. The failure tests check that a
 * missing token, a cancel or an unlinked account leave nobody logged in.
 */
package com.selmevo.daimokupro.account

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import com.selmevo.daimokupro.ui.activity.EmailLoginActivity
import com.selmevo.daimokupro.ui.activity.LoginActivity
import com.selmevo.daimokupro.ui.activity.RegisterActivity
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginTest : AccountTest() {

    private fun loginScreen() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** The provider's screen the login screen started, answered with the given result. */
    private fun answer(activity: Activity, requestCode: Int, result: Intent) {
        // Takes the latest activity started for a result, checks its request code, and delivers
        // result to it with RESULT_OK.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(requestCode, started.requestCode)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    /**
     * A successful LINE login result whose credential carries the given access token.
     */
    private fun lineAnswer(token: String) = Intent().putExtra(LineLoginApi.EXTRA_LOGIN_RESULT, LineLoginResult.Builder()
            .responseCode(LineApiResponseCode.SUCCESS).lineCredential(LineCredential(LineAccessToken(token, 0, 0))).build())

    private fun assertLoggedInAs(id: String, login: Activity) {
        // Finishing marks the end of the login round trip; the result code, id and login flag must
        // then all match.
        waitFor { login.isFinishing }
        assertEquals(BaseActivity.loginRequestCode, shadowOf(login).resultCode)
        assertEquals(id, app.pref.getUserId())
        assertTrue(app.pref.isLoggedIn())
    }

    /**
     * The sign-up screen's login link opens the choice; email, Google and LINE each open their
     * way in, and a login made there closes the choice and the sign-up screen.
     */
    @Test
    fun chooseHowToLogIn() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // The login link is the last clickable TextView on the sign-up screen.
        register.views(TextView::class.java).last { it.hasOnClickListeners() }.performClick()
        val toLogin = shadowOf(register).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, toLogin.intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin.intent).setup().get()
        // The first two Buttons are email and LINE, in layout order.
        val (email, line) = login.views(Button::class.java)
        line.performClick()
        assertEquals(BaseActivity.lineLoginRequestCode, shadowOf(login).nextStartedActivityForResult.requestCode)
        // Google's entry is the first clickable LinearLayout; its sign-in screen is started with
        // request code 1, the code logInWithGoogle answers.
        login.views(LinearLayout::class.java).first { it.hasOnClickListeners() }.performClick()
        assertEquals(1, shadowOf(login).nextStartedActivityForResult.requestCode)
        email.performClick()
        val toEmail = shadowOf(login).nextStartedActivityForResult
        assertEquals(EmailLoginActivity::class.java.name, toEmail.intent.component!!.className)

        // The email screen's result uses loginRequestCode as its result code, as
        // EmailLoginActivity sets on success; the choice screen then finishes, and its own result
        // code is passed to the sign-up screen, which finishes too.
        shadowOf(login).receiveResult(toEmail.intent, BaseActivity.loginRequestCode, null)
        assertTrue(login.isFinishing)
        shadowOf(register).receiveResult(toLogin.intent, shadowOf(login).resultCode, null)
        assertTrue(register.isFinishing)
    }

    /** Google's answer (an id token) signs in to the account linked to it. */
    @Test
    fun logInWithGoogle() {
        // accountLinkedTo sends this string as id_token, and the Google account built below
        // carries the same string so the server can match it.
        val id = accountLinkedTo("google", "google-id-token-1")
        val login = loginScreen()
        login.views(LinearLayout::class.java).first { it.hasOnClickListeners() }.performClick()
        val account = GoogleSignInAccount.zaa("g-1", "google-id-token-1", "k@example.org", "K", null, null, null,
                System.currentTimeMillis() / 1000 + 3600, "g-1", HashSet())
        answer(login, 1, Intent().putExtra("googleSignInAccount", account))
        assertLoggedInAs(id, login)
    }

    /** Check: a Google answer without an id token signs nobody in. */
    @Test
    fun googleAnswerWithoutTokenDoesNothing() {
        val login = loginScreen()
        login.views(LinearLayout::class.java).first { it.hasOnClickListeners() }.performClick()
        // The second argument is null here where logInWithGoogle passes the linked token.
        val account = GoogleSignInAccount.zaa("g-3", null, "n@example.org", "N", null, null, null,
                System.currentTimeMillis() / 1000 + 3600, "g-3", HashSet())
        answer(login, 1, Intent().putExtra("googleSignInAccount", account))
        // Idling runs any pending work; the screen must still be open and nobody logged in.
        idle()
        assertFalse(login.isFinishing)
        assertFalse(app.pref.isLoggedIn())
    }

    /** LINE's answer (an access token) signs in to the account linked to it. */
    @Test
    fun logInWithLine() {
        val id = accountLinkedTo("line", "line-token-1")
        val login = loginScreen()
        // Button 1 is LINE, matching the destructuring in chooseHowToLogIn.
        login.views(Button::class.java)[1].performClick()
        answer(login, BaseActivity.lineLoginRequestCode, lineAnswer("line-token-1"))
        assertLoggedInAs(id, login)
    }

    /** Checks: a cancel at LINE, and a LINE account linked to no one, each end in an alert. */
    @Test
    fun lineCancelOrUnknownAccountIsReported() {
        val login = loginScreen()
        login.views(Button::class.java)[1].performClick()
        // The alert is checked with no wait, so a cancel reports it while the result is being
        // handled.
        answer(login, BaseActivity.lineLoginRequestCode, Intent().putExtra(LineLoginApi.EXTRA_LOGIN_RESULT, LineLoginResult.canceledError()))
        assertTrue(dialogText().contains(login.getString(R.string.Setting_AccountSaveFailedAlert)))
        login.views(Button::class.java)[1].performClick()
        // No account was linked to this token, so the server refuses it and the LINE login failure
        // alert is awaited.
        answer(login, BaseActivity.lineLoginRequestCode, lineAnswer("nobody's-token"))
        waitFor { dialogText().contains(login.getString(R.string.LogIn_FailLogInByLN)) }
        assertFalse(login.isFinishing)
        assertFalse(app.pref.isLoggedIn())
    }

    /** The Facebook helper (no button calls it) signs in with Facebook's answer. */
    @Test
    fun logInWithFacebook() {
        val id = accountLinkedTo("facebook", "fb-token-1")
        val login = loginScreen()
        // loginWithFacebook is called directly, and the answer uses LoginManager's request code
        // and EXTRA_ACCESS_TOKEN with the linked token.
        login.loginWithFacebook()
        answer(login, LoginManager.REQUEST_CODE, Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token-1"))
        assertLoggedInAs(id, login)
    }

    /** The Twitter helper (no button calls it) signs in with Twitter's answer, token and secret. */
    @Test
    fun logInWithTwitter() {
        val id = accountLinkedTo("twitter", "tw-token-1", "tw-secret-1")
        // Registers the Twitter authorize activity with the package manager so the Twitter
        // client's start of it resolves under Robolectric.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, TwitterAuthClient.AUTHORIZE_ACTIVITY))
        val login = loginScreen()
        login.loginWithTwitter()
        // Token and secret go under tk and ts, matching the pair linked earlier; screen_name and
        // user_id fill in the rest of the answer.
        answer(login, TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE, Intent().putExtra("tk", "tw-token-1")
                .putExtra("ts", "tw-secret-1").putExtra("screen_name", "kaori").putExtra("user_id", 42L))
        assertLoggedInAs(id, login)
    }
}
