/*
 * Creates a new journal entry or edits an existing one. If an existing entry is passed, it arrives
 * as JSON in an extra, and whether one is present sets the title and the submit label. onCreate
 * binds the layout to a JournalViewModel and puts a custom action bar in place with close and
 * submit buttons. Submit checks that the text is not blank before calling save. The activity
 * finishes when the view model's subject emits.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.SearchBarBinding2
import com.selmevo.daimokupro.databinding.SubmitButtonBinding
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.realm.Journal
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.JournalViewModel
import rx.functions.Action1

class CreateJournalActivity : BaseActivity() {
    /**
     * This is not an override, so it has effect only where called directly.
     */
    fun isHomeEnabled(): Boolean {
        return true
    }

    companion object {
        val journalExtraKey = "extra_journal"
    }

    lateinit var mViewModel: JournalViewModel

    override fun getScreenTitle(): String {
        // getScreenTitle and onCreate each parse the same extra on their own, so the title and the
        // button label follow the same rule.
        val journalJson = intent.getStringExtra(journalExtraKey)
        val journal: Journal? = journalJson?.toObject(Journal::class.java)
        return if (journal == null)
            getString(R.string.Journal_CreateNew)
        else
            getString(R.string.Edit);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val journalJson = intent.getStringExtra(journalExtraKey)
        val journal: Journal? = journalJson?.toObject(Journal::class.java)

        val binding = DataBindingUtil.setContentView<SearchBarBinding2>(this, R.layout.activity_create_journal)
        // The view model gets the binding along with the journal, which is null in create mode.
        mViewModel = JournalViewModel(journal, this, binding)

        // The subscription is set up before the user can submit, so a finished save closes the
        // screen.
        mViewModel.subject.subscribe({
            finish()
        }, CreateJournalErrorHandler)
        binding.viewModel = mViewModel

        // The layout is inflated with no parent, because it becomes the action bar's custom view.
        val abBinding = DataBindingUtil.bind<SubmitButtonBinding>(LayoutInflater.from(this).inflate(R.layout.actionbar_text, null))!!
        // The title text is shown as the hint in the action bar.
        abBinding.hint = getScreenTitle()
        abBinding.closeButton.setOnClickListener {
            finish()
        }
        abBinding.menuRight.setText(getString(if (journal == null) R.string.Create else R.string.Edit_min))
        abBinding.menuRight.setOnClickListener { submitJournal() }
        // The !! requires the theme to provide a support action bar.
        supportActionBar!!.customView = abBinding.root;
    }

    fun submitJournal() {
        // Text made only of whitespace, such as "   ", counts as empty and shows a toast.
        if (mViewModel.text.trim().isEmpty()) {
            this.toast(getString(R.string.Journal_NoText))
            return;
        }
        // The screen closes only when the view model's subject emits, not when this call returns.
        mViewModel.save()
    }

    private object CreateJournalErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }
}
