/*
 * Error callback for the left-button click stream; it discards every error.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object AskDialogNoErrorHandler: Action1<Throwable> {
    override fun call(e: Throwable?) {
        // nothing
    }
}
