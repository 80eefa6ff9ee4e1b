/*
 * Handles linking social accounts and deleting the account for an Activity. Button listeners
 * either push a null event into a PublishSubject the screen subscribes to, or start Google sign-in
 * directly. The connect and delete methods call the API on the IO scheduler and handle the outcome
 * on the main thread. toggleLoading is called before each request and again in its result
 * handlers. A successful connect also asks the application to refresh user info.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.view.View
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.model.showErrorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import rx.Observable
import rx.subjects.PublishSubject

class SocialConnector constructor(private val activity: Activity) : BaseViewModel() {

    /**
     * Click events
     */

    val emailClicks: Observable<Void> = PublishSubject.create()
    /**
     * Typed as Observable for subscribers; this class casts it back to PublishSubject to emit.
     */
    val deletedSubject: Observable<Void> = PublishSubject.create()
    val tertiaryClicks: Observable<Void> = PublishSubject.create()
    val secondaryClicks: Observable<Void> = PublishSubject.create()
    val lineClicks: Observable<Void> = PublishSubject.create()

    /**
     * Each click emits null, the only value a Void stream can carry, so subscribers react to the
     * event alone.
     */
    val emailClickListener: View.OnClickListener = View.OnClickListener {
        (emailClicks as PublishSubject<Void>).onNext(null)
    }

    val lineClickListener: View.OnClickListener = View.OnClickListener {
        (lineClicks as PublishSubject<Void>).onNext(null)
    }

    /**
     * Google goes straight to the sign-in flow instead of through a subject.
     */
    val googleClickListener: View.OnClickListener = View.OnClickListener {
        startGoogleSignIn()
    }

    private fun startGoogleSignIn() {
        // DEFAULT_SIGN_IN asks for the user's basic profile; requestIdToken adds an ID token to
        // the sign-in result.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        // Started for a result with request code 1, so the outcome is delivered to the activity's
        // onActivityResult, not to this class.
        activity.startActivityForResult(mGoogleSignInClient.signInIntent, 1)
    }

    /**
     * Sends a Google ID token to the server as a JSON body with a single id_token field, to link
     * that account.
     */
    fun connectGoogle(idToken: String) {
        toggleLoading(activity)

        val json = JSONObject().put("id_token", idToken)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())
        service.api.connectWithGoogle(requestBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object: rx.functions.Action1<BaseResponse>{
                    override fun call(t: BaseResponse?) {
                        // When the activity is finishing, the loading toggle and the toast are
                        // skipped, but the user-info refresh below still runs.
                        if (!activity.isFinishing) {
                            toggleLoading(activity)
                            toast(activity, activity.getString(R.string.Setting_AccountSaveSuccessAlert))
                        }
                        (activity.application as DaimokuApplication).refreshUserInfo(false)
                    }
                }, object: rx.functions.Action1<Throwable>{
                    override fun call(t: Throwable?) {
                        toggleLoading(activity)
                        showErrorAlert(activity, activity.getString(R.string.Setting_AccountSaveFailedAlert))
                    }
                })
    }

    fun connectProvider(provider: String, token: String, secret: String) {
        toggleLoading(activity)
        // The body carries provider, access_token and access_token_secret; JSONObject.put returns
        // the same object, so the calls chain.
        val json = JSONObject().put("provider", provider).put("access_token", token).put("access_token_secret", secret)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())

        service.api.connectOtherProvider(requestBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object: rx.functions.Action1<BaseResponse>{
                    override fun call(t: BaseResponse?) {
                        if (!activity.isFinishing) {
                            toggleLoading(activity)
                            toast(activity, activity.getString(R.string.Setting_AccountSaveSuccessAlert))
                        }
                        (activity.application as DaimokuApplication).refreshUserInfo(false)
                    }
                }, object: rx.functions.Action1<Throwable>{
                    override fun call(t: Throwable?) {
                        toggleLoading(activity)
                        // Picks a provider-specific message for facebook, twitter and line; any
                        // other provider string, for example google, falls back to the generic
                        // save-failed alert.
                        val resourceId = when (provider) {
                            "facebook" -> R.string.Setting_ConnectErrorWithFB
                            "twitter"-> R.string.Setting_ConnectErrorWithTW
                            "line"-> R.string.Setting_ConnectErrorWithLN
                            else -> R.string.Setting_AccountSaveFailedAlert
                        }
                        showErrorAlert(context = activity, message = activity.getString(resourceId))
                    }
                })
    }

    /**
     * Deletes the account on the server (API.deleteAccount); deletedSubject then tells the screen.
     */
    fun deleteAccount() {
        toggleLoading(activity)
        // Needs me to be set; the server receives its id.
        service.api.deleteAccount(me!!.id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    toggleLoading(activity)
                    (deletedSubject as PublishSubject<Void>).onNext(null)
                }, {
                    toggleLoading(activity)
                    // Every failure, whatever its cause, shows the same network-error message.
                    showErrorAlert(activity, activity.getString(R.string.NetworkError))
                })
    }
}
