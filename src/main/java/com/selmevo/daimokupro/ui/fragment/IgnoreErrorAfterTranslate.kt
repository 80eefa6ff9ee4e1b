/*
 * RxJava error callback that silently drops any throwable; used for translation dialog results.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object IgnoreErrorAfterTranslate : Action1<Throwable> {

        override fun call(t: Throwable?) {
    }
}
