package com.selmevo.daimokupro.ui.activity

import rx.k.b_2

// Errors of the target selection signal are ignored.
internal class TargetListIgnoredErrorSecond : b_2<Throwable> {
  override fun c(throwable: Throwable?) {}

  companion object {
    /**
     * The handler holds no state, so one shared instance serves every subscription.
     */
    val instance = TargetListIgnoredErrorSecond()
  }
}
