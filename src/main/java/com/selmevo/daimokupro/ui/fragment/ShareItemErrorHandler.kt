/*
 * Error callback for the share adapter's subject stream; it discards every error.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object ShareItemErrorHandler: Action1<Throwable> {
    override fun call(e: Throwable?) {
        // nothing
    }
}
