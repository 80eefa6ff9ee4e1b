/*
 * Error callback for the share row click stream; it discards every error.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object ShareUserErrorHandler: Action1<Throwable> {
    override fun call(e: Throwable?) {
        // nothing
    }
}
