package com.selmevo.daimokupro.ui.activity

import rx.k.b_2

/**
 * Error handler for the proposal items; every Throwable is discarded.
 */
internal object PeaceItemErrorIgnorer : b_2<Throwable> {
    override fun c(t: Throwable) = Unit
}
