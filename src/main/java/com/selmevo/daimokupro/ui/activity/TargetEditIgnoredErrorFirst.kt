package com.selmevo.daimokupro.ui.activity

import rx.k.b_2

// Errors of the save signal are ignored.
internal class TargetEditIgnoredErrorFirst : b_2<Throwable> {
  /**
   * Empty body: the throwable is dropped, and nothing is logged or shown.
   */
  override fun c(throwable: Throwable?) {}

  companion object {
    val instance = TargetEditIgnoredErrorFirst()
  }
}
