/*
 * Rx error handler that discards any Throwable, including null, silently.
 */
package com.selmevo.daimokupro.ui.activity

import rx.functions.Action1

internal object ErrorIgnorer : Action1<Throwable> {
    override fun call(t: Throwable?) = Unit
}
