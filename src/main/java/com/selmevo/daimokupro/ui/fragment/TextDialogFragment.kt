/*
 * Shows a read-only text message in a full-screen, untitled dialog with a transparent background,
 * closed by a single button. newInstance stores the string under ARG_TEXT, and onCreateDialog
 * reads it back into the data-binding layout, so the fragment must be created through newInstance
 * or a similarly filled arguments bundle.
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
import com.selmevo.daimokupro.databinding.TextCloseBinding
import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class TextDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.fragment_text_dialog,
                null,
                false) as TextCloseBinding
        // Throws if the fragment has no arguments; a missing key just binds null text.
        binding.text = arguments!!.getString(ARG_TEXT)

        // Taps within one second of an accepted tap are dropped, so dismiss runs once per window.
        RxView.clicks(binding.closeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                { dialog.dismiss() },
                TextDialogErrorIgnorer)

        dialog.setContentView(binding.root)
        return dialog
    }

    /**
     * Swallows click-stream errors so RxJava does not raise its missing-error-handler exception.
     */
    object TextDialogErrorIgnorer: Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val ARG_TEXT = "arg_text"

        /**
         * The text is required non-null here, unlike the comment dialog's optional text.
         */
        fun newInstance(text: String): TextDialogFragment {
            val fragment = TextDialogFragment()
            val args = Bundle()
            args.putString(ARG_TEXT, text)
            fragment.arguments = args
            return fragment
        }
    }
}
