/*
 * Runnable that calls loadAd on the given NativeAdPresenter when run.
 */
package com.selmevo.daimokupro.ui.activity

import com.selmevo.daimokupro.monetization.NativeAdPresenter

internal class AdLoadRunnable(private val presenter: NativeAdPresenter) : Runnable {
    override fun run() {
        presenter.loadAd()
    }
}
