/*
 * Shows a full-screen, untitled dialog with a single number picker for choosing an hour count, and
 * publishes the confirmed value. Callers build it with newInstance, which stores the upper bound
 * and the starting value. They must subscribe to subject before the user confirms, because a
 * PublishSubject passes values only to current subscribers.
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

class HourDialogFragment : DialogFragment() {

    /**
     * Exposed as a plain Observable; the click handler casts it back to PublishSubject to emit.
     */
    val subject: rx.Observable<Int> = rx.subjects.PublishSubject.create<Int>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!)
        // requestFeature has to run before setContentView below, or the window throws.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DataBindingUtil.inflate<NumberPickerBinding2>(LayoutInflater.from(activity),R.layout.fragment_hour_dialog,null,false)
        binding.hourNumber.setMinValue(0)
        // The picker range is 0 to the max argument, for example 0..12 when newInstance(12, 3) was
        // used.
        binding.hourNumber.setMaxValue(arguments!!.getInt(ARG_MAX))
        binding.hourNumber.setValue(arguments!!.getInt(ARG_VALUE))
        binding.confirmButton.setOnClickListener {
            (subject as rx.subjects.PublishSubject<Int>).onNext(binding.hourNumber.getValue())
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        // Tapping outside does nothing, so only the confirm button emits; leaving the dialog any
        // other way emits no value.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_MAX = "arg_max"
        private const val ARG_VALUE = "arg_value"
        val argMax = ARG_MAX
        val argValue = ARG_VALUE

        fun newInstance(max:Int, value: Int): HourDialogFragment {
            val fragment = HourDialogFragment()
            val arg = Bundle()
            arg.putInt(argMax, max)
            arg.putInt(argValue, value)
            fragment.arguments = arg
            return fragment
        }
    }
}
