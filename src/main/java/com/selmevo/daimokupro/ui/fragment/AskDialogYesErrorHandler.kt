/*
 * Error callback for the right-button click stream; it discards every error.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object AskDialogYesErrorHandler: Action1<Throwable> {
    override fun call(e: Throwable?) {
        // nothing
    }
}
