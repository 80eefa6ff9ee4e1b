/*
 * Shows a borderless, full-screen number picker dialog that starts at a value taken from its
 * arguments. Tapping confirm emits the picked number on valueSubject and closes the dialog. Build
 * it with newInstance, because arguments!! throws when the arguments are missing.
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
import com.selmevo.daimokupro.databinding.NumberPickerBinding2
import rx.Observable
import rx.subjects.PublishSubject

class HourPickerDialogFragment : DialogFragment() {
    val valueSubject: Observable<Int> = PublishSubject.create()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context!!
        val dialog = Dialog(context)

        // Features must be requested before setContentView, which runs further down.
        dialog.window?.let {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val binding = DataBindingUtil.inflate<NumberPickerBinding2>(LayoutInflater.from(activity), R.layout.fragment_hour_dialog, null, false)

        with(binding) {
            // NumberPicker keeps its value inside min and max, so an argument of 200 opens at 150.
            hourNumber.maxValue = 150
            hourNumber.value = arguments!!.getInt(argValueKey)

            confirmButton.setOnClickListener {
                (valueSubject as PublishSubject<Int>).onNext(hourNumber.value)
                dialog.dismiss()
            }
        }

        dialog.apply {
            setContentView(binding.root)
            // Touching outside does not close it, but the back key can still cancel without
            // emitting.
            setCanceledOnTouchOutside(false)
        }

        return dialog
    }

    companion object {
        /**
         * Bundle key shared by newInstance and onCreateDialog.
         */
        val argValueKey = "arg_value"

        fun newInstance(value: Int) = HourPickerDialogFragment().also {
            it.arguments = Bundle().also {
                it.putInt(argValueKey, value)
            }
        }
    }
}
