/*
 * Checks two screen rules of the app. A refused email sign-in must show the server's error message
 * in a SweetAlertDialog. Opening the profile of a blocked user from a chant item must be refused
 * with a toast, while another user's profile opens in MyPageActivity. The local helpers walk the
 * view tree, so that fields and buttons are found by type rather than by id.
 */
package com.selmevo.daimokupro.base

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.daimokupro.DAIMOKUPRO.R
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.activity.EmailLoginActivity
import com.selmevo.daimokupro.ui.activity.GoalShowActivity
import com.selmevo.daimokupro.ui.activity.MyPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ScreenRulesTest : AppTest() {

    /**
     * The list holds the view itself first, then every descendant depth-first, in child order.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Because the type is reified, filterIsInstance keeps only views of type V, in tree order.
     */
    private inline fun <reified V : View> views(view: View): List<V> = all(view).filterIsInstance<V>()

    /** errorAlert: a refused email sign-in shows the message of the server's error body. */
    @Test
    fun failedSignInShowsServerMessage() {
        val activity = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        // The first EditText in the content view is taken as the email and the second as the
        // password.
        val (email, password) = views<EditText>(content)
        email.setText("nobody@example.com")
        password.setText("wrong password")

        // single() fails unless the sign-in screen has exactly one Button.
        views<Button>(content).single().performClick()

        // A loading dialog is shown first. The wait ends once the latest dialog's title is no
        // longer the loading string, that is, once the error has replaced it.
        waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.titleText != activity.getString(R.string.loading) }
        val alert = ShadowDialog.getLatestDialog() as SweetAlertDialog
        // This text is the message from the server's error body, not a string resource of the app.
        assertEquals("The email address or password is incorrect", alert.titleText)
        assertTrue(alert.isShowing)
    }

    /** loadUserAndOpen: a blocked user's profile is refused with a toast, another one opens. */
    @Test
    fun blockedUsersProfileIsRefused() {
        signedIn("Me")
        val blocked = signUp("Blocked").second
        val other = signUp("Other").second
        // The block is made through the app's API client as the signed-in user, Me.
        app.service.api.block(blocked.id).toBlocking().value()

        // Builds GoalShowActivity from a ChantItem with id 1, owned by the given user and passed
        // as JSON in the chantItemExtraKey extra.
        fun openItemOf(user: User): GoalShowActivity {
            val item = ChantItem().apply { id = 1; this.user = user }
            val intent = Intent(app, GoalShowActivity::class.java).putExtra(GoalShowActivity.chantItemExtraKey, item.toJson())
            return Robolectric.buildActivity(GoalShowActivity::class.java, intent).setup().get()
        }
        val refused = openItemOf(blocked)
        // the block list is fetched when the app comes to the foreground
        waitFor { app.service.contain(blocked.id) }
        refused.binding.goalContainer.avatarButton.performClick()
        assertEquals(app.getString(R.string.ErrorOfUserDetail), ShadowToast.getTextOfLatestToast())
        // A refused profile starts no activity at all.
        assertNull(shadowOf(refused).nextStartedActivity)

        val opened = openItemOf(other)
        opened.binding.goalContainer.avatarButton.performClick()
        // The profile opens only after the user has loaded, so the test polls with peek, which
        // leaves the intent in the queue.
        waitFor { shadowOf(opened).peekNextStartedActivity() != null }
        val started = shadowOf(opened).nextStartedActivity
        assertEquals(MyPageActivity::class.java.name, started.component!!.className)
        // The extra is the user's JSON, so it contains the quoted name "Other".
        assertTrue(started.getStringExtra(MyPageActivity.extraUserKey)!!.contains("\"Other\""))
    }
}
