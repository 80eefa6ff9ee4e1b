/*
 * Error callback for group streams; its empty body discards every throwable.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

internal object GroupErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable) {

    }
}
