/*
 * Error callback for the second-button click stream; it discards every error.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object ReviewDialogFirstErrorHandler: Action1<Throwable> {
    override fun call(e: Throwable?) {
        //nothing
    }
}
