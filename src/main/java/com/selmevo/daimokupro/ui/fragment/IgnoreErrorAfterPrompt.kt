/*
 * RxJava error callback that silently drops any throwable; used for the language prompt.
 */
package com.selmevo.daimokupro.ui.fragment

import rx.functions.Action1

object IgnoreErrorAfterPrompt : Action1<Throwable> {

        override fun call(t: Throwable?) {
    }
}
