/*
 * Feeds a RecyclerView with users who are currently chanting, interleaving ads through the
 * AdsListAdapter base and hiding rows that have no prayer or repeat one behind empty holders.
 * getItemViewType decides the kind of each row, onCreateViewHolder builds the matching holder and
 * onBindViewHolder fills it. Ad rows get a random Facebook ad or, failing that, a random AdMob ad,
 * while user rows get a chanting-since label and a throttled pray button. Button taps are pushed
 * as users into selectionSubject, which callers observe through subject. myId stops a user from
 * praying for themselves, and context supplies localized country names.
 */
package com.selmevo.daimokupro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ViewholderUserBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.FacebookAdViewHolder
import com.selmevo.daimokupro.viewholder.CountAdViewHolder
import com.selmevo.daimokupro.viewholder.CurrentPrayerViewHolder
import com.selmevo.daimokupro.viewholder.EmptyViewHolder
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.CurrentPrayer
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class PrayerListAdapter(private val myId: String, service: DaimokuService, private val context: Context) :
    AdsListAdapter<CurrentPrayer, CurrentPrayerViewHolder>(
        CurrentPrayer::class.java, CurrentPrayerViewHolder::class.java, service
    ) {
    /**
     * Typed as Observable but created as a PublishSubject, so the click handlers cast it back in
     * order to emit; subscribers only see taps made after they subscribe.
     */
    private val selectionSubject: Observable<User> = PublishSubject.create<User>()
    /**
     * Ad types from the base class win. Otherwise a row without a prayer, or the last of several
     * rows sharing one prayer id, becomes TYPE_EMPTY. Example: three rows with prayer id "a" show
     * the first two and blank the third.
     */
    override fun getItemViewType(position: Int): Int {
        val superType = super.getItemViewType(position)
        return if (superType == TYPE_ADS || superType == TYPE_ADMOB) {
            superType
        } else {
            val item = getItem(position)
            if (item.prayer == null) {
                TYPE_EMPTY
            } else {
                val all = items.filter { it.prayer?.id == item.prayer!!.id }
                if (all.size > 1 && all.last() == item) {
                    TYPE_EMPTY
                } else {
                    TYPE_ITEM
                }
            }
        }
    }

    /**
     * Rows are keyed by the prayer's id, or null when the row has no prayer.
     */
    override fun getItemKey(position: Int): String? {
        return getItem(position).prayer?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmptyViewHolder) {
            return
        }
        // With no items, every bound holder is taken to be an ad holder, and Facebook ads are
        // preferred whenever any are loaded.
        if (items.size == 0) {
            if (facebookAds.isNotEmpty()) {
                (holder as FacebookAdViewHolder).bind(facebookAds.random())
            } else {
                bindNativeAd(admobAds.random(), (holder as CountAdViewHolder).binding)
            }
            return
        }
        // Ad slots inside a non-empty list use the same Facebook-first choice.
        if (isAdPosition(position)) {
            if (facebookAds.isNotEmpty()) {
                (holder as FacebookAdViewHolder).bind(facebookAds.random())
            } else {
                bindNativeAd(admobAds.random(), (holder as CountAdViewHolder).binding)
            }
            return
        }
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder as CurrentPrayerViewHolder
        val binding = holder.binding as ViewholderUserBinding
        binding.prayed = true
        // compute status message
        val currentProfile = holder.service.pref.user
        val langs = LanguageProvider(context)
        var ipstatus = ""

        // The country suffix appears only when both countries are known and differ. Codes are
        // 1-based, so "3" reads countryNames()[2]; a non-numeric or out-of-range code leaves the
        // suffix blank.
        if (item.prayer?.country != null && currentProfile != null && item.prayer!!.country != currentProfile.country) {
            try {
                ipstatus =
                    " | " + langs.countryNames()[item.prayer!!.country.toInt() - 1]
            } catch (e: Exception) {
                ipstatus = ""
            }
        }
        // prayedSince is held in seconds, so it is multiplied by 1000 for formatClockTime.
        binding.name = holder.itemView.context.getString(R.string.Home_ChantingSince01) + DateUtils2.formatClockTime(item.prayedSince * 1000) + holder.itemView.context.getString(
            R.string.Home_ChantingSince02
        ) + ipstatus

        // handle prayed button pressed
        RxView.clicks(binding.buttonPrayed.button).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                // Taps within one second of an accepted tap are dropped. An unselected row plays
                // the animation, unless it is the viewer's own, which shows an error toast and
                // emits nothing; an already selected row emits without animating.
                if (!item.prayer!!.selected) {
                    if (item.prayer!!.id == myId) {
                        holder.itemView.context.toast(
                            holder.itemView.context.getString(R.string.Home_PrayedYourselfError)
                        )
                        return@subscribe
                    }

                    binding.buttonPrayed.icon.playAnimation()
                }

                (subject as PublishSubject<User>).onNext(item.prayer)
            }
    }

    /**
     * Fills the compact AdMob layout's headline and icon; a missing icon hides the view but keeps
     * its space. setNativeAd is called last, after the asset views are populated.
     */
    override fun bindNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        val icon = nativeAd.icon
        if (icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
    }

    val subject: Observable<User>
        get() = selectionSubject

    /**
     * Empty and Facebook holders are built reflectively through their ViewGroup constructor, AdMob
     * rows inflate the minimal layout, and every other type falls through to the base class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_EMPTY) {
            EmptyViewHolder::class.java.getConstructor(ViewGroup::class.java).newInstance(parent)
        } else if (viewType == TYPE_ADMOB) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.viewholder_admob_min, parent, false)
            CountAdViewHolder(view)
        } else if (viewType == TYPE_ADS) {
            FacebookAdViewHolder::class.java.getConstructor(ViewGroup::class.java).newInstance(parent)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }
}
