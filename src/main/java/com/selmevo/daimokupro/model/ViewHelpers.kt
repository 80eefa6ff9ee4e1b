@file:JvmName("ViewHelpers")

package com.selmevo.daimokupro.model

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.daimokupro.DAIMOKUPRO.R
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Short toast, as `context.toast(message)` or `toast(context, message)`.
 */
fun Context.toast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("toastOn")
fun toast(context: Context, message: String?) = context.toast(message)

/**
 * Error dialog. Without a message it shows the "message" of the server's error body
 * ({"message": "..."}), or the network error text when the body has none.
 */
fun Context.errorAlert(errorBody: ResponseBody?, message: String? = null) {
    val serverMessage = try {
        errorBody?.let { JSONObject(it.string()).optString("message") }
    } catch (e: Exception) {
        null
    }
    showErrorAlert(message ?: serverMessage?.takeIf { it.isNotEmpty() } ?: getString(R.string.NetworkError))
}

@JvmName("errorAlertOn")
fun errorAlert(context: Context, errorBody: ResponseBody?, message: String? = null) = context.errorAlert(errorBody, message)

/**
 * Error dialog with the given message. A missing or finishing activity shows nothing.
 */
fun Context?.showErrorAlert(message: String?) {
    if (this == null || (this is Activity && isFinishing)) return
    SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(message).showWhole()
}

@JvmName("showErrorAlertOn")
fun showErrorAlert(context: Context?, message: String?) = context.showErrorAlert(message)

/**
 * Plain information dialog with the given message.
 */
fun infoDialog(context: Context, message: String?) {
    if (context is Activity && context.isFinishing) return
    SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE).setTitleText(message).showWhole()
}

/**
 * Shows the dialog with its message on as many lines as it takes and its OK label unclipped in the
 * button's fixed height.
 */
private fun cn.pedant.SweetAlert.SweetAlertDialog.showWhole() {
    show()
    findViewById<TextView>(R.id.title_text).apply { setSingleLine(false); gravity = Gravity.CENTER }
    findViewById<Button>(R.id.confirm_button).apply { setPadding(paddingLeft, 0, paddingRight, 0) }
}

/**
 * The not yet shown, non-cancelable progress dialog of a screen.
 */
fun Context.loadingAlert(): SweetAlertDialog {
    val dialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
    dialog.setTitleText(getString(R.string.loading))
    dialog.setCancelable(false)
    return dialog
}

@JvmName("loadingAlertFor")
fun loadingAlert(context: Context) = context.loadingAlert()

/**
 * Hides the soft keyboard from the focused view of the activity, or from its window.
 */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

/**
 * Focuses the view and shows the soft keyboard for it.
 */
fun Activity.showKeyboard(view: View) {
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Density-independent pixels to whole pixels.
 */
fun dpToPx(resources: Resources, dp: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}
