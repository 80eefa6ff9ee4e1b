package com.selmevo.daimokupro.custom

/**
 * Told by CustomWebView, on every scroll, whether the end of the page is shown.
 */
interface OnReachEndListener {
    fun onReachEndChanged(end: Boolean)
}
