/*
 * Shows a premium screen with the price passed in the intent and a cancellation notice built from
 * HTML string resources with one clickable link. It also has buttons that open the terms, privacy
 * and commerce pages in WebActivity. linkifySpans finds the link text by regex in the rendered
 * text and attaches a span that opens the mapped URL.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.PremiumLayoutBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import java.util.regex.Pattern

class PaymentActivity : BaseActivity() {

    companion object {
        private val EXTRA_PRICE = "extra_price"

        /**
         * Callers use this key to put the price string into the intent that onCreate reads.
         */
        fun getExtraPriceKey(): String {
            return EXTRA_PRICE
        }
    }

    override fun getScreenTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<PremiumLayoutBinding>(this, R.layout.activity_payment)

        binding.price.text = intent.getStringExtra(EXTRA_PRICE)

        val text =
            getString(R.string.Premium_CancelDetail_nounderline1) +
                    getString(R.string.Premium_CancelDetail_underline) +
                    getString(R.string.Premium_CancelDetail_nounderline2) +
                    getString(R.string.Premium_CancelDetail_blue)

        // Maps the raw resource string, tags included, to the URL its inner text should open.
        val hashMap = hashMapOf(
                getString(R.string.Premium_CancelDetail_blue) to config.subscriptionCancelUrl
        )

        val text2: Spanned
        val sdkVersion = Build.VERSION.SDK_INT
        // The flags overload exists from API 24, and 0 selects legacy mode, matching the older
        // one-argument call.
        text2 = if (sdkVersion >= Build.VERSION_CODES.N) {
            linkifySpans(Html.fromHtml(text, 0), hashMap)
        } else {
            linkifySpans(Html.fromHtml(text), hashMap)
        }

        binding.detail.text = text2
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        binding.detail.movementMethod = LinkMovementMethod.getInstance()

        binding.menuLeftButton.setOnClickListener {
            finish()
        }

        binding.touButton.setOnClickListener {
            openWebPage(config.termsOfUseUrl)
        }

        binding.ppButton.setOnClickListener {
            openWebPage(config.privacyPolicyUrl)
        }

        binding.sctButton.setOnClickListener {
            openWebPage(config.commercialTransactionsUrl)
        }
    }

    private fun linkifySpans(text: Spanned, linkSpans: Map<String, String>): SpannableString {
        val result = SpannableString(text)
        for (entry in linkSpans.entries) {
            val key = entry.key
            val reference = entry.value
            // Takes the text between the first '>' and the next '<'; for a key "<b>Cancel
            // here</b>" this yields "Cancel here". A key without '>' makes index 1 throw.
            val regex = key.split(">")[1].split("<")

            var start = 0
            var end = 0
            // The link text is compiled as a regular expression, so any metacharacters in it are
            // interpreted, and only the first match gets the span.
            val pattern = Pattern.compile(regex[0])
            val matcher = pattern.matcher(text)
            if (matcher.find()) {
                start = matcher.start()
                end = matcher.end()
            }

            result.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    openWebPage(reference)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super is not called, so the span neither recolours nor underlines the text,
                    // which keeps the colour set by the HTML.
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    private fun openWebPage(reference: String) {
        startActivity(Intent(this, WebActivity::class.java).apply {
            putExtra(WebActivity.extraUrl, reference)
        })
    }
}
