/*
 * Shows a full-screen journal dialog with today's date and a text field. A click signal from the
 * view model emits the typed text on textSubject and closes the dialog, while sendButton emits on
 * dismissSubject without any text. show is overridden so the dialog is added with a
 * state-loss-tolerant commit.
 */
package com.selmevo.daimokupro.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.CommentInputBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.viewmodel.TextActionViewModel
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit

class JournalDialogFragment : DialogFragment() {
    val textSubject: Observable<String> = PublishSubject.create()
    val dismissSubject: Observable<Void> = PublishSubject.create()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity!!

        val dialog = Dialog(context)

        dialog.window!!.also {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val binding = DataBindingUtil.inflate<CommentInputBinding>(LayoutInflater.from(activity), R.layout.fragment_journal_dialog, null, false)

        // The date is formatted once, when the dialog is built.
        binding.date = DateUtils2.formatFullDate(Date().time)

        val viewModel = TextActionViewModel()
        viewModel.clickSubject.subscribe({
            // When the field is empty, nothing is emitted and the dialog stays open.
            if (binding.text.text.isNotEmpty()) {
                (textSubject as PublishSubject<String>).onNext(binding.text.text.toString())
                dialog.dismiss()
            }
        }, {})

        binding.user = viewModel

        // throttleFirst lets the first click through and drops further clicks for one second, so
        // quick repeated taps emit once.
        RxView.clicks(binding.sendButton).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            (dismissSubject as PublishSubject<Void>).onNext(null)
            dialog.dismiss()
        }, {})

        dialog.setContentView(binding.root)

        return dialog
    }

    /**
     * commitAllowingStateLoss commits even after the host has saved its state, where commit would
     * throw, but the addition can be lost when that state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction()
                    .apply {
                        add(this@JournalDialogFragment, tag)
                    }.commitAllowingStateLoss()
        } catch (ignore: IllegalStateException) {
            // The dialog is simply not shown when the transaction fails
        }
    }
}
