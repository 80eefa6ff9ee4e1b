/*
 * Login screen that funnels several sign-in routes into one presenter and closes with a result
 * code once sign-in succeeds. onCreate binds the layout, creates GoogleSignInPresenter and
 * subscribes to its streams: one opens EmailLoginActivity for a result, one starts LINE login, and
 * the success stream calls service.login and finishes. onActivityResult handles the email screen's
 * return and the Google sign-in intent, passing its ID token to the presenter. Social providers
 * report back through successConnection.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActivityLoginBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.activity.base.SocialLoginActivity
import com.selmevo.daimokupro.viewmodel.GoogleSignInPresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import rx.functions.Action1

class LoginActivity : SocialLoginActivity() {
    override fun getScreenTitle(): String = getString(R.string.LogIn)
    override fun successConnection(provider: String, token: String, secret: String) {
        viewModel.signInWithProvider(provider, token, secret)
    }

    lateinit var viewModel: GoogleSignInPresenter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == BaseActivity.loginRequestCode) {
            // The email screen signals success by returning loginRequestCode as its result code,
            // which is then passed on to this screen's caller.
            if (resultCode == BaseActivity.loginRequestCode) {
                setResult(BaseActivity.loginRequestCode)
                finish()
            }
        }

        // Request code 1 is handled as the Google sign-in result; getResult throws ApiException on
        // failure, which is only logged.
        if (requestCode == 1) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                // A null account, or a null ID token, is only logged and no sign-in starts.
                if (account == null) {
                    Log.d("error", "onError")
                } else {
                    val token = account.idToken
                    if (token == null) {
                        Log.d("error", "onError")
                    } else {
                        viewModel.signInWithGoogleToken(token)
                    }
                }
            } catch (e: ApiException) {
                Log.d("error", e.localizedMessage.toString())
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        // The presenter must exist before these subscriptions and before it is assigned to the
        // binding.
        viewModel = GoogleSignInPresenter(this)
        viewModel.facebookClickSubject.subscribe(Action1 {
            startActivityForResult(Intent(this, EmailLoginActivity::class.java), BaseActivity.loginRequestCode)
        }, SignInErrorIgnorer)
        viewModel.lineClickSubject.subscribe(Action1 {
            // Only the value "line" starts LINE login; any other emitted value is ignored.
            when (it) {
                "line" -> loginWithLine()
            }
        }, LineLoginErrorIgnorer)

        viewModel.signInSuccessSubject.subscribe(Action1 {
            service.login()
            // Sets the same result code as the email path, so the caller sees one outcome for
            // every login route.
            setResult(BaseActivity.loginRequestCode)
            finish()
        }, LoginCompleteErrorIgnorer)
        binding.item = viewModel
    }
}

/**
 * These no-op handlers give each subscription an onError, so a stream error is dropped rather than
 * raised by RxJava.
 */
private object SignInErrorIgnorer : Action1<Throwable> {
    override fun call(error: Throwable) {}
}
private object LineLoginErrorIgnorer : Action1<Throwable> {
    override fun call(error: Throwable) {}
}
private object LoginCompleteErrorIgnorer : Action1<Throwable> {
    override fun call(error: Throwable) {}
}
