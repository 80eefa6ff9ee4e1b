/*
 * Interleaves native ads from two ad networks into a RecyclerView list of bound items, and hides
 * rows whose key is flagged. Counting, typing and binding rows all use one mapping. Fixed slot
 * positions become ad rows once any ad has been added, and every other position is shifted down by
 * the number of slots before it to find its item. getItemViewType picks the holder type that
 * onCreateViewHolder builds, and onBindViewHolder casts the holder back to that type, so the three
 * must agree. Item taps and ad-label taps are pushed out through two subjects exposed as
 * observables.
 */
package com.selmevo.daimokupro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.realm.BanUser
import com.selmevo.daimokupro.viewholder.EmptyViewHolder
import com.selmevo.daimokupro.viewholder.NativeAdDetailViewHolder
import com.selmevo.daimokupro.viewholder.NativeAdViewHolder
import com.facebook.ads.NativeAd
import com.jakewharton.rxbinding.view.RxView
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.subjects.PublishSubject

abstract class AdsListAdapter<T, E : BindingViewHolder<in T>>(private val entity: Class<T>, private val clazz: Class<E>, private val service: DaimokuService) : ObservableListAdapter<T>() {
    /**
     * Created as a PublishSubject but exposed read-only; onBindViewHolder casts it back to emit
     * the adapter position and the bound item of each tap.
     */
    val itemClicks: Observable<kotlin.Pair<Int, T>> = PublishSubject.create()
    /**
     * Emits null whenever an ad label or AdChoices view is tapped, for either network.
     */
    val adClicks: Observable<Void?> = PublishSubject.create()
    /**
     * Once either ad list is non-empty, ad slots appear; Facebook ads take precedence over AdMob
     * ones in both typing and binding.
     */
    val facebookAds: MutableList<NativeAd> = ArrayList()
    val admobAds: MutableList<com.google.android.gms.ads.nativead.NativeAd> = ArrayList()

    open fun getItem(position: Int): T {
        if (items.size == 0)
            // With no items, the only row is an ad, so a blank instance from entity's no-arg
            // constructor is returned instead of indexing the empty list.
            return entity.newInstance()

        // Skip the ad slots that come before this position
        var adsBefore = 0
        if (facebookAds.size > 0 || admobAds.size > 0) {
            val adBeforePositions = ArrayList<Int>()
            // Counts slots strictly before position, so position 5 skips slot 3 and maps to
            // items[4].
            for (adPosition in AD_POSITIONS) {
                if (adPosition < position) {
                    adBeforePositions.add(adPosition)
                }
            }
            adsBefore = adBeforePositions.size
        }

        return items[position - adsBefore]
    }

    override fun getItemCount(): Int {
        var itemCount = super.getItemCount()
        var adCount = 0

        // One row is added per ad slot below the row count so far, so 20 items give slots 3, 10 and 16,
        // for 23 rows. With ads but no items, a single row is reported so one ad alone is shown.
        if (facebookAds.size > 0 || admobAds.size > 0) {
            val adBeforePositions = ArrayList<Int>()
            for (adPosition in AD_POSITIONS) {
                // The bound grows with each slot added, which relies on AD_POSITIONS being in
                // ascending order.
                if (adPosition < super.getItemCount() + adBeforePositions.size) {
                    adBeforePositions.add(adPosition)
                }
            }
            adCount = adBeforePositions.size
            if (itemCount == 0)
                itemCount = 1
        }
        return itemCount + adCount
    }

    override fun getItemViewType(position: Int): Int {
        if (items.size == 0) {
            // Only reached with ads present, since getItemCount reports zero rows when there are
            // neither items nor ads.
            return if (facebookAds.isNotEmpty()) TYPE_ADS else TYPE_ADMOB
        }

        if (isAdPosition(position)) {
            return if (facebookAds.isNotEmpty()) TYPE_ADS else TYPE_ADMOB
        }
        // A key found by service.contain or BanUser.contain turns the row into an empty
        // placeholder; the default null key keeps every row a normal item.
        getItemKey(position)?.let {
            return if (service.contain(it) || BanUser.contain(it)) TYPE_EMPTY else TYPE_ITEM
        }
        return TYPE_ITEM
    }

