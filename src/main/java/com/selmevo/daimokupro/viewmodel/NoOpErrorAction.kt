/*
 * Error handler for Rx subscriptions that ignores every throwable.
 */
package com.selmevo.daimokupro.viewmodel

import rx.functions.Action1

object NoOpErrorAction : Action1<Throwable> {
    override fun call(t: Throwable?) {
    }

}
