/*
 * Supplies a shared RxJava error handler that silently discards every Throwable it receives.
 */
package com.selmevo.daimokupro.adapter

import rx.functions.Action1

internal object IgnoreErrors : Action1<Throwable> {
    override fun call(t: Throwable?) {}
}