    /**
     * Types other than the two NativeAd classes are ignored, yet the whole list is still
     * refreshed.
     */
    fun addAd(ad: Any) {
        when (ad) {
            is NativeAd -> {
                facebookAds.add(ad)
            }
            is com.google.android.gms.ads.nativead.NativeAd -> {
                admobAds.add(ad)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Subclasses override this to supply the key checked against service and BanUser in
     * getItemViewType.
     */
    open fun getItemKey(position: Int): String? {
        return null
    }

    fun isAdPosition(position: Int): Boolean {
        // Requires an ad to exist, so slot positions stay ordinary item rows until any ad has been
        // added.
        return AD_POSITIONS.contains(position) && (facebookAds.isNotEmpty() || admobAds.isNotEmpty())
    }

    open fun bindNativeAd(nativeAd: com.google.android.gms.ads.nativead.NativeAd, adView: NativeAdView) {
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction

        val nativeAdImage = nativeAd.icon
        if (nativeAdImage == null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between ads with and without icons.
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAdImage.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        (adView.findViewById<View>(R.id.ad_label) as TextView).setOnClickListener { (adClicks as PublishSubject<Void>).onNext(null) }

        // Called after the asset views are filled, registering the ad with its view.
        adView.setNativeAd(nativeAd)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows for flagged keys get nothing bound.
        if (holder is EmptyViewHolder) {
            return
        }

        if (items.size == 0) {
            if (facebookAds.isNotEmpty()) {
                (holder as NativeAdDetailViewHolder).let {
                    // A random ad is picked on every bind, so the same slot can show different ads
                    // as it scrolls back into view.
                    it.bind(facebookAds.random())
                    it.adChoicesView?.setOnClickListener { (adClicks as PublishSubject<Void>).onNext(null) }
                }
            } else {
                val nativeAd = admobAds.random()
                bindNativeAd(nativeAd, (holder as NativeAdViewHolder).binding)
            }
            return
        }

        if (isAdPosition(position)) {
            if (facebookAds.isNotEmpty()) {
                (holder as NativeAdDetailViewHolder).let {
                    it.bind(facebookAds.random())
                    it.adChoicesView?.setOnClickListener { (adClicks as PublishSubject<Void>).onNext(null) }
                }
            } else {
                val nativeAd = admobAds.random()
                bindNativeAd(nativeAd, (holder as NativeAdViewHolder).binding)
            }
        } else {
            val item = getItem(position)
            (holder as BindingViewHolder<Any>).bind(item as Any)
            // throttleFirst drops taps within a second of the first one; the emitted position is
            // the one captured when this row was bound.
            RxView.clicks(holder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        (itemClicks as PublishSubject<kotlin.Pair<Int, T>>).onNext(kotlin.Pair<Int, T>(position, item))
                    }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == TYPE_EMPTY) {
            // Holder classes built by reflection must declare a public constructor taking a
            // ViewGroup, or getConstructor throws NoSuchMethodException.
            return EmptyViewHolder::class.java.getConstructor(ViewGroup::class.java).newInstance(parent) as RecyclerView.ViewHolder
        } else if (i == TYPE_ADMOB) {
            val unifiedNativeLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_admob_ad, parent, false)
            return NativeAdViewHolder(unifiedNativeLayoutView)
        } else if (i == TYPE_ADS) {
            return NativeAdDetailViewHolder::class.java.getConstructor(ViewGroup::class.java).newInstance(parent) as RecyclerView.ViewHolder
        }
        // Regular rows use the holder class passed to the constructor, with the same constructor
        // requirement.
        return clazz.getConstructor(ViewGroup::class.java).newInstance(parent) as RecyclerView.ViewHolder
    }

    /**
     * getItemViewType returns the TYPE_ values and onCreateViewHolder switches on them; no ads are
     * placed past the last slot, 210.
     */
    companion object {
        val TYPE_ITEM: Int = 0
        val TYPE_EMPTY: Int = 1
        val TYPE_ADMOB: Int = 2
        val TYPE_ADS: Int = 3
        // Adapter positions at which an ad slot is shown
        private val AD_POSITIONS: List<Int> = listOf(3, 10, 16, 23, 30, 40, 50, 60, 75, 90, 105, 120, 150, 180, 210)
    }
}
