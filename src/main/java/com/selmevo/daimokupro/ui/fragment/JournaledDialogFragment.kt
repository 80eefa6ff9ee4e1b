/*
 * Builds a borderless full-screen dialog whose content comes from a data-binding layout and whose
 * action button closes it. Button clicks pass through a one-second throttle into a dismiss action,
 * and stream errors go to a handler that ignores them.
 */
package com.selmevo.daimokupro.ui.fragment

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ButtonBinding
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

class JournaledDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!).apply {
            // The title feature has to be requested before content is added, so the window is set
            // up before setContentView below; colour 0 gives a fully transparent background.
            window!!.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                setBackgroundDrawable(ColorDrawable(0))
            }
        }

        val binding: ButtonBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.fragment_journaled_dialog,
            null,
            false
        )

        // throttleFirst lets only the first click in each one-second window through, so a quick
        // double tap dismisses just once.
        RxView.clicks(binding.actionButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(DismissDialogAction(dialog), IgnoreErrorAction)

        dialog.apply {
            setContentView(binding.root)
        }

        return dialog
    }

}
