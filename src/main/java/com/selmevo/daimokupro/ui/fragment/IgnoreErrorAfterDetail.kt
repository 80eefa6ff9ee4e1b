/*
 * RxJava error callback that silently drops any throwable; used for timeline share clicks.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object IgnoreErrorAfterDetail : Action1<Throwable> {

        override fun call(t: Throwable?) {
    }
}
