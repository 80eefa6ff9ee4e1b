/*
 * RxJava error callback that silently drops any throwable; used for presenter report requests.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object IgnoreErrorAfterSubmit : Action1<Throwable> {

        override fun call(t: Throwable?) {
    }
}
