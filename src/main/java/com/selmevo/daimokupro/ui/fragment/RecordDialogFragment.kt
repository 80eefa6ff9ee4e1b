/*
 * Shows a full-screen transparent dialog in which the user edits a time and a count, and passes
 * the result out through countSubject. Both values arrive as strings in the arguments; the count
 * is stripped of its unit suffix and thousands separators before DaimokuCounterViewModel receives
 * it. Each item from the view model's timeSubject is forwarded unchanged on countSubject and
 * closes the dialog, while resetSubject only closes it. Errors in both streams are ignored, and
 * callers must subscribe to countSubject before the view model emits.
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
import com.selmevo.daimokupro.databinding.FragmentRecordDialogBinding
import com.selmevo.daimokupro.viewmodel.DaimokuCounterViewModel
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import java.util.Locale

class RecordDialogFragment : DialogFragment() {

    /**
     * Read-only view of a PublishSubject; the Long, Long, Int values are passed through from
     * DaimokuCounterViewModel.timeSubject without change.
     */
    val countSubject: Observable<Triple<Long, Long, Int>> = PublishSubject.create()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragmentActivity = activity!!
        val dialog = Dialog(fragmentActivity)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DataBindingUtil.inflate<FragmentRecordDialogBinding>(
            LayoutInflater.from(fragmentActivity),
            R.layout.fragment_record_dialog,
            null,
            false
        )
        val time = arguments!!.getString(ARG_TIME)
        // Which suffix is removed depends only on the device language. Example: in Japanese,
        // "1,234 遍" becomes "1234"; otherwise "1,234 Daimoku" becomes "1234". A missing argument
        // becomes the text "null", because toString is called on a nullable String.
        val count = arguments!!.getString(ARG_COUNT).toString()
            .replace(if (Locale.getDefault().language == "ja") " 遍" else " Daimoku", "")
            .replace(",", "")
        // ARG_TIME is required here; the !! fails when it is absent.
        val viewModel = DaimokuCounterViewModel(time!!, count, activity!!)
        binding.viewModel = viewModel
        binding.timeField.text = time

        // Moves input focus to the count field so editing starts there.
        binding.timeField.clearFocus()
        binding.countField.requestFocus()
        viewModel.splitInitialTime()
        viewModel.timeSubject.subscribe({
            (countSubject as PublishSubject<Triple<Long, Long, Int>>).onNext(it)
            dialog.dismiss()
        }, RecordSelectErrorAction)
        viewModel.resetSubject.subscribe(RecordDialogDismissAction(dialog), RecordDialogErrorAction)
        dialog.setContentView(binding.root)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        val ARG_TIME = "arg_time"
        val ARG_COUNT = "arg_count"

        /**
         * Both strings are stored as given; count may still carry its locale suffix and commas,
         * because onCreateDialog strips them.
         */
        fun newInstance(time: String, count: String): RecordDialogFragment {
            val fragment = RecordDialogFragment()
            val args = Bundle()
            args.putString(ARG_TIME, time)
            args.putString(ARG_COUNT, count)
            fragment.arguments = args
            return fragment
        }
    }

    private object RecordSelectErrorAction : Action1<Throwable> {
        override fun call(t: Throwable?) {
        }
    }

    private class RecordDialogDismissAction(private val dialog: Dialog) : Action1<Void> {
        override fun call(t: Void?) {
            dialog.dismiss()
        }
    }

    private object RecordDialogErrorAction : Action1<Throwable> {
        override fun call(t: Throwable?) {
        }
    }

}
