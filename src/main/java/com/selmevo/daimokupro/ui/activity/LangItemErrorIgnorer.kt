package com.selmevo.daimokupro.ui.activity

import rx.k.b_2

/**
 * Error handler for the language row; every Throwable is discarded.
 */
internal object LangItemErrorIgnorer : b_2<Throwable> {
    override fun c(t: Throwable) = Unit
}
