/*
 * Shows a full-screen, untitled dialog with hour and minute pickers, and publishes the chosen
 * duration both as a formatted label and as a total in minutes. newInstance stores the starting
 * hour and minutes. Callers must subscribe to subject before the user confirms, since a
 * PublishSubject does not replay values.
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
import com.selmevo.daimokupro.databinding.NumberPickerBinding

class TimeDialogFragment: DialogFragment() {
    /**
     * Emits pairs of the hour_min formatted text and the total minutes; the click handler casts it
     * to PublishSubject to emit.
     */
    val subject: rx.Observable<Pair<String, Int>> = rx.subjects.PublishSubject.create()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DataBindingUtil.inflate<NumberPickerBinding>(LayoutInflater.from(activity),R.layout.fragment_time_dialog,null,false)
        // Hours are capped at 10 and minutes at 59, so the largest total is 10*60+59 = 659
        // minutes.
        binding.hourNumber.setMaxValue(10)
        binding.hourNumber.setValue(arguments!!.getInt(ARG_HOUR))
        binding.minNumber.setMaxValue(59)
        binding.minNumber.setValue(arguments!!.getInt(ARG_MINS))
        binding.confirmButton.setOnClickListener {
            val singString = getString(R.string.hour_min,binding.hourNumber.getValue(),binding.minNumber.getValue())
            // Converts to minutes; for example, 2 hours and 30 minutes gives 2*60+30 = 150.
            val total = binding.hourNumber.getValue()*60 + binding.minNumber.getValue()
            (subject as rx.subjects.PublishSubject<Pair<String, Int>>).onNext(Pair(singString, total))
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        // Outside taps do not dismiss the dialog, which leaves the confirm button as the way to
        // emit a value.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_HOUR = "arg_hour"
        private const val ARG_MINS = "arg_mins"
        val argHour = ARG_HOUR
        val argMins = ARG_MINS

        fun newInstance(hour:Int, mins: Int): TimeDialogFragment {
            val fragment = TimeDialogFragment()
            val arg = Bundle()
            arg.putInt(argHour, hour)
            arg.putInt(argMins, mins)
            fragment.arguments = arg
            return fragment
        }
    }
}
