/*
 * Builds a full-screen, title-less dialog with a transparent background from a data-bound layout,
 * and reports a confirmed deletion to outside code through deleteSubject. A click on the delete
 * button emits one null item on that subject and then dismisses the dialog, while a click on the
 * cancel button only dismisses it. Both click streams drop repeat clicks for one second after an
 * accepted click, and errors in either stream go to handlers that do nothing. Callers must
 * subscribe to deleteSubject before the user presses delete, because a PublishSubject delivers
 * items only to its current subscribers.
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
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.FragmentAccountDeleteDialogBinding
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AccountDeleteDialogFragment : DialogFragment() {

    /**
     * Exposed as a read-only Observable and cast back to PublishSubject inside onCreateDialog, so
     * only this class can push items. Void items carry no data, so the emitted value is null and
     * only the event itself matters.
     */
    val deleteSubject: Observable<Void> = PublishSubject.create()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragmentActivity = activity!!
        val dialog = Dialog(fragmentActivity)
        // requestFeature has to run before setContentView further down; Android rejects it once
        // the dialog has content.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DataBindingUtil.inflate<FragmentAccountDeleteDialogBinding>(
            LayoutInflater.from(fragmentActivity),
            R.layout.fragment_account_delete_dialog,
            null,
            false
        )
        // throttleFirst passes the first click and ignores the rest of its one-second window:
        // clicks at 0 ms, 400 ms and 1200 ms give two deletions, at 0 ms and 1200 ms.
        RxView.clicks(binding.deleteButton).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            (deleteSubject as PublishSubject<Void>).onNext(null)
            dialog.dismiss()
        }, AccountDeleteErrorAction)
        RxView.clicks(binding.cancelButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(
            DialogDismissAction(dialog),
            AccountDeleteDismissErrorAction
        )
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class DialogDismissAction(val dialog: Dialog) : Action1<Void> {
        override fun call(t: Void?) {
            dialog.dismiss()
        }
    }

    private object AccountDeleteErrorAction : Action1<Throwable> {
        override fun call(t: Throwable?) {
        }
    }

    private object AccountDeleteDismissErrorAction : Action1<Throwable> {
        override fun call(t: Throwable?) {
        }
    }

}
