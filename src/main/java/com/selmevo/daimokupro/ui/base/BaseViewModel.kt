/*
 * Root of the view models: it fills service and config from the application's dependency graph and
 * offers shared helpers for storing auth data, showing a native ad after a delay and a reusable
 * loading dialog.
 */
package com.selmevo.daimokupro.ui.base

import android.content.Context
import android.os.Handler

import androidx.databinding.BaseObservable

import com.selmevo.daimokupro.AppUrls
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.loadingAlert
import com.selmevo.daimokupro.model.resource.Me
import com.selmevo.daimokupro.model.response.AuthResponse
import com.selmevo.daimokupro.monetization.NativeAdPresenter
import com.facebook.ads.NativeAdLayout
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

// base viewmodel
abstract class BaseViewModel : BaseObservable() {

    init {
        // This runs in the base constructor, before subclass property initializers, so service and
        // config are set before subclasses use them.
        DaimokuApplication.component.inject(this)
    }

    lateinit var service: DaimokuService
    lateinit var config: AppUrls

    private var loadingDialog: SweetAlertDialog? = null

    /**
     * save auth data to pref
     */
    fun saveAuth(response: AuthResponse) {
        // The token and user id are written only when no user is stored yet, while the user object
        // is overwritten on every call.
        if (me == null) {
            service.pref.setAccessToken(response.accessToken)
            service.pref.setUserId(response.user?.id)
        }
        service.pref.setUser(response.user)
    }

    /**
     * get me from pref
     */
    val me: Me?
        get() {
            // Read from prefs on every access, with no caching.
            return service.pref.getMe()
        }

    /**
     * show native ad
     */
    fun showNativeAd(context: Context, nativeAdLayout: NativeAdLayout, placementId: String) {
        val nativeAdPresenter = NativeAdPresenter(service, context, nativeAdLayout, placementId)
        // Handler() binds to the calling thread's Looper, so call this from a thread that has one.
        // The ad loads 5000 ms later.
        Handler().postDelayed(DelayedNativeAdRunner(nativeAdPresenter), 5000)
    }

    /**
     * load ad
     */
    class DelayedNativeAdRunner(private val nativeAdPresenter: NativeAdPresenter) : Runnable {
        override fun run() {
            nativeAdPresenter.loadAd()
        }
    }

    /**
     * toggle loading dialog
     */
    fun toggleLoading(context: Context) {
        // The dialog is created once and reused. Later calls alternate between show and dismiss.
        if (loadingDialog == null) {
            loadingDialog = loadingAlert(context)
            loadingDialog!!.show()
        } else {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            } else {
                loadingDialog!!.show()
            }
        }
    }
}
