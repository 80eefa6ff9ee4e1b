/*
 * Builds a borderless dialog with OK and close buttons and reports which one was tapped through
 * confirmSubject or cancelSubject, dismissing itself after either emission.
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
import com.selmevo.daimokupro.databinding.DialogBinding
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class DeleteDialogFragment : DialogFragment() {
    /**
     * Both subjects carry Void, so each emission is null and only signals the event.
     */
    val confirmSubject: Observable<Void> = PublishSubject.create()
    val cancelSubject: Observable<Void> = PublishSubject.create()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val act = activity!!
        val dialog = Dialog(act)
        val window = dialog.window!!
        // Window features must be requested before setContentView at the end, and the transparent
        // background lets the inflated layout supply its own visible shape.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val binding = DataBindingUtil.inflate<DialogBinding>(LayoutInflater.from(act),
            R.layout.fragment_deleted_dialog, null, false)

        // throttleFirst keeps the first tap and drops further taps for one second, so a double tap
        // emits once; the empty error handler ignores stream errors.
        RxView.clicks(binding.okButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
            {
                (confirmSubject as PublishSubject<Void>).onNext(null)
                dialog.dismiss()
            }, { }
        )
        RxView.clicks(binding.closeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
            {
                (cancelSubject as PublishSubject<Void>).onNext(null)
                dialog.dismiss()
            }, { }
        )

        dialog.setContentView(binding.root)

        return dialog
    }
}
