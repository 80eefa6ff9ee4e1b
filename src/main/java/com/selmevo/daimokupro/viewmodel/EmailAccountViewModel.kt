/*
 * Backs an email credential form whose three bindable fields feed one click listener. When logged
 * out, the listener signs in with email and password; when logged in, it attaches email
 * credentials to the current account. Both requests send a JSON body, run on the IO scheduler,
 * deliver on the main thread, and call toggleLoading once before the request and once in each
 * result branch. A successful sign-in saves auth and then emits on resultSubject, while a
 * successful connect asks the application to refresh user info.
 */
package com.selmevo.daimokupro.viewmodel

import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import android.view.View
import androidx.databinding.Bindable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.json.toMd5Hex
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.showErrorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.base.BaseViewModel
import org.json.JSONObject
import retrofit2.HttpException
import rx.Observable
import rx.subjects.PublishSubject

class EmailAccountViewModel(val isLoggedIn: Boolean, private val activity: BaseActivity) : BaseViewModel() {

    /**
     * The instance is a PublishSubject exposed as a plain Observable, so signIn casts it back to
     * emit, and subscribers only see emissions made after they subscribe.
     */
    val resultSubject: Observable<Void> = PublishSubject.create()

    // notifyPropertyChanged takes the generated data-binding field ids
    @Bindable
    var email: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(35)
            // All three setters raise this same id 9, so a binding registered on it is
            // re-evaluated when any of the fields changes.
            notifyPropertyChanged(9)
        }

    @Bindable
    var password: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(62)
            notifyPropertyChanged(9)
        }

    @Bindable
    var passwordConfirmation: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(18)
            notifyPropertyChanged(9)
        }

    /**
     * The confirmation is not checked here: email "a@b" with password "x" gives true even when
     * passwordConfirmation is empty.
     */
    val filled: Boolean
        get() {
            return email.isNotEmpty() && password.isNotEmpty()
        }

    /**
     * When logged in, password "abc" with confirmation "abd" shows the mismatch alert and sends no
     * request; when logged out, the confirmation is ignored.
     */
    val clickListener = View.OnClickListener {
        if (isLoggedIn) {
            if (password != passwordConfirmation) {
                errorAlert(activity, null, activity.getString(R.string.Setting_PasswordDoNotMatch))
            } else {
                connectOtherProvider()
            }
        } else {
            signIn()
        }
    }

    private fun signIn() {
        activity.toggleLoading()

        val body = JSONObject().put("provider", "email").put("email", email).put("password", password)

        // access token: lower-case hash of the provider, the client secret and the device id
        val to_hash = "email" + config.clientSecret + service.pref.deviceUuid
        val daimoku_access_token = to_hash.toMd5Hex().lowercase()

        // The device id that went into the hash is also sent as its own field.
        body.put("daimoku_access_token", daimoku_access_token).put("device_uuid", service.pref.deviceUuid)

        val requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString())
        service.api.signIn(requestBody)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                activity.toggleLoading()
                // Auth is saved before resultSubject fires, so subscribers react only after
                // saveAuth has returned.
                saveAuth(response)
                (resultSubject as PublishSubject<Void>).onNext(null)
            }, {
                activity.toggleLoading()
                // Only an HttpException carries a server error body for errorAlert; any other
                // failure gets the generic NetworkError text.
                if (it is HttpException) {
                    errorAlert(activity, it.response()?.errorBody())
                } else {
                    errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }
            })
    }

    private fun connectOtherProvider() {
        activity.toggleLoading()

        val body = JSONObject().put("provider", "email").put("email", email).put("password", password)
                .put("password_confirmation", passwordConfirmation)

        val requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString())
        service.api.connectOtherProvider(requestBody)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (!activity.isFinishing) {
                    activity.toggleLoading()
                    activity.toast(activity.getString(R.string.Setting_AccountSaveSuccessAlert))
                }
                val app = (activity.application as DaimokuApplication)
                app.refreshUserInfo(false)
            }, {
                activity.toggleLoading()
                // On failure the generic save-failed alert is shown first, followed by the
                // detailed error.
                activity.showErrorAlert(activity.getString(R.string.Setting_AccountSaveFailedAlert))
                if (it is HttpException) {
                    errorAlert(activity, it.response()?.errorBody())
                } else {
                    errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }
            })
    }
}
