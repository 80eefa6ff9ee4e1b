/*
 * Public error handler for RxJava subscriptions that discards every Throwable.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object TagErrorIgnorer: Action1<Throwable> {
    override fun call(e: Throwable?) {}
}
