/*
 * Builds a settings form of six dropdown rows and writes the chosen indexes back to stored
 * preferences. Property initializers create one adapter per option list and the row descriptions.
 * Init then inflates a row for each entry, fills its spinner with the matching adapter and stored
 * index, and places it in one of three containers. Each spinner's listener records its position in
 * selectedPositions, keyed by row index. saveSettings copies those entries into the preferences
 * and, two seconds later, ends loading, shows a toast and emits on saveSignal.
 */
package com.selmevo.daimokupro.viewmodel

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.BaseContainerBinding
import com.selmevo.daimokupro.databinding.EditSettingsBinding
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.activity.GoalSettingActivity
import com.selmevo.daimokupro.ui.base.BaseViewModel
import rx.Observable
import rx.subjects.PublishSubject

class GoalSettingPresenter(
    private val activity: GoalSettingActivity,
    private val binding: BaseContainerBinding
) : BaseViewModel() {

    // Rx Signal
    val saveSignal: Observable<Void> = PublishSubject.create()

    // Spinner option lists
    private val settingOptions = LanguageProvider(activity)

    // Adapter
    private val publicStatusAdapter = createAdapter(settingOptions.publicStatusOptions())
    private val prayerStatusAdapter = createAdapter(settingOptions.prayerStatusOptions())
    private val showOnHomeAdapter = createAdapter(settingOptions.showOnHomeOptions())
    private val sortByAdapter = createAdapter(settingOptions.sortByOptions())
    private val sortConditionAdapter = createAdapter(settingOptions.sortConditionOptions())
    private val countryFilterAdapter = createAdapter(settingOptions.countryFilterOptions())

    /**
     * Each Triple holds a row title, an unused empty string and a section number. Both
     * bindSpinnerRows and saveSettings use the list position to pick the adapter and preference
     * field, so rows must keep this order. Section 0 goes to the right container, 1 to the left
     * and 2 to the content container.
     */
    private val spinnerItems = listOf(
        Triple(activity.getString(R.string.Group_PublicStatus), "", 0),
        Triple(activity.getString(R.string.PrayerStatus), "", 0),
        Triple(activity.getString(R.string.ShowOnHome), "", 1),
        Triple(activity.getString(R.string.Sortby), "", 1),
        Triple(activity.getString(R.string.SortCondition), "", 1),
        Triple(activity.getString(R.string.FilterByYourCountry),"", 2)
    )

    // State
    val selectedPositions = mutableMapOf<Int, Int>()

    /**
     * Kotlin runs this block after the properties declared above it, so the adapters, row list and
     * selectedPositions must stay declared before it.
     */
    init {
        bindSpinnerRows()
        showNativeAd(activity, binding.nativeAdContainer, activity.getString(R.string.audience_chant_setting))
    }

    // -------------------------------------------------------------------------
    // Helper: create adapter
    // -------------------------------------------------------------------------
    private fun createAdapter(list: List<String>) =
        ArrayAdapter(activity, R.layout.item_spinner, list)

    // -------------------------------------------------------------------------
    // UI: Build form rows into correct containers
    // -------------------------------------------------------------------------
    private fun bindSpinnerRows() {
        // The index selects the adapter and preference and keys selectedPositions. A section
        // outside 0 to 2 leaves the container null, so the final addView throws.
        spinnerItems.forEachIndexed { index, (title, _, section) ->

            // Select target container
            val targetContainer = when (section) {
                0 -> binding.rightLayout
                1 -> binding.leftLayout
                2 -> binding.contentLayout
                else -> null
            }

            // Create view
            val v = LayoutInflater.from(activity)
                .inflate(R.layout.item_form_target, targetContainer, false)
            // The row is inflated unattached so it can be bound first and added explicitly at the
            // end; the shared row layout carries a text input as well as the spinner, so the input
            // is hidden.
            val itemBinding = DataBindingUtil.bind<EditSettingsBinding>(v)!!
            itemBinding.description = title
            itemBinding.inputText.visibility = View.GONE
            itemBinding.spinner.visibility = View.VISIBLE

            // Adapter + Saved Setting
            val savedIndex = when (index) {
                0 -> { itemBinding.spinner.adapter = publicStatusAdapter;  service.pref.publicStatusIndex }
                1 -> { itemBinding.spinner.adapter = prayerStatusAdapter;  service.pref.prayerStatusIndex }
                2 -> { itemBinding.spinner.adapter = showOnHomeAdapter;    service.pref.showOnHomeIndex }
                3 -> { itemBinding.spinner.adapter = sortByAdapter;        service.pref.sortByIndex }
                4 -> { itemBinding.spinner.adapter = sortConditionAdapter; service.pref.sortConditionIndex }
                5 -> { itemBinding.spinner.adapter = countryFilterAdapter; service.pref.countryFilterIndex }
                else -> 0
            }

            itemBinding.spinner.setSelection(savedIndex)

            // Save selection
            itemBinding.spinner.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                    selectedPositions[index] = (parent as Spinner).selectedItemPosition
                }
                override fun onNothingSelected(p0: AdapterView<*>?) {
                    // Clearing the selection records 0, so a save then stores the first option.
                    selectedPositions[index] = 0
                }
            }

            // Add view
            targetContainer!!.addView(v)
        }
    }

    // -------------------------------------------------------------------------
    // Save logic
    // -------------------------------------------------------------------------
    fun saveSettings() {
        // Loading is switched on here; the delayed callback toggles it off only if the activity is
        // not finishing.
        toggleLoading(activity)

        // Only rows present in the map are written, so a row whose listener never fired keeps its
        // stored preference; keys outside 0 to 5 are ignored.
        for (key in selectedPositions.keys) {
            val pos = selectedPositions[key]!!

            when (key) {
                0 -> service.pref.publicStatusIndex = pos
                1 -> service.pref.prayerStatusIndex = pos
                2 -> service.pref.showOnHomeIndex = pos
                3 -> service.pref.sortByIndex = pos
                4 -> service.pref.sortConditionIndex = pos
                5 -> service.pref.countryFilterIndex = pos
            }
        }

        // Report completion after a short delay
        Handler().postDelayed({
            // A finishing activity skips the loading toggle and toast, but saveSignal still emits
            // either way.
            if (!activity.isFinishing) {
                toggleLoading(activity)
                activity.toast(activity.getString(R.string.Prayer_SettingSaved))
            }
            (saveSignal as PublishSubject<Void>).onNext(null)
        }, 2000)
    }
}
