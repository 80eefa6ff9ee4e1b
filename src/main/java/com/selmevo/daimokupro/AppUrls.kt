package com.selmevo.daimokupro

import android.app.Application
import com.daimokupro.DAIMOKUPRO.R

/**
 * Where the app's server is. The base URL is the api_base_url setting; the system property
 * api.base.url, when set, points it elsewhere (tests start the server on a free port).
 * The web pages and the client secret are string settings too.
 */
class AppUrls(application: Application) {
    val apiBaseUrl: String = System.getProperty("api.base.url") ?: application.getString(R.string.api_base_url)
    val helpUrl: String = application.getString(R.string.help_url)
    val feedbackUrl: String = application.getString(R.string.feedback_url)
    val termsOfUseUrl: String = application.getString(R.string.terms_of_use_url)
    val facebookUrl: String = application.getString(R.string.facebook_url)
    val twitterUrl: String = application.getString(R.string.twitter_url)
    val webPageUrl: String = application.getString(R.string.web_page_url)
    val paymentUrl: String = application.getString(R.string.payment_url)
    val privacyPolicyUrl: String = application.getString(R.string.privacy_policy_url)
    val commercialTransactionsUrl: String = application.getString(R.string.commercial_transactions_url)
    val subscriptionCancelUrl: String = application.getString(R.string.subscription_cancel_url)
    val newsUrl: String = application.getString(R.string.news_url)

    /**
     * Hashed with the device uuid into the access token sent at sign-up and sign-in.
     */
    val clientSecret: String = application.getString(R.string.client_secret)
}
