/*
 * RxJava error callback that silently drops any throwable; used for timeline image clicks.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object IgnoreErrorAfterFileView : Action1<Throwable> {

        override fun call(t: Throwable?) {
    }
}
