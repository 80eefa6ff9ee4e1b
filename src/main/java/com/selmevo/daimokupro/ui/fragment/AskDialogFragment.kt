/*
 * Shows a borderless full-screen dialog whose texts depend on an integer type passed through the
 * arguments, and reports button taps to subscribers. A tap on the right or left button pushes true
 * or false into choiceSubject. A tap on the middle button pushes a null signal into
 * feedbackSubject. Each tap then dismisses the dialog. Callers must subscribe before the user
 * taps, because a PublishSubject does not replay earlier values.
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
import com.selmevo.daimokupro.databinding.ButtonCardBinding
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AskDialogFragment : DialogFragment() {
    /**
     * Exposed as a read-only Observable. onCreateDialog casts it back to PublishSubject to emit
     * true for the right button and false for the left.
     */
    val choiceSubject: Observable<Boolean> = PublishSubject.create()
    /**
     * Emits a null Void each time the middle button is tapped.
     */
    val feedbackSubject: Observable<Void> = PublishSubject.create()

    companion object {
        val argTypeKey = "arg_type"

        // Stores the type in the arguments so it survives fragment re-creation. onCreateDialog
        // reads it back with getInt, which yields 0 if the key is absent.
        fun newInstance(type: Int) = AskDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(argTypeKey, type)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity!!
        val dialog = Dialog(context)
        // Android rejects feature requests once content is set, so this must stay ahead of
        // setContentView at the end.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DataBindingUtil.inflate<ButtonCardBinding>(LayoutInflater.from(activity), R.layout.fragment_ask_dialog, null, false)
        val type = arguments!!.getInt(argTypeKey)
        // True only for type 0; for example, type 2 gives false.
        binding.isVisible = type == 0

        // Type 0 sets no primaryText. Any type other than 0, 1 or 2 leaves all three texts unset.
        when (type) {
            0 -> {
                binding.tertiaryText = getString(R.string.Home_ThankYouLabel)
                binding.secondaryText = getString(R.string.Home_DoYouLikeLabel);
            }
            2 -> {
                binding.tertiaryText = getString(R.string.Home_ThankYouForAnswer)
                binding.secondaryText = getString(R.string.Home_TellImprovePointsText)
                binding.primaryText = getString(R.string.Setting_SendFeedback)
            }
            1 -> {
                binding.tertiaryText = getString(R.string.Home_ThankYouForAnswer)
                binding.secondaryText = getString(R.string.Home_WriteReviewText);
                binding.primaryText = getString(R.string.Home_OpenAppStore)
            }
        }
        // throttleFirst passes the first tap and drops further taps within one second, so a double
        // tap emits only once.
        RxView.clicks(binding.rightButton).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(Action1<Void> {
                (choiceSubject as PublishSubject<Boolean>).onNext(true)
                dialog.dismiss()
            }, AskDialogYesErrorHandler)
        RxView.clicks(binding.leftButton).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(Action1<Void> {
                (choiceSubject as PublishSubject<Boolean>).onNext(false)
                dialog.dismiss()
            }, AskDialogNoErrorHandler)
        RxView.clicks(binding.middleButton).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(Action1<Void> {
                (feedbackSubject as PublishSubject<Void>).onNext(null)
                dialog.dismiss()
            }, AskDialogFeedbackErrorHandler)
        dialog.setContentView(binding.root)
        return dialog
    }
}
