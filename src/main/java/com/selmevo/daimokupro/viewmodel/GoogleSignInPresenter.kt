/*
 * Turns the Facebook, LINE and Google sign-in buttons into events and signs the user in against
 * the app's API. The Facebook and LINE listeners only emit on their subjects, so subscribers must
 * get the provider token and call signInWithProvider. The Google listener launches Google's
 * sign-in activity, and signInWithGoogleToken takes an ID token. Both sign-in paths show loading,
 * post JSON on an IO thread, then on the main thread hide loading and either store the response
 * with saveAuth and emit on signInSuccessSubject, or show an error alert.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.view.View
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.json.toMd5Hex
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class GoogleSignInPresenter(
        private val activity: Activity
    ): BaseViewModel() {

    /**
     * The subject is exposed as a read-only Observable, and the listener casts it back to emit. A
     * PublishSubject reaches only current subscribers, so a click made before anyone subscribes is
     * lost.
     */
    val facebookClickSubject: Observable<Void> = PublishSubject.create<Void>()
    val facebookClickListener = View.OnClickListener { (facebookClickSubject as PublishSubject<Void>).onNext(null) }

    val lineClickSubject: Observable<String> = PublishSubject.create<String>()
    /**
     * The event value is the provider name, the same "line" key that signInWithProvider maps to
     * its LINE error message.
     */
    val lineClickListener = View.OnClickListener { (lineClickSubject as PublishSubject<String>).onNext("line") }

    val googleClickListener = View.OnClickListener { startGoogleSignIn() }

    val signInSuccessSubject: Observable<Void> = PublishSubject.create<Void>()

    private fun startGoogleSignIn() {

        // New options and a new client are built on every click; requestIdToken asks for an ID
        // token in the sign-in result.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
        val signInIntent = mGoogleSignInClient.signInIntent
        // The result comes back to the activity under request code 1.
        activity.startActivityForResult(signInIntent, 1)

    }


    fun signInWithProvider(provider: String, token: String, secret: String) {
        // This call pairs with the one made when the request finishes.
        toggleLoading(activity)

        val jsonObject = JSONObject()
                .put("provider", provider)
                .put("access_token", token)
                .put("access_token_secret", secret)

        // The hash input is provider, client secret and device UUID joined with no separator; for
        // "twitter" the string starts with "twitter".
        val md5 = "$provider${config.clientSecret}${service.pref.deviceUuid}".toMd5Hex().lowercase()

        // Two fields are added to the same JSON object, so the body carries five fields.
        val requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.put("daimoku_access_token", md5)
                        .put("device_uuid", service.pref.deviceUuid).toString())

        service.api.signIn(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // When the activity is finishing, only the loading toggle is skipped; saveAuth
                    // and the success event still run.
                    if(!activity.isFinishing)
                        toggleLoading(activity)

                    saveAuth(it)
                    (signInSuccessSubject as PublishSubject<Void>).onNext(null)

                }, {
                    if(!activity.isFinishing)
                        toggleLoading(activity)

                    // For example, "line" picks LogIn_FailLogInByLN, and any other provider falls
                    // to NetworkError.
                    val messageResId = when(provider) {
                        "facebook" -> R.string.LogIn_FailLogInByFB
                        "twitter" -> R.string.LogIn_FailLogInByTW
                        "line" -> R.string.LogIn_FailLogInByLN
                        else -> R.string.NetworkError
                    }

                    activity.errorAlert(null, activity.getString(messageResId))
                })
    }



    fun signInWithGoogleToken(idToken: String) {
        toggleLoading(activity)

        // Only the ID token is sent, with no hash or device UUID.
        val jsonObject = JSONObject().put("id_token", idToken)
        val requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString())

        service.api.signInWithGoogle(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if(!activity.isFinishing)
                        toggleLoading(activity)

                    saveAuth(it)
                    (signInSuccessSubject as PublishSubject<Void>).onNext(null)
                }, {
                    if(!activity.isFinishing)
                        toggleLoading(activity)

                    activity.errorAlert(null, activity.getString(R.string.NetworkError))
                })
    }
}
