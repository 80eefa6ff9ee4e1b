/*
 * Base screen that draws a settings list built from getItems() into the container view and loads a
 * native ad. onCreate sets the layout, keeps its AdLayoutBinding and schedules the ad load.
 * onResume calls populateItems, which clears the container and inflates one row per SettingItem
 * according to its type. Default rows forward throttled clicks to onItemClick; subclasses override
 * that together with getItems.
 */
package com.selmevo.daimokupro.ui.activity.base

import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.AdLayoutBinding
import com.selmevo.daimokupro.databinding.ImageToggleBinding
import com.selmevo.daimokupro.databinding.TextPairBinding
import com.selmevo.daimokupro.databinding.TextValueBinding
import com.selmevo.daimokupro.databinding.TitleBinding
import com.selmevo.daimokupro.monetization.NativeAdPresenter
import com.jakewharton.rxbinding.view.RxView
import kotlinx.android.synthetic.main.activity_setting.*
import java.util.concurrent.TimeUnit

abstract class SettingListActivity : BaseActivity() {
    /**
     * Called with the row's index in getItems(), with headers and spaces counted; it does nothing
     * unless overridden.
     */
    open fun onItemClick(position: Int) {}
    /**
     * Set in onCreate from the activity_setting layout; it provides the native ad container.
     */
    lateinit var binding: AdLayoutBinding

    open fun populateItems() {
        // This runs on every resume, so the old rows are removed first to avoid duplicates.
        container.removeAllViews()
        for (index in 0 until getItems().size) {
            val item = getItems()[index]
            // Header, Space, Summary and Detail are matched explicitly; Default falls to the else
            // branch, which is the only row given a click handler.
            val layout = when {
                item.type == ItemType.Header -> {
                    val value = layoutInflater.inflate(
                            R.layout.item_list_header,
                            container, false)
                    DataBindingUtil.bind<TextValueBinding>(value)!!.setText(item.text)
                    value
                }
                item.type == ItemType.Space -> {
                    layoutInflater.inflate(
                            R.layout.item_list_space,
                            container, false)
                }
                item.type == ItemType.Summary -> {
                    val value = layoutInflater.inflate(
                            R.layout.item_summary,
                            container, false)
                    DataBindingUtil.bind<TitleBinding>(value)!!.setTitle(item.text)
                    value
                }
                item.type == ItemType.Detail -> {
                    val value = layoutInflater.inflate(
                            R.layout.item_setting_detail,
                            container, false)
                    // Detail rows show the item's text as subtitle, detail as title, and active as
                    // the enabled state.
                    val binding = DataBindingUtil.bind<TextPairBinding>(value)!!
                    binding.setSubtitle(item.text)
                    binding.setTitle(item.detail)
                    binding.setEnabled(item.active)
                    value
                }
                else -> {
                    val value = layoutInflater.inflate(
                            R.layout.item_setting,
                            container, false)
                    DataBindingUtil.bind<ImageToggleBinding>(value)!!.apply {
                        setLabel(item.text)
                        setEnabled(item.badge)
                    }
                    // Clicks on the row, at most one per second
                    RxView.clicks(value)
                            .throttleFirst(1L, TimeUnit.SECONDS)
                            .subscribe {
                                // index counts every row, so for [Header, Default, Default] a
                                // click on the last row passes 2, not 1.
                                onItemClick(index)
                            }
                    value
                }
            }
            container.addView(layout)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        val presenter = NativeAdPresenter(service, this, binding.nativeAdContainer, getString(R.string.audience_setting))

        // The ad request starts about one second after creation, posted to the main thread's
        // looper.
        Handler().postDelayed({ presenter.loadAd() }, 1000)
    }

    override fun onResume() {
        super.onResume()
        populateItems()
    }

    /**
     * Defaults to no rows; subclasses override it, and populateItems calls it on each pass of its
     * loop.
     */
    open fun getItems(): Array<SettingItem> = arrayOf()
}
