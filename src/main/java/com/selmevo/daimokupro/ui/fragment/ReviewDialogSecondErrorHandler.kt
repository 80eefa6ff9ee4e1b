/*
 * Error callback for the first-button click stream; it discards every error.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object ReviewDialogSecondErrorHandler: Action1<Throwable> {
    override fun call(e: Throwable?) {
        //nothing
    }
}
