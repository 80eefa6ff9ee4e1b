/*
 * Drives account deletion end to end: the settings' account row opens the account screen, its
 * right menu item asks for confirmation, and confirming deletes the account on the test API
 * server. The test then checks the restart intent to MainActivity and that the deleted id answers
 * 404.
 */
package com.selmevo.daimokupro.account

import android.widget.Button
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.ui.activity.AccountSaveActivity
import com.selmevo.daimokupro.ui.activity.MainActivity
import com.selmevo.daimokupro.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AccountDeleteTest : AccountTest() {

    /** The account screen of the settings deletes the account and goes back to the start. */
    @Test
    fun deleteMyAccount() {
        val id = signedIn("Leaving").second.id
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.clickRow(settings.getString(R.string.Setting_AccountSetting))
        val account = Robolectric.buildActivity(AccountSaveActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        account.findViewById<android.view.View>(R.id.menu_right).performClick()
        // Idling runs pending main-thread work so the confirmation dialog exists before
        // getLatestDialog reads it.
        idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.ok_button).performClick()

        // Deletion finishes asynchronously; the login flag clearing marks its end, after which a
        // second dialog's OK triggers the restart.
        waitFor { !app.pref.isLoggedIn() }
        idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.ok_button).performClick()
        idle()
        val restart = shadowOf(account).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.getBooleanExtra(MainActivity.openStoreWhenDeleted, false))
        assertFalse(app.pref.isLoggedIn())
        // Signing in again gives the app a current user before the deleted id is queried, which
        // must then answer 404.
        signedIn("Someone else")
        assertEquals(404, app.service.api.syncMyInfo(id).execute().code())
    }
}
