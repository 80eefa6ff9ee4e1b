/*
 * Click callback that only dismisses the dialog it was built with.
 */
package com.selmevo.daimokupro.ui.fragment

import android.app.Dialog
import rx.functions.Action1

class ReviewDialogDismissAction(val dialog: Dialog): Action1<Void?> {
    override fun call(v: Void?) {
        dialog.dismiss()
    }
}
