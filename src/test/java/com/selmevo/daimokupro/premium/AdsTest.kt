package com.selmevo.daimokupro.premium

import android.view.View
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdsManager
import com.google.android.gms.ads.AdView
import com.selmevo.daimokupro.databinding.StatsDetailBinding
import com.selmevo.daimokupro.timer.TimerAppTest
import com.selmevo.daimokupro.ui.activity.FindActivity
import com.selmevo.daimokupro.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The ad services can't be reached from here (the AdMob stand-in and the served Audience
 * Network SDK both answer unavailable), so these tests see which requests the app makes: the two
 * shadows below note the Audience Network loads in place of the SDK's own (which only fails here).
 */
@Config(shadows = [AdsTest.NotedNativeAd::class, AdsTest.NotedAdsManager::class])
class AdsTest : TimerAppTest() {

    companion object {
        val requests = mutableListOf<String>()
    }

    @Implements(NativeAdBase::class)
    class NotedNativeAd {
        @Implementation
        fun loadAd(config: NativeAdBase.NativeLoadAdConfig) {
            requests += "native ad"
        }
    }

    @Implements(NativeAdsManager::class)
    class NotedAdsManager {
        @Implementation
        fun loadAds(flag: NativeAdBase.MediaCacheFlag) {
            requests += "list ads"
        }
    }

    @Before
    fun noRequestsYet() = requests.clear()

    /** Home, a paged list (Find users) and the settings screen; the Home banner's listener after its request. */
    private fun openAdScreens(): AdView {
        val home = content<StatsDetailBinding>(launch()).adView
        Robolectric.buildActivity(FindActivity::class.java).setup()
        Robolectric.buildActivity(SettingActivity::class.java).setup()
        advance(1_000)
        return home
    }

    /** Home asks AdMob for its banner (collapsed when none comes); lists and settings ask Audience Network. */
    @Test
    fun adsAreRequestedForNonPremiumUsers() {
        signUp()
        val banner = openAdScreens()
        assertNotNull(banner.adListener)
        assertEquals(View.GONE, banner.visibility)
        assertEquals(listOf("list ads", "native ad"), requests)
    }

    /** Check: a premium user's screens request no ad at all. */
    @Test
    fun noAdIsRequestedForPremiumUsers() {
        signUp()
        becomePremium(app.pref.userId)
        val banner = openAdScreens()
        assertNull(banner.adListener)
        assertEquals(listOf<String>(), requests)
    }
}
