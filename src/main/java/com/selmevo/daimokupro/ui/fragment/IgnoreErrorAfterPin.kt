/*
 * RxJava error callback that silently drops any throwable; used for timeline report clicks.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object IgnoreErrorAfterPin : Action1<Throwable> {

        override fun call(t: Throwable?) {
    }
}
