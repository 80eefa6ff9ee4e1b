package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.databinding.ItemProfileBinding
import com.selmevo.daimokupro.ui.fragment.AccountDeleteDialogFragment
import com.selmevo.daimokupro.ui.fragment.DeleteDialogFragment
import com.selmevo.daimokupro.ui.activity.base.SocialLoginActivity
import com.selmevo.daimokupro.viewmodel.SocialConnector
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import rx.functions.Action1

/**
 * The account screen of the settings: saves the current account by linking it to email, Google or
 * LINE (SocialConnector sends the links; the email link is made on EmailLoginActivity in save
 * mode), and deletes it from the right menu.
 */
class AccountSaveActivity : SocialLoginActivity() {
    override fun getScreenTitle(): String = getString(R.string.Setting_SaveAccount)
    override fun successConnection(provider: String, token: String, sub: String) {
        viewModel.connectProvider(provider, token, sub)
    }

    lateinit var viewModel: SocialConnector

    override fun showRightMenu() = true

    // Asks first; once deleted, the login is dropped and the deleted dialog leads back to the
    // start, its OK through the store listing (MainActivity.openStoreWhenDeleted).
    override fun onRightMenuClick() {
        val ask = AccountDeleteDialogFragment()
        ask.deleteSubject.subscribe(Action1 { viewModel.deleteAccount() }, AccountSaveErrorIgnorer)
        ask.show(supportFragmentManager, "")
    }

    private fun showDeleted() {
        pref.setAccessToken(null)
        pref.setUserId(null)
        pref.setUser(null)
        (application as DaimokuApplication).notifyLogout()
        val deleted = DeleteDialogFragment()
        deleted.confirmSubject.subscribe(Action1 { restart(true) }, AccountSaveErrorIgnorer)
        deleted.cancelSubject.subscribe(Action1 { restart(false) }, AccountSaveErrorIgnorer)
        deleted.show(supportFragmentManager, "")
    }

    private fun restart(openStore: Boolean) {
        val intent = Intent(this, MainActivity::class.java).putExtra(MainActivity.openStoreWhenDeleted, openStore)
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1 is the request code SocialConnector starts the Google sign-in with.
        if (requestCode == 1) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                // A null account or a null ID token is only logged, and nothing is linked.
                val token = account?.idToken
                if (token == null) {
                    Log.d("error", "onError")
                } else {
                    viewModel.connectGoogle(token)
                }
            } catch (e: ApiException) {
                Log.d("error", e.localizedMessage.toString())
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ItemProfileBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_save)
        actionBarBinding.menuRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_delete))

        viewModel = SocialConnector(this)
        // The primary button saves with email and password.
        viewModel.emailClicks.subscribe(Action1 {
            val intent = Intent(this, EmailLoginActivity::class.java)
            intent.putExtra(EmailLoginActivity.saveExtraKey, true)
            startActivity(intent)
        }, AccountSaveErrorIgnorer)
        // The secondary button saves with LINE; the token comes back through successConnection.
        viewModel.lineClicks.subscribe(Action1 { loginWithLine() }, AccountSaveErrorIgnorer)
        viewModel.deletedSubject.subscribe(Action1 { showDeleted() }, AccountSaveErrorIgnorer)
        binding.setAccount(viewModel)
    }
}

/**
 * Drops errors, so a failing stream ends without throwing.
 */
private object AccountSaveErrorIgnorer : Action1<Throwable> {
    override fun call(error: Throwable) {}
}
