/*
 * Handles email login, or saving the account with an email, depending on a boolean extra. The view
 * model's result triggers service.login in login mode, then sets the result and finishes. The
 * screen also closes on events from the application's sync observable. That subscription is
 * released in onDestroy.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.databinding.SettingsPanelBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.EmailAccountViewModel
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class EmailLoginActivity : BaseActivity() {
    /**
     * This is kept so onDestroy can end the sync subscription.
     */
    private var syncSubscription: Subscription? = null

    override fun getScreenTitle(): String {
        val isSave = intent.getBooleanExtra(saveExtraKey, false)
        return if (isSave) getString(R.string.Setting_SaveWithEmail) else getString(R.string.OnBoarding_LogInEmail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isSave = intent.getBooleanExtra(saveExtraKey, false)
        val binding = DataBindingUtil.setContentView<SettingsPanelBinding>(this, R.layout.activity_email_login)
        val vm = EmailAccountViewModel(isSave, this)

        vm.resultSubject.subscribe({
            // In save mode there is no login call; only the result is set.
            if (!isSave) service.login()
            // loginRequestCode is passed as the result code the caller receives.
            setResult(BaseActivity.loginRequestCode)

            finish()

        }, EmailLoginErrorHandler)

        binding.settingsItem = vm
        // The enabled flag in the layout is true only in save mode.
        binding.enabled = isSave

        // observeOn puts finish on the main thread, and throttleFirst passes one event and then
        // drops any others that arrive within the next second.
        syncSubscription = (application as DaimokuApplication).syncObservable
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    finish()
                }
    }

    override fun onDestroy() {
        // Ending the subscription stops a late sync event from calling finish on a destroyed
        // activity and releases the lambda's reference to it.
        syncSubscription?.unsubscribe()
        syncSubscription = null
        super.onDestroy()
    }

    companion object {
        val saveExtraKey = "extra_is_save"
    }
    /**
     * In RxJava 1 an error still ends the result subscription; this handler only stops the error
     * from being thrown.
     */
    private object EmailLoginErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }
}
