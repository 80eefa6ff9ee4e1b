/*
 * Error callback that silently discards any Throwable it receives.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

internal object IgnoreErrorThird : Action1<Throwable> {
    override fun call(t: Throwable) {}
}
