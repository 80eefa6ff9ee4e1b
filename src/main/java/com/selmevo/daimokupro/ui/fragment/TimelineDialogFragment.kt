/*
 * Shows a radio-choice dialog whose cur_btn option is labelled with the device's current language,
 * and on confirm emits through selectionSubject whether that option was chosen.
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
import com.selmevo.daimokupro.databinding.RadioDialogBinding
import com.selmevo.daimokupro.monetization.LanguageProvider
import rx.Observable
import rx.subjects.PublishSubject
import java.util.Locale

class TimelineDialogFragment : DialogFragment() {
    val selectionSubject: Observable<Boolean> = PublishSubject.create()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val act = activity!!
        val dialog = Dialog(act)
        val window = dialog.window!!
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val binding = DataBindingUtil.inflate<RadioDialogBinding>(LayoutInflater.from(act),
            R.layout.fragment_timeline_dialog, null, false)
        val provider = LanguageProvider(context!!)
        // languageNames and languageCodes are matched by index; if the locale code is not in the
        // codes list, indexOf gives -1, getOrNull returns null and the system display name of the
        // language is used.
        binding.curBtn.text = provider.languageNames().getOrNull(provider.languageCodes().indexOf(Locale.getDefault().language))
            ?: Locale.getDefault().displayLanguage
        binding.confirmButton.setOnClickListener {
            (selectionSubject as PublishSubject<Boolean>).onNext(binding.radioGroup.checkedRadioButtonId == R.id.cur_btn)
            dismiss()
        }

        // Back presses and outside taps do not close the dialog, so the user closes it with the
        // confirm button.
        isCancelable = false
        dialog.setContentView(binding.root)

        return dialog
    }
}
