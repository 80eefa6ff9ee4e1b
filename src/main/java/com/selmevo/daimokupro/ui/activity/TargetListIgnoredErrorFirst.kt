package com.selmevo.daimokupro.ui.activity

import rx.k.b_2

// Errors of the add-button signal are ignored.
internal class TargetListIgnoredErrorFirst : b_2<Throwable> {
  /**
   * Empty body: the throwable is dropped, and nothing is logged or shown.
   */
  override fun c(throwable: Throwable?) {}

  companion object {
    val instance = TargetListIgnoredErrorFirst()
  }
}
