/*
 * Shows a web page whose URL arrives as an intent extra, and closes at once if that extra is
 * missing. The CustomWebView runs JavaScript, blocks mixed content on API 21 and later, drives a
 * progress bar and puts each page title into the action bar. Any link whose URL contains "copy"
 * goes to copyUrl instead of being loaded. A read button stays hidden until the web view reports
 * that the end was reached. Clicking it toggles the id extra in pref.readPeaceIds and swaps the
 * button background to match.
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
import android.widget.Button
import android.widget.ProgressBar
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.ViewIds
import com.selmevo.daimokupro.custom.CustomWebView
import com.selmevo.daimokupro.custom.OnReachEndListener
import com.selmevo.daimokupro.ui.activity.base.BaseActivity

class PeaceWebActivity : BaseActivity() {

    companion object {
        private val urlExtraKey = "extra_url"
        private val idExtraKey = "extra_id"
        private val unreadExtraKey = "extra_unread"

        /**
         * Public getters expose the private extra keys so that callers can build the launching
         * intent with matching names.
         */
        val urlExtraKey1: String
            get() = PeaceWebActivity.urlExtraKey
        val idExtraKey1: String
            get() = PeaceWebActivity.idExtraKey
        val unreadExtraKey1: String
            get() = PeaceWebActivity.unreadExtraKey

    }

    // actionbarのタイトルを空に
    override fun getScreenTitle(): String {
        return "";
    }

    /**
     * Holds the last value from the reach-end listener, so the button visibility changes only when
     * that value actually changes.
     */
    var reachedEnd: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_peace_web)

        val intent = getIntent()
        val url = intent.getExtras()?.getString(urlExtraKey)
        // Without a URL there is nothing to show, so the activity ends before any view is wired
        // up.
        if (url == null) {
            finish()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            var webview = findViewById<CustomWebView>(ViewIds.custom_webView)
            val webSettings = webview.getSettings()
            // MIXED_CONTENTモードを設定する
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }

        val webViewId = ViewIds.custom_webView

        val webView = findViewById<CustomWebView>(webViewId)
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, urlString: String?) {
                super.onPageFinished(view, urlString)
            }

            // String variant used before API 24: returning true consumes the navigation, so a URL
            // containing "copy" goes to copyUrl and the page stays as it is, while any other URL
            // is loaded by the web view.
            override fun shouldOverrideUrlLoading(view: WebView, urlString: String): Boolean {
                if (urlString.contains("copy")) {
                    copyUrl(urlString)
                    return true
                } else {
                    return false
                }
            }

            // API 24+ variant with the same rule; the !! assumes the request is never null, and
            // other URLs fall back to the default handling.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val urlString = request!!.url.toString()
                if (urlString.contains("copy")) {
                    copyUrl(urlString)
                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        })

        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                val progressBarId = ViewIds.progress_bar
                val progressBar = findViewById<ProgressBar>(progressBarId)
                // Progress 100 hides the bar; any lower value, e.g. 40, shows the bar and sets it
                // to 40.
                progressBar.visibility = if ((progress == 100)) View.GONE else View.VISIBLE
                progressBar.progress = progress
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Replaces the empty title from getScreenTitle with the loaded page's title.
                actionBarBinding.setTitle(title);
            }
        })

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.loadUrl(url)

        val readButtonId = ViewIds.read_button
        val readButton = findViewById<Button>(readButtonId)
        // Stays hidden until the reach-end listener reports that the bottom of the page was
        // reached.
        readButton.visibility = View.INVISIBLE
        readButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val readerIds = pref.readPeaceIds
                // The id extra must be set, otherwise the !! throws on click.
                val peaceId = getIntent().getStringExtra(PeaceWebActivity.idExtraKey1)!!

                // An id already in the set is removed and the button gets corner_radius_24;
                // otherwise the id is added and the button turns gray, so gray marks an item as
                // read.
                if (readerIds.contains(peaceId)) {
                    pref.readPeaceIds = readerIds - peaceId
                    val peaceReadButton = findViewById<Button>(ViewIds.read_button)
                    peaceReadButton.background = getDrawable(R.drawable.corner_radius_24)
                } else {
                    pref.readPeaceIds = readerIds + peaceId
                    val peaceReadButton = findViewById<Button>(ViewIds.read_button)
                    peaceReadButton.background = getDrawable(R.drawable.corner_radius_24_gray)
                }
            }
        })
        // The first look comes from the extra, which defaults to false, so a launch without it
        // shows the gray read style.
        val unread = getIntent().getBooleanExtra(unreadExtraKey, false)

        if (unread) {
            readButton.background = getDrawable(R.drawable.corner_radius_24)
        } else {
            readButton.background = getDrawable(R.drawable.corner_radius_24_gray)
        }

        webView.setOnReachEndListener(object : OnReachEndListener {
            override fun onReachEndChanged(end: Boolean) {
                // Example: reports of true, true, false show the button on the first, do nothing
                // on the second and hide it on the third.
                if (reachedEnd != end) {
                    readButton.visibility = if ((end)) View.VISIBLE else View.INVISIBLE
                }
                reachedEnd = end
            }
        })
    }

    private fun copyUrl(url: String) {

    }


}
