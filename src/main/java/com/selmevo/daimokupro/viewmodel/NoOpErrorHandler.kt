/*
 * Error callback for Rx subscriptions that silently swallows every throwable.
 */
package com.selmevo.daimokupro.viewmodel

import rx.functions.Action1

internal object NoOpErrorHandler : Action1<Throwable> {
    override fun call(error: Throwable) {
        // No-op
    }
}
