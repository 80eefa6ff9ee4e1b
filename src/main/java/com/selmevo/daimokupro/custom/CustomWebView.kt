package com.selmevo.daimokupro.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that reports to its OnReachEndListener, while scrolling, whether the bottom of the page
 * is reached.
 */
class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var onReachEndListener: OnReachEndListener? = null

    fun setOnReachEndListener(listener: OnReachEndListener?) {
        onReachEndListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // contentHeight is in CSS pixels; scaled by the density it compares with the view's pixels.
        val pageHeight = contentHeight * resources.displayMetrics.density
        onReachEndListener?.onReachEndChanged(t + height >= pageHeight - 1)
    }
}
