/*
 * Shows a borderless full-screen two-button dialog. A tap on the second button emits a null signal
 * on subject and dismisses the dialog. A tap on the first button only dismisses it. Subscribers
 * must attach before the tap, since the PublishSubject does not replay.
 */
package com.selmevo.daimokupro.ui.fragment

import android.annotation.SuppressLint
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
import com.selmevo.daimokupro.databinding.DualButtonBinding
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ReviewDialogFragment : DialogFragment() {

    /**
     * Exposed as an Observable and cast back to PublishSubject internally to emit.
     */
    val subject: Observable<Void> = PublishSubject.create()

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity!!
        val dialog = Dialog(context)
        // Feature requests must precede setContentView, so this stays first.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DataBindingUtil.inflate<DualButtonBinding>(LayoutInflater.from(activity), R.layout.fragment_review_dialog, null, false)
        // Throttled to one tap per second, so a quick double tap cannot emit twice.
        RxView.clicks(binding.secondButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(Action1<Void> {
                (subject as PublishSubject<Void>).onNext(null)
                dialog.dismiss()
            }, ReviewDialogFirstErrorHandler)
        // Nothing is emitted here, so subscribers of subject see nothing when this button closes
        // the dialog.
        RxView.clicks(binding.firstButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(ReviewDialogDismissAction(dialog), ReviewDialogSecondErrorHandler)
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
