package com.selmevo.daimokupro.ui.activity

import rx.functions.Action1

// Errors of the target selection signal are ignored.
internal class TargetListIgnoredErrorSecond : Action1<Throwable> {
  override fun call(throwable: Throwable?) {}

  companion object {
    /**
     * The handler holds no state, so one shared instance serves every subscription.
     */
    val instance = TargetListIgnoredErrorSecond()
  }
}
