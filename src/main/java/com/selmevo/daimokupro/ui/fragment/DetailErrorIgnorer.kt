/*
 * Error handler for RxJava subscriptions that discards every Throwable it receives.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

internal object DetailErrorIgnorer: Action1<Throwable> {
    override fun call(e: Throwable?) {}
}
