/*
 * Provides the shared setup for the app's screens. onCreate injects dependencies, creates the
 * loading dialog and, when a support action bar exists and useCustomActionBar allows it, builds a
 * custom bar from the getScreenTitle, showRightMenu and onRightMenuClick hooks. Whatever
 * getScreenTitle reads must therefore be ready before a subclass calls super.onCreate.
 * loadUserAndOpen fetches a user by id and opens MyPageActivity, wrapping the request in
 * toggleLoading calls.
 */
package com.selmevo.daimokupro.ui.activity.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.AppUrls
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.Preferences
import com.selmevo.daimokupro.databinding.ActionBarBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.loadingAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.Me
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.BanUser
import com.selmevo.daimokupro.ui.activity.MyPageActivity
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.squareup.picasso.Picasso
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BaseActivity : AppCompatActivity() {
    companion object {
        /**
         * These getters return the fixed numbers 1001 to 1008, while requestCode1000 is a plain
         * field.
         */
        val loginRequestCode get() = 1001
        val lineLoginRequestCode get() = 1002
        val profileEditCode get() = 1003
        val finishResultCode get() = 1004
        val updateResultCode get() = 1005
        val requestCode get() = 1006
        val requestCode1007 get() = 1007
        val requestCode1008 get() = 1008
        val requestCode1000 = 1000
        // The codes of the round trips from the home screen
        val requestCodes = RequestCodes
    }

    /**
     * Aliases with the same numbers as requestCode1007 and requestCode1008, so either name matches
     * in onActivityResult.
     */
    object RequestCodes {
        val targetRequestCode get() = requestCode1007
        val goalListRequestCode get() = requestCode1008
    }

    abstract fun getScreenTitle(): String

    open fun useCustomActionBar() = true
    open fun showRightMenu() = false
    open fun onRightMenuClick() {}

    lateinit var service: DaimokuService

    lateinit var pref: Preferences
    lateinit var config: AppUrls
    lateinit var picasso: Picasso

    lateinit var actionBarBinding: ActionBarBinding
    protected var loadingDialog: SweetAlertDialog? = null

    /**
     * Reads through service.pref, so it throws if service has not been initialised.
     */
    val currentMe: Me get() = service.pref.me

    private fun openMyPage(user: User, activity: Activity) {
        // Returns early when the given activity is finishing. The intent is built from that
        // activity but started from this one, with the user passed as JSON.
        if (activity.isFinishing) return

        val i = Intent(activity, MyPageActivity::class.java)
        i.putExtra(MyPageActivity.extraUserKey, user.toJson())
        startActivity(i)
    }

    open fun close() {
        finish()
    }

    /**
     * Ids for which service.contain or BanUser.contain is true get an error toast and no request.
     * Other ids show the loading dialog and fetch the user asynchronously.
     */
    fun loadUserAndOpen(id: String, activity: Activity) {
        if (service.contain(id) || BanUser.contain(id)){
            toast(getString(R.string.ErrorOfUserDetail))
            return
        }
       toggleLoading()
        service.api.getUserInfo(id).enqueue(object : Callback<User> {
            override fun onFailure(call: Call<User>, t: Throwable) {
                toggleLoading()
                toast(getString(R.string.ErrorOfUserDetail))
            }

            override fun onResponse(call: Call<User>, response: Response<User>) {
                // Each callback toggles once, undoing the toggle made before enqueue, so the
                // dialog closes however the call ends.
                toggleLoading()
                // A non-null error body marks an unsuccessful HTTP status, so the error is shown
                // and the profile is not opened.
                if (response.errorBody() != null) {
                    errorAlert(this@BaseActivity, response.errorBody())
                    return
                }
               openMyPage(response.body()!!, activity)
            }
        })
    }

    // Shows the loading dialog, or dismisses it when it is showing.
   fun toggleLoading() {
       // Calls must come in pairs to leave the dialog hidden, and before onCreate has created the
       // dialog nothing happens.
       val dialog = loadingDialog
       if (dialog != null && dialog.isShowing) {
           dialog.dismiss()
       } else {
           loadingDialog?.show()
       }
   }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the context with ViewPump so that inflation here passes through its interceptors.
        if (newBase != null)
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaimokuApplication.component.inject(this)

        loadingDialog = loadingAlert(this)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true)
            // actionBarBinding is initialised only on this path. When there is no support action bar, or
            // the custom bar is off, reading it throws.
            if (useCustomActionBar()) {
                val inflate = LayoutInflater.from(this).inflate(R.layout.actionbar_default, null)
                actionBarBinding = DataBindingUtil.bind<ActionBarBinding>(inflate)!!
                actionBarBinding.title = getScreenTitle()
                actionBarBinding.closeButton.setOnClickListener { close() }
                // INVISIBLE rather than GONE keeps the menu's space in the bar, so the layout is
                // the same whether or not the menu shows.
                actionBarBinding.menuRight.visibility = if (showRightMenu()) View.VISIBLE else View.INVISIBLE
                actionBarBinding.menuRight.setOnClickListener { onRightMenuClick() }
                actionBar.customView = actionBarBinding.root
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If screen B, started from this one with request 1000, sets result 1000, this screen
        // finishes too.
        if (requestCode == BaseActivity.requestCode1000 && resultCode == BaseActivity.requestCode1000) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
