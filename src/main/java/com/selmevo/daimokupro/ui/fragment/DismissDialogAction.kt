/*
 * Dismisses the dialog it was given whenever the subscribed stream emits an item.
 */
package com.selmevo.daimokupro.ui.fragment

import android.app.Dialog
import rx.functions.Action1

internal class DismissDialogAction constructor(
    private val dialog: Dialog
) : Action1<Void> {

    override fun call(t: Void?) {
        dialog.dismiss()
    }

}
