/*
 * Tests the email screen opened in login mode: an existing account signs in with its email and
 * password, the login button is enabled only once both fields have text, and a wrong password
 * leaves the user logged out with the server's message shown. Accounts are created signed in, then
 * logged out by clearing the app's preferences.
 */
package com.selmevo.daimokupro.account

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.ui.activity.EmailLoginActivity
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class EmailLoginTest : AccountTest() {

    /**
     * Creates the account through signedIn with an email and password, clears daimoku_preferences
     * so the app starts logged out, and returns the new id.
     */
    private fun accountWithEmail(email: String): String {
        val (_, me) = signedIn("Mina", JSONObject().put("email", email).put("password", "lotus-123"))
        app.getSharedPreferences("daimoku_preferences", 0).edit().clear().commit()
        return me.id
    }

    private fun screen() = Robolectric.buildActivity(EmailLoginActivity::class.java,
            Intent().putExtra(EmailLoginActivity.saveExtraKey, false)).setup().get()

    /** Email and password get the user into the existing account. */
    @Test
    fun logInWithEmail() {
        val id = accountWithEmail("mina@example.org")
        val activity = screen()
        val (email, password) = activity.views(EditText::class.java)
        email.setText("mina@example.org")
        password.setText("lotus-123")
        activity.views(Button::class.java).last().performClick()

        waitFor { activity.isFinishing }
        // Success is reported as the result code loginRequestCode, which LoginTest also relies on.
        assertEquals(BaseActivity.loginRequestCode, shadowOf(activity).resultCode)
        assertTrue(app.pref.isLoggedIn())
        assertEquals(id, app.pref.getUserId())
        assertEquals("Mina", app.pref.getMe().name)
    }

    /** Checks: the button waits for both fields; a refused login shows the server's message. */
    @Test
    fun bothFieldsNeededAndRefusalShown() {
        accountWithEmail("mina2@example.org")
        val activity = screen()
        val (email, password) = activity.views(EditText::class.java)
        val button = activity.views(Button::class.java).last()
        email.setText("mina2@example.org")
        // Idling after each setText lets any posted update to the button run before isEnabled is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(button.isEnabled)
        password.setText("wrong")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(button.isEnabled)
        button.performClick()

        // The refusal text comes from the server's answer and is matched by the word incorrect.
        waitFor { dialogText().contains("incorrect") }
        assertFalse(activity.isFinishing)
        assertFalse(app.pref.isLoggedIn())
    }
}
