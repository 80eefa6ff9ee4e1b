/*
 * Shows a web page whose URL comes from the extra_url intent extra, and finishes at once when that
 * extra is absent. JavaScript is enabled, a progress bar tracks loading, and the page's own title
 * replaces the empty screen title in the custom action bar. Links whose URL contains "copy" are
 * handled inside the app instead of being navigated.
 */
package com.selmevo.daimokupro.ui.activity

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseActivity() {
    companion object Codes {
        val extraUrl get() = "extra_url"
    }

    // Starts empty, and onReceivedTitle later fills the action bar with the page title.
    override fun getScreenTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val url = intent.extras?.getString(WebActivity.extraUrl)
        if (url == null) {
            finish()
            return
        }

        // Mixed-content compatibility mode exists from Lollipop on and lets an HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            // String overload, which WebView calls before API 24; returning true stops the WebView
            // from loading the URL.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.contains("copy")) {
                    copyText(url)
                    return true
                } else false
            }

            // From API 24 WebView calls this request overload instead, and non-copy URLs fall back
            // to the default handling.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?,
                                                  request: WebResourceRequest?): Boolean {
                val url = request!!.url.toString()
                return if (url.contains("copy")) {
                    copyText(url)
                    true
                } else super.shouldOverrideUrlLoading(view, request)
            }
        }
        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar hides only at exactly 100, so a progress of 99 still shows it.
                progress_bar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                progress_bar.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // actionBarBinding exists only when BaseActivity built the custom action bar. Otherwise
                // this access throws.
                actionBarBinding.title = title
            }
        }
        webview.settings.javaScriptEnabled = true
        webview.loadUrl(url)
    }

    // Called for links containing "copy"; does nothing.
    private fun copyText(text: String) {}
}
