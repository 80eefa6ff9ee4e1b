package com.selmevo.daimokupro.ui.activity

import rx.k.b_2

/**
 * Error handler that discards every Throwable passed to it, null included.
 */
internal object ErrorIgnorer : b_2<Throwable> {
    override fun c(t: Throwable?) = Unit
}
