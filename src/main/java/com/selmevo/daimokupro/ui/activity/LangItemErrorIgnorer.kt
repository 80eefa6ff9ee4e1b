/*
 * Rx error handler for the language row; discards every error.
 */
package com.selmevo.daimokupro.ui.activity

import rx.functions.Action1

internal object LangItemErrorIgnorer : Action1<Throwable> {
    override fun call(t: Throwable) = Unit
}
