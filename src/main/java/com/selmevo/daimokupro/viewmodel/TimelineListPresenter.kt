package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.github.chuross.library.ExpandableLayout
import com.selmevo.daimokupro.databinding.SplitFooterBinding
import com.selmevo.daimokupro.databinding.TimelineFilterBinding
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.fragment.TimelineFragment
import com.selmevo.daimokupro.viewmodel.base.BaseListViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import java.util.Locale

/**
 * Pages one timeline: the friends' posts, the public posts (or one user's posts when id is set), or
 * a group's posts (id is the group id). Applause and report requests go out through the subjects.
 */
open class TimelineListPresenter(
    private val activity: Activity,
    private val timelineType: TimelineFragment.TimelineType,
    private val id: String?
) : BaseListViewModel<Timeline>() {

    // the timeline the user wants to report
    val reportSubject: Observable<Timeline> = PublishSubject.create()

    // a timeline whose applause changed
    val timelineSubject: Observable<Timeline> = PublishSubject.create()

    // The public list shows the device language only until all languages are enabled; the choice
    // is kept in Preferences.
    private var allLanguagesEnabled = service.pref.isAllLanguagesEnabled()

    // null asks for every category
    private var category: Int? = null

    // shows the filter header's check marks; set once the header is bound
    private var showChecks = {}

    override fun loadPage(page: Int, refresh: Boolean) {
        val call = when (timelineType) {
            TimelineFragment.TimelineType.Friend -> service.api.getFriendsTimelines(page, DaimokuApi.NUMBER_OF_PAGE)
            TimelineFragment.TimelineType.Group -> service.api.getGroupTimelines(id!!, page, DaimokuApi.NUMBER_OF_PAGE)
            TimelineFragment.TimelineType.Public -> if (id != null) {
                service.api.getTimelinesByUser(id, page, DaimokuApi.NUMBER_OF_PAGE)
            } else {
                // An empty lang asks for posts in every language.
                val language = if (allLanguagesEnabled) "" else Locale.getDefault().language
                service.api.getTimelines(category, language, page, DaimokuApi.NUMBER_OF_PAGE)
            }
        }

        call.enqueue(object : Callback<List<Timeline>> {
            override fun onFailure(call: Call<List<Timeline>>, t: Throwable) {
                (loadFailedSubject as PublishSubject<Void>).onNext(null)
            }

            override fun onResponse(call: Call<List<Timeline>>, response: Response<List<Timeline>>) {
                if (response.errorBody() != null) {
                    (errorSubject as PublishSubject<HttpException?>).onNext(null)
                    errorAlert(activity, response.errorBody())
                    return
                }
                // Page 1 replaces the list and later pages append to it.
                if (page == DaimokuApi.START_PAGE) {
                    items.clear()
                }
                items.addAll(response.body() ?: emptyList())
                (loadedSubject as PublishSubject<Int>).onNext(items.size)
            }
        })
    }

    fun toggleApplause(timeline: Timeline) {
        val isGroup = timelineType == TimelineFragment.TimelineType.Group
        val single = if (timeline.isApplaused) {
            if (isGroup) service.api.unApplauseGroup(timeline.id.toString()) else service.api.unApplause(timeline.id.toString())
        } else {
            if (isGroup) service.api.applauseGroup(timeline.id.toString()) else service.api.applause(timeline.id.toString())
        }
        // The timeline changes only after the server accepts the call; it is emitted either way so
        // the views resync with its state.
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (timeline.isApplaused) {
                    timeline.isApplaused = false
                    timeline.applauseCount--
                    if (!activity.isFinishing) {
                        toast(activity, activity.getString(R.string.Timeline_UnApplaused))
                    }
                } else {
                    timeline.isApplaused = true
                    timeline.applauseCount++
                    if (!activity.isFinishing) {
                        toast(activity, activity.getString(R.string.Timeline_SendApplause))
                    }
                }
                (timelineSubject as PublishSubject<Timeline>).onNext(timeline)
                (itemUpdatedSubject as PublishSubject<Timeline>).onNext(timeline)
            }, { e ->
                if (e is HttpException) {
                    errorAlert(activity, e.response()?.errorBody())
                } else {
                    errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }
                (timelineSubject as PublishSubject<Timeline>).onNext(timeline)
                (itemUpdatedSubject as PublishSubject<Timeline>).onNext(timeline)
            })
    }

    /**
     * Asks before reporting; the report itself is sent from the screen reportSubject opens.
     */
    fun showReportDialog(timeline: Timeline) {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.Others_ReportTitle))
            .setPositiveButton(activity.getString(R.string.Others_Report)) { dialog, _ ->
                (reportSubject as PublishSubject<Timeline>).onNext(timeline)
                dialog.dismiss()
            }
            .setNeutralButton(activity.getString(R.string.Cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Switches the public list between the device language and every language, and reloads it.
     */
    fun setAllLanguagesEnabled(enabled: Boolean) {
        allLanguagesEnabled = enabled
        service.pref.setAllLanguagesEnabled(enabled)
        showChecks()
        refresh()
    }

    /**
     * Puts the language and category filter above the public list.
     */
    fun bindView(binding: SplitFooterBinding) {
        val filterBinding = DataBindingUtil.inflate<TimelineFilterBinding>(
            LayoutInflater.from(activity), R.layout.item_timeline_filter, binding.headerContainer, false
        )
        showChecks = {
            filterBinding.currentCheck.visibility = if (allLanguagesEnabled) View.INVISIBLE else View.VISIBLE
            filterBinding.globalCheck.visibility = if (allLanguagesEnabled) View.VISIBLE else View.INVISIBLE
        }
        showChecks()
        filterBinding.currentContainer.setOnClickListener {
            setAllLanguagesEnabled(false)
            showChecks()
        }
        filterBinding.globalContainer.setOnClickListener {
            setAllLanguagesEnabled(true)
            showChecks()
        }
        filterBinding.langButton.setOnClickListener { toggle(filterBinding.firstExpandable) }
        filterBinding.expandButton.setOnClickListener { toggle(filterBinding.secondExpandable) }
        filterBinding.radioGroup.setOnCheckedChangeListener { group, _ ->
            category = when (group.checkedRadioButtonId) {
                R.id.cat0_Btn -> 0
                R.id.cat1_Btn -> 1
                R.id.cat2_Btn -> 2
                else -> null
            }
            refresh()
        }
        binding.headerContainer.addView(filterBinding.root)
    }

    // Opens a closed part of the header, closes an open one.
    private fun toggle(part: ExpandableLayout) = if (part.isExpanded) part.collapse() else part.expand()
}
