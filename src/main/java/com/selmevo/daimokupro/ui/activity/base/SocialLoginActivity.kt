/*
 * Base screen that runs Facebook, LINE or Twitter sign-in and reports the outcome through
 * successConnection or failedConnection. The login methods start a flow, and LINE and Facebook
 * answer through onActivityResult. That method sends the LINE request code to the LINE API and
 * other codes to the Facebook CallbackManager registered in onCreate. Once loginWithTwitter has
 * created an auth client, onActivityResult forwards every result to it instead. Subclasses
 * implement successConnection and may override failedConnection or the login methods.
 */
package com.selmevo.daimokupro.ui.activity.base

import android.content.Intent
import android.os.Bundle
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.showErrorAlert
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

abstract class SocialLoginActivity : BaseActivity() {

    /**
     * Null until loginWithTwitter starts an authorization; nothing here clears it afterwards.
     */
    private var twitterAuthClient: TwitterAuthClient? = null
    /**
     * Receives Facebook results through onActivityResult; it is registered with LoginManager in
     * onCreate.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * provider is "line", "facebook" or "twitter"; sub carries the Twitter token secret and stays
     * empty for the others.
     */
    abstract fun successConnection(provider: String, token: String, sub: String = "")
    /**
     * Shows a fixed save-failed alert; the message argument is not used here.
     */
    open fun failedConnection(message: String? = null) {
        val alertMessage = getString(R.string.Setting_AccountSaveFailedAlert)
        showErrorAlert(this, alertMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Once a Twitter login has been started, every result is handed to the Twitter client
        twitterAuthClient?.let {
            twitterAuthClient!!.onActivityResult(requestCode, resultCode, data)
            return
        }
        // When no Twitter client exists, only the LINE request code is decoded here, and all other
        // codes go to Facebook.
        if (requestCode == BaseActivity.lineLoginRequestCode) {
            val result = LineLoginApi.getLoginResultFromIntent(data)
            when(result.responseCode) {
                LineApiResponseCode.SUCCESS -> {
                    successConnection("line", result.lineCredential!!.accessToken.tokenString)
                }
                // A cancelled LINE login fails with no message; other non-success codes pass the
                // error data as text.
                LineApiResponseCode.CANCEL -> failedConnection()
                else -> failedConnection(result.errorData.toString())
            }
        } else
            callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                // The profile response is not read; when it completes, the token is taken from the
                // current Facebook access token.
                val request = GraphRequest.newMeRequest(
                        result!!.accessToken,
                        GraphRequest.GraphJSONObjectCallback { _, _ ->
                            successConnection("facebook", AccessToken.getCurrentAccessToken()!!.token)
                        })
                val parameters = Bundle()
                parameters.putString("public_profile", "email")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
                failedConnection()
            }

            override fun onError(error: FacebookException?) {
                failedConnection(error?.message)
            }
        })
    }

    open fun loginWithFacebook() {
        // Results arrive through onActivityResult and the callback registered in onCreate.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email"))
    }

    open fun loginWithLine() {
        // Errors raised while building or starting the LINE intent are reported as a failed
        // connection.
        try {
            val channelId = this.getString(R.string.line_channel_id)
            val lineAuthenticationParams = LineAuthenticationParams.Builder().scopes(listOf(Scope.PROFILE)).build()
            val loginIntent = LineLoginApi.getLoginIntent(this, channelId, lineAuthenticationParams)
            startActivityForResult(loginIntent, BaseActivity.lineLoginRequestCode)
        } catch (e: Exception) {
            failedConnection(e.localizedMessage)
        }
    }

    open fun loginWithTwitter() {
        // A stored session with a token is reused without opening the Twitter login screen.
        val social = TwitterCore.getInstance().sessionManager.activeSession
        if (social != null && social.authToken != null) {
            // An existing session with an empty token is ignored
            if (social.authToken.token.isNotEmpty()) {
                successConnection("twitter", social.authToken.token, social.authToken.secret)
            }
        }
        else {
            // Creating the client here is what makes onActivityResult hand all later results to
            // Twitter.
            twitterAuthClient = TwitterAuthClient()
            twitterAuthClient!!.authorize(this, object : Callback<TwitterSession>() {
                override fun success(result: Result<TwitterSession>?) {
                    val auth = result!!.data
                    successConnection("twitter", auth.authToken.token, auth.authToken.secret)
                }

                override fun failure(exception: TwitterException?) {
                    failedConnection(exception?.localizedMessage)
                }
            })
        }
    }
}
