package com.selmevo.daimokupro.ui.activity

import rx.functions.Action1

// Errors of the save signal are ignored.
internal class TargetEditIgnoredErrorFirst : Action1<Throwable> {
  /**
   * Empty body: the throwable is dropped, and nothing is logged or shown.
   */
  override fun call(throwable: Throwable?) {}

  companion object {
    val instance = TargetEditIgnoredErrorFirst()
  }
}
