package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

/**
 * One stateless instance, shared as the onError handler of click subscriptions.
 */
internal object IgnoreErrorAction : Action1<Throwable> {

    override fun call(t: Throwable?) {
        // Errors from the click stream are ignored.
    }

}
