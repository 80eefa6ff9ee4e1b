/*
 * RxJava error callback that silently drops any throwable; used for timeline like clicks.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object IgnoreErrorAfterFavorite : Action1<Throwable> {

        override fun call(t: Throwable?) {
    }
}
