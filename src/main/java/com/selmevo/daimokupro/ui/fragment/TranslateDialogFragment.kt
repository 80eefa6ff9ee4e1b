/*
 * Shows a full-screen dialog with no title and a transparent background, and passes its type, id
 * and optional lang arguments to a TranslateViewModel. onCreate reads the arguments, and it runs
 * before onCreateDialog, so createViewModel sees the values. Inside onCreateDialog the binding is
 * inflated before createViewModel is called, because the view model receives that binding. Tapping
 * OK disables the button and calls viewModel.translate(). When translationResult emits, the string
 * goes out on resultSubject and the dialog dismisses itself. Both buttons ignore repeat clicks
 * within two seconds.
 */
package com.selmevo.daimokupro.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ButtonsPanelBinding
import com.selmevo.daimokupro.viewmodel.TranslateViewModel
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Dialog that asks the view model to translate one item and reports the result through
 * resultSubject.
 */
class TranslateDialogFragment : DialogFragment() {

    lateinit var binding: ButtonsPanelBinding
    lateinit var viewModel: TranslateViewModel
    /**
     * Missing type or id arguments become empty strings. lang stays null when it was not supplied,
     * and a null lang hides currentContainer.
     */
    private var type: String = ""
    private var id: String = ""
    private var lang: String? = null
    // Emits the translation result before the dialog is dismissed
    private val resultPublisher = PublishSubject.create<String>()

    /**
     * Exposed as an Observable so callers can subscribe but not emit. A PublishSubject replays
     * nothing, so a caller must subscribe before the result arrives or it will miss it.
     */
    val resultSubject: Observable<String>
        get() = resultPublisher

    /**
     * Needs binding to be assigned already. onNext runs before dismiss, so subscribers receive the
     * string while the dialog is still showing. Errors on translationResult are swallowed by
     * IgnoreErrorThird.
     */
    private fun createViewModel(): TranslateViewModel {
        viewModel =
            TranslateViewModel(type, id, lang, requireActivity(), binding)
        viewModel.translationResult.subscribe({ s ->
            resultPublisher.onNext(s)
            dismiss()
        }, IgnoreErrorThird)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = requireArguments().getString(ARG_TYPE_KEY) ?: ""
        id = requireArguments().getString(ARG_ID_KEY) ?: ""
        lang = requireArguments().getString(ARG_LANG_KEY)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.fragment_translate_dialog, null, false
            )
        // The view model is passed to the layout through its status variable.
        binding.setStatus(createViewModel())
        binding.currentContainer.visibility = if (lang == null) View.GONE else View.VISIBLE
        RxView.clicks(binding.firstButton).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe({ dismiss() }, IgnoreErrorFirst)
        RxView.clicks(binding.okButton).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe({
                // Disabling OK blocks further translate calls after the throttle window ends,
                // until the result dismisses the dialog.
                binding.okButton.isEnabled = false
                viewModel.translate()
            }, IgnoreErrorSecond)
        dialog.setContentView(binding.root)
        return dialog
    }


    companion object {
        val ARG_TYPE_KEY: String = "arg_type"
        val ARG_ID_KEY: String = "arg_id"
        val ARG_LANG_KEY: String = "arg_lang"

        fun newInstance(
            type: String,
            id: String,
            lang: String? = null
        ): TranslateDialogFragment =
            TranslateDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TYPE_KEY, type)
                    putString(ARG_ID_KEY, id)
                    // A null lang is left out of the bundle, so getString returns null for it in
                    // onCreate.
                    if (lang != null)
                        putString(ARG_LANG_KEY, lang)
                }
            }
    }
}
