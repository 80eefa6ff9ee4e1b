package com.selmevo.daimokupro.account

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.body
import com.selmevo.daimokupro.base.signedIn
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** Helpers of the account tests: views by type, dialog texts, an account made on the stand-in. */
abstract class AccountTest : AppTest() {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts of the activity's text views, in order, to read the value shown after a label. */
    fun Activity.textAfter(label: String): String {
        val texts = views(TextView::class.java).map { it.text.toString() }
        return texts[texts.indexOf(label) + 1]
    }

    /**
     * Taps the avatar (or the given photo button): with the permissions granted, the cropper opens
     * the picker; the test hands back a picked image as the picker would.
     */
    fun pickPhoto(activity: Activity, button: View = activity.views(CircleImageView::class.java)[0]) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        button.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val picked = File(activity.cacheDir, "picked.png")
        FileOutputStream(picked).use {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
    }

    fun <T : View> Activity.views(type: Class<T>): List<T> = window.decorView.findAll(type)

    fun <T : View> View.findAll(type: Class<T>): List<T> {
        val out = mutableListOf<T>()
        if (type.isInstance(this)) out.add(type.cast(this))
        if (this is ViewGroup) for (i in 0 until childCount) out.addAll(getChildAt(i).findAll(type))
        return out
    }

    /** Every text shown in the latest dialog, joined. */
    fun dialogText(): String {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return ""
        return dialog.window!!.decorView.findAll(TextView::class.java).joinToString("|") { it.text }
    }

    /** The COMMENTED figure on an item screen's card (content_goal). */
    fun Activity.commentedFigure(): String = (findViewById<ViewGroup>(R.id.pray_view).getChildAt(0) as TextView).text.toString()

    /** Clicks the row (the nearest clickable ancestor) of the text view that shows label. */
    fun Activity.clickRow(label: String) {
        var view: View = views(TextView::class.java).first { it.text == label }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    fun loggedOut() = app.getSharedPreferences("daimoku_preferences", 0).edit().clear().commit()

    /** An account linked to a provider's token on the stand-in (through the app's API), logged out. */
    fun accountLinkedTo(provider: String, token: String, secret: String = ""): String {
        val id = signedIn("Linked " + provider).second.id
        val linked = if (provider == "google") app.service.api.connectWithGoogle(body(JSONObject().put("id_token", token)))
        else app.service.api.connectOtherProvider(body(JSONObject().put("provider", provider)
                .put("access_token", token).put("access_token_secret", secret)))
        linked.toBlocking().value()
        loggedOut()
        return id
    }
}
