/*
 * Error callback for chant item streams; its empty body discards every throwable.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

internal object ChantErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable) {

    }
}
