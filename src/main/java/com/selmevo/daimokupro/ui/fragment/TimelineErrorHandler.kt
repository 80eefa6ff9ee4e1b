package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

/**
 * Error callback for timeline streams; its empty body discards every throwable.
 */
internal object TimelineErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable) {

    }
}
