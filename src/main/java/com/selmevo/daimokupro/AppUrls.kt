package com.selmevo.daimokupro

import android.app.Application
import com.daimokupro.DAIMOKUPRO.R

/**
 * Where the app's server is. The base URL is the api_base_url setting; the system property
 * api.base.url, when set, points it elsewhere (tests start the server on a free port).
 * The web pages are paths at that server (urls.xml); the client secret is a string setting too.
 */
class AppUrls(private val application: Application) {
    val apiBaseUrl: String = System.getProperty("api.base.url") ?: application.getString(R.string.api_base_url)
    val helpUrl: String = page(R.string.help_url)
    val feedbackUrl: String = page(R.string.feedback_url)
    val termsOfUseUrl: String = page(R.string.terms_of_use_url)
    val facebookUrl: String = page(R.string.facebook_url)
    val twitterUrl: String = page(R.string.twitter_url)
    val webPageUrl: String = page(R.string.web_page_url)
    val paymentUrl: String = page(R.string.payment_url)
    val privacyPolicyUrl: String = page(R.string.privacy_policy_url)
    val commercialTransactionsUrl: String = page(R.string.commercial_transactions_url)
    val subscriptionCancelUrl: String = page(R.string.subscription_cancel_url)
    val newsUrl: String = page(R.string.news_url)

    /**
     * Hashed with the device uuid into the access token sent at sign-up and sign-in.
     */
    val clientSecret: String = application.getString(R.string.client_secret)

    /** A page of urls.xml at the configured server. */
    private fun page(path: Int): String = apiBaseUrl + application.getString(path)
}
