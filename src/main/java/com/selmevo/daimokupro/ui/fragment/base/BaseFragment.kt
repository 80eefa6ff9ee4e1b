/*
 * Base for the app's fragments that injects the service, URL preferences and Picasso through the
 * application component in onCreate. It also owns one loading dialog, built in onCreate when a
 * context exists and dismissed in onDestroy. openUserById first checks the id against the service
 * and the BanUser store. Ids found there get a toast; otherwise the user is fetched over Retrofit,
 * the dialog is toggled around the call, and MyPageActivity opens with the user as JSON.
 * onDestroyView calls clearCache so subclasses can drop cached data.
 */
package com.selmevo.daimokupro.ui.fragment.base

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.AppUrls
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.loadingAlert
import com.selmevo.daimokupro.model.resource.Me
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.BanUser
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.activity.MyPageActivity
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.squareup.picasso.Picasso
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class BaseFragment : Fragment() {

    /**
     * These are lateinit, so reading them before onCreate has run inject throws.
     */
    @Inject
    lateinit var service: DaimokuService

    @Inject
    lateinit var preferences: AppUrls

    @Inject
    lateinit var picasso: Picasso

    /**
     * The value is read from service.pref on every access, so it needs service injected first.
     */
    val me: Me?
        get() = service.pref.getMe()
    /**
     * This stays null when onCreate had no context; every use is null-safe, so then no dialog
     * appears.
     */
    private var loadingDialog: SweetAlertDialog? = null

    // Subclasses that keep cached data drop it here, when the view is destroyed.
    open fun clearCache() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaimokuApplication.component.inject(this)
        context?.let { loadingDialog = it.loadingAlert() }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so a showing dialog does not outlive the
        // fragment.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    private fun openUserPage(user: User) {
        // A detached fragment returns here without navigating, for example when the response
        // arrives after the user has left.
        val context = context ?: return
        val intent = Intent(context, MyPageActivity::class.java)
        intent.putExtra(MyPageActivity.extraUserKey, toJson(user))
        startActivity(intent)
    }

    fun openUserById(id: String) {
        // Ids matched here get an error toast and no network request.
        if (service.contain(id) || BanUser.contain(id)) {
            context?.toast(getString(R.string.ErrorOfUserDetail))
        }else {
            // This call shows the dialog, and each callback toggles once more to hide it when the
            // request ends, whether it succeeded or failed.
            toggleLoadingDialog()
            service.api.getUserInfo(id).enqueue(object : Callback<User> {
                override fun onFailure(call: Call<User>, t: Throwable) {
                    toggleLoadingDialog()
                    context?.let { it.toast(it.getString(R.string.ErrorOfUserDetail)) }
                }

                override fun onResponse(call: Call<User>, response: Response<User>) {
                    toggleLoadingDialog()
                    // A non-null error body is shown through errorAlert, but only while an
                    // activity is still attached.
                    if (response.errorBody() != null) {
                        activity?.let { errorAlert(it, response.errorBody()) }
                    } else {
                        openUserPage(response.body()!!)
                    }
                }
            })
        }
    }

    // Shows the loading dialog, or hides it when it is already showing
    fun toggleLoadingDialog() {
        // Nothing happens while detached or while the activity is finishing.
        if (activity != null && !activity!!.isFinishing) {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            } else {
                loadingDialog?.show()
            }
        }
    }
}
