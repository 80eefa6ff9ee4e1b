/*
 * Lists users who are praying right now, opens a user's page when their row is tapped, and passes
 * a toggle to the presenter's togglePrayer. Each itemSubject emission from the presenter raises
 * the saved chantCount and calls showPromptIfDue. That method may show a thanks dialog that leads
 * to the store page, or a rate dialog whose yes or no answer leads to a review or donate dialog.
 * The thanks and rate dialogs both raise promptShownCount, which limits prompts to five. The rated
 * flag stops all prompts.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.resource.CurrentPrayer
import com.selmevo.daimokupro.ui.activity.base.BaseListActivity
import com.selmevo.daimokupro.adapter.PrayerListAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.ui.fragment.AskDialogFragment
import com.selmevo.daimokupro.ui.fragment.ReviewDialogFragment
import com.selmevo.daimokupro.viewmodel.CurrentPrayersPresenter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import rx.functions.Action1

class ChantUserListActivity : BaseListActivity<CurrentPrayer>() {
    override fun getQueryKey(): String {
        return "current_prayer"
    }

    companion object {
        /**
         * The count arrives as a string, and getScreenTitle parses it.
         */
        val countExtraKey = "extra_count"
    }

    private fun showRateDialog() {
        // This increment counts toward the limit of five checked in showPromptIfDue.
        service.pref.promptShownCount = service.pref.promptShownCount + 1;
        val dialog = AskDialogFragment.newInstance(0)
        dialog.choiceSubject.subscribe({
            // A true choice leads to the review dialog and a false choice to the donate dialog.
            if (it) {
                showReviewDialog()
            } else {
                showDonateDialog()
            }
        }, ChantUserListRateErrorHandler)
        dialog.show(supportFragmentManager, "")
    }

    private fun openPlayStore() {
        val appPackageName = getPackageName()
        try {
            // The market scheme opens the store app; if no activity can handle it, the catch opens
            // the store's web page instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))

        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    private fun openWebPage() {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra(WebActivity.extraUrl, config.webPageUrl)
        startActivity(intent)
    }

    private fun showPromptIfDue() {
        // Once rated is set, no prompt is shown at all.
        if (service.pref.rated) {
            return;
        }

        var chantCount = service.pref.chantCount
        // After five thanks or rate dialogs, no more prompts appear.
        if (service.pref.promptShownCount >= 5) {
            return
        }
        when {
            chantCount>=10 && chantCount<=100 -> {
                if(chantCount % 10 == 0) {
                    showThanksDialog()
                }
            }
            chantCount>=100 && chantCount<=1000 -> {
                if(chantCount % 300 == 0) {
                    showRateDialog()
                }
            }
            chantCount>1000 -> {
                if(chantCount % 1000 == 0) {
                    showRateDialog()
                }
            }
        }
    }

    private fun showThanksDialog() {
        // The thanks dialog counts toward the same limit as the rate dialog.
        service.pref.promptShownCount = service.pref.promptShownCount + 1;

        val dialog = ReviewDialogFragment();
        dialog.subject.subscribe({
            openPlayStore()
        }, ChantUserListThanksErrorHandler)
        dialog.show(supportFragmentManager, "")
    }

    private fun showDonateDialog() {
        // There is no count increment here, because this dialog is reached only through the rate
        // dialog, which has already been counted.
        val dialog = AskDialogFragment.newInstance(2);
        dialog.feedbackSubject.subscribe({
            openWebPage()
        }, ChantUserListDonateErrorHandler)
        dialog.show(supportFragmentManager, "");
    }

    private fun showReviewDialog() {
        val dialog = AskDialogFragment.newInstance(1);
        dialog.feedbackSubject.subscribe({
            openPlayStore()
        }, ChantUserListReviewErrorHandler)
        dialog.show(supportFragmentManager, "");
    }

    override fun getScreenTitle(): String {
        // This needs the count extra to hold a decimal integer string: a missing extra throws at
        // !!, and non-numeric text throws at toInt.
        return getString(R.string.Home_CurrentUser) + String.format("(%d)", intent.getStringExtra(countExtraKey)!!.toInt())
    }

    override fun createAdapter(): ObservableListAdapter<CurrentPrayer> {
        // If no current user is loaded, an empty id is passed.
        return PrayerListAdapter(currentMe?.id ?: "", service, this).apply {
            // The !! requires every clicked item to have a non-null prayer.
            itemClicks.subscribe({ pair ->
                loadUserAndOpen(pair.second.prayer!!.id, this@ChantUserListActivity)
            }, ChantUserListLoadErrorHandler)

            // The cast depends on createViewModel returning a CurrentPrayersPresenter.
            subject.subscribe({ user ->
                (viewModel as CurrentPrayersPresenter).togglePrayer(user)
            }, ChantUserListUserErrorHandler)
        }
    }

    override fun createViewModel(): BaseAdViewModel<CurrentPrayer> {
        return CurrentPrayersPresenter(this).apply {
            itemSubject.subscribe({
                // The count is raised before the check, so showPromptIfDue sees the new value; for
                // example, the 10th emission shows the thanks dialog.
                service.pref.chantCount = service.pref.chantCount + 1;
                showPromptIfDue()
            }, ChantUserListPrayerErrorHandler)
        }
    }

    override fun getEmptyIconRes(): Int {
        return R.drawable.img_tuto_friends
    }


    override fun getEmptyDescriptionRes(): Int {
        return R.string.Home_NoCurrentUserText
    }

    /**
     * Each of these handlers ignores errors, but in RxJava 1 an error still ends the subscription
     * it belongs to.
     */
    private object ChantUserListLoadErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }

    private object ChantUserListUserErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }

    private object ChantUserListRateErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }

    private object ChantUserListThanksErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }

    private object ChantUserListDonateErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }

    private object ChantUserListReviewErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }

    private object ChantUserListPrayerErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }
}
