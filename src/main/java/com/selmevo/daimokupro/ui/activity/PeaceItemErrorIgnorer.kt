/*
 * Rx error handler for peace item clicks; discards each error silently.
 */
package com.selmevo.daimokupro.ui.activity

import rx.functions.Action1

internal object PeaceItemErrorIgnorer : Action1<Throwable> {
    override fun call(t: Throwable) = Unit
}
