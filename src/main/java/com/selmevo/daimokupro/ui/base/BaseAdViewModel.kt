/*
 * Provides list view models with a bindable item list, several event streams and native ad loading
 * that tries the Facebook ads SDK first and falls back to Google's AdMob when that request fails.
 * Subclasses implement refresh and emit on the subjects. The subjects are exposed as Observable to
 * subscribers and cast back to PublishSubject inside to emit. A place string selects a Facebook
 * audience id and, for the fallback, an AdMob unit id, and every loaded ad is emitted on
 * adSubject.
 */
package com.selmevo.daimokupro.ui.base

import android.content.Context

import androidx.databinding.ObservableArrayList

import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.DaimokuApi
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

import retrofit2.HttpException

import rx.Observable
import rx.subjects.PublishSubject

abstract class BaseAdViewModel<T> : BaseViewModel() {

    // observe current page changing
    val pageSubject: Observable<Int> = PublishSubject.create()

    // observe error
    val errorSubject: Observable<HttpException> = PublishSubject.create()

    // observe responset complete
    val completeSubject: Observable<Void> = PublishSubject.create()

    // observe item changes
    val itemSubject: Observable<T> = PublishSubject.create()

    // observe ads load
    val adSubject: Observable<Any> = PublishSubject.create()

    /**
     * Bindable list that subclasses fill; ObservableArrayList notifies data-binding listeners on
     * each change.
     */
    val items = ObservableArrayList<T>()

    /**
     * refresh list
     */
    abstract fun refresh(page: Int = DaimokuApi.START_PAGE, reset: Boolean = false)

    /**
     * load FAN
     */
    open fun loadNativeAds(context: Context, place: String) {
        // Premium users return here before any ad request is made.
        if (service.pref.isPremium()) {
            return
        }
        val audience = getAudienceName(context, place)
        // An empty audience skips both networks, not just the first. For example,
        // "mypage_timeline" has an AdMob unit but no audience entry, so it never loads an ad.
        if (audience.isNotEmpty()) {
            // Asks for up to 5 ads in one batch.
            val nativeAdsManager = NativeAdsManager(context, audience, 5)
            nativeAdsManager.setListener(object : NativeAdsManager.Listener {
                // Only one ad is taken from the batch per load and pushed to subscribers.
                override fun onAdsLoaded() {
                    (adSubject as PublishSubject<Any>).onNext(nativeAdsManager.nextNativeAd())
                }

                // Any error from the first network retries the same place through AdMob.
                override fun onAdError(error: AdError?) {
                    loadAdMob(context, place)
                }
            })
            // Asks the SDK to cache all media before onAdsLoaded fires.
            nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL)
        }
    }

    /**
     * get ad unit id
     */
    private fun getAdUnitId(context: Context, place: String): String {
        if ( "production" == "staging") {
            return context.getString(R.string.admob_native_test)
        }
        // This key set differs from getAudienceName's. For example, "setting" has an audience but
        // no unit, so a failed first attempt ends with no ad.
        return when (place) {
            "timeline" -> context.getString(R.string.admob_native_timeline)
            "mypage_timeline" -> context.getString(R.string.admob_native_mypage_timeline)
            "user" -> context.getString(R.string.admob_native_user)
            "group" -> context.getString(R.string.admob_native_group)
            "current_prayer" -> context.getString(R.string.admob_native_current_prayer)
            "chant_item" -> context.getString(R.string.admob_native_chant_item)
            "mypage_chant" -> context.getString(R.string.admob_native_mypage_chant)
            "mypage_chant_other" -> context.getString(R.string.admob_native_mypage_chant_other)
            "notification" -> context.getString(R.string.admob_native_notification)
            else -> ""
        }
    }

    /**
     * get ad audience name from place
     */
    private fun getAudienceName(context: Context, place: String): String {
        return when (place) {
            "timeline" -> context.getString(R.string.audience_timeline)
            "mypage" -> context.getString(R.string.audience_mypage_list)
            "user" -> context.getString(R.string.audience_user)
            "group" -> context.getString(R.string.audience_group)
            "record_custom" -> context.getString(R.string.audience_record_custom)
            "current_prayer" -> context.getString(R.string.audience_current_prayer)
            "chant_item" -> context.getString(R.string.audience_chant_item)
            "notification" -> context.getString(R.string.audience_notification)
            "chant_setting" -> context.getString(R.string.audience_chant_setting)
            "setting" -> context.getString(R.string.audience_setting)
            else -> ""
        }
    }

    /**
     * load admob
     */
    private fun loadAdMob(context: Context, place: String) {
        val unitId = getAdUnitId(context, place)
        // An unknown place yields "" and nothing is requested.
        if (unitId.isNotEmpty()) {
            val builder = AdLoader.Builder(context, unitId)
            builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                // This can fire once per loaded ad, so adSubject may emit up to three times for
                // one call.
                override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd?) {
                    (adSubject as PublishSubject<Any>).onNext(ad)
                }
            })
            // A failure here emits nothing on adSubject and triggers no further fallback.
            builder.withAdListener(AdLoadFailureListener())
            val adOptions = NativeAdOptions.Builder().build()
            builder.withNativeAdOptions(adOptions)
            val adLoader = builder.build()
            // Requests up to three ads in one call.
            adLoader.loadAds(AdRequest.Builder().build(), 3)
        }
    }

    // admob load failure
    class AdLoadFailureListener : AdListener() {
        override fun onAdFailedToLoad(p0: LoadAdError) {
            super.onAdFailedToLoad(p0)
        }
    }
}
