/*
 * Error callback for notification click streams; its empty body discards every throwable.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

internal object NotificationErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable) {

    }
}
