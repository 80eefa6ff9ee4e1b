/*
 * Shows a paged list of notifications and opens the screen each tapped notification points to.
 * createPresenter builds the view model and subscribes to its chant item, group and timeline
 * subjects, and each subject starts its own activity with the item serialized to JSON.
 * createAdapter subscribes to item clicks and switches on the notification type id. Some types
 * open a friend or user screen straight away. Other types pass the related id to one of the view
 * model's load methods. Every subscription sends errors to one of the empty handler objects, so
 * failures produce no visible result.
 */
package com.selmevo.daimokupro.ui.fragment

import android.content.Intent
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.adapter.NotificationAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.model.resource.Notification
import com.selmevo.daimokupro.ui.activity.FriendActivity
import com.selmevo.daimokupro.ui.activity.GoalShowActivity
import com.selmevo.daimokupro.ui.activity.GroupDetailActivity
import com.selmevo.daimokupro.ui.activity.TimelineDetailActivity
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.viewmodel.NotificationListViewModel
import com.selmevo.daimokupro.ui.base.BaseAdViewModel

class NotificationListFragment : PagedListFragment<Notification>() {

    /**
     * This is set in createPresenter, and the click handler dereferences it with !!, so the
     * presenter must be created before any item click is handled.
     */
    private var viewModel: NotificationListViewModel? = null

    override fun getEmptyImageRes(): Int {
        return R.drawable.img_notification
    }

    override fun getEmptyTitleRes(): Int {
        return R.string.Notification_NoNotifications
    }

    override fun getFilter(): String {
        return "notification"
    }

    override fun createPresenter(): BaseAdViewModel<Notification> {
        viewModel = NotificationListViewModel(activity!!)

        // Every emitted chant item opens GoalShowActivity with the item as JSON.
        viewModel!!.getChantItemSubject().subscribe({item ->
            val intent = Intent(context, GoalShowActivity::class.java)
            intent.putExtra(GoalShowActivity.chantItemExtraKey, toJson(item))
            // The group id extra is added only when the item has a group; otherwise the activity
            // receives only the item JSON.
            item.group?.let {
                intent.putExtra(GoalShowActivity.groupIdExtraKey, it.id.toString())
            }
            startActivity(intent)
        }, ChantErrorHandler)
        
        viewModel!!.getDomeiShodaiGroupSubject().subscribe({group ->
            val intent = Intent(context, GroupDetailActivity::class.java)
            intent.putExtra(GroupDetailActivity.EXTRA_GROUP, toJson(group))
            startActivity(intent)
        }, GroupErrorHandler)
        viewModel!!.getTimelineSubject().subscribe({timeline ->
            val intent = Intent(context, TimelineDetailActivity::class.java)
            intent.putExtra(TimelineDetailActivity.timelineKey, toJson(timeline))
            // As with chant items, the group id is passed only for timelines that carry a group.
            timeline.group?.let {
                intent.putExtra(TimelineDetailActivity.groupIdKey, it.id.toString())
            }
            startActivity(intent)
        }, TimelineErrorHandler)
        return viewModel!!
    }

    override fun createAdapter(): ObservableListAdapter<Notification> {
        val adapter = NotificationAdapter(service)
        // Each click arrives as a pair, and only its second element, the Notification, is used.
        adapter.itemClicks.subscribe( { pair ->
            val notification = pair.second
            // Opens the screen that belongs to the notification type
            when (notification.notificationTypeId) {
                "6" -> {
                    // Type 6 opens FriendActivity with the submit flag set and index 1, while
                    // types 7 to 9 open it with no extras.
                    val intent = Intent(context, FriendActivity::class.java)
                    intent.putExtra(FriendActivity.getSubmitKey(), true)
                    intent.putExtra(FriendActivity.getSubmitIndexKey(), 1)
                    startActivity(intent)
                }
                "7", "8", "9" -> {
                    val intent = Intent(context, FriendActivity::class.java)
                    startActivity(intent)
                }
                "1" -> {
                    // Type 1 delegates to BaseFragment.openUserById; a null actionUser means
                    // nothing happens.
                    notification.actionUser?.let { openUserById(it.id) }
                }
                "2", "3", "4", "5" -> {
                    // These types hand relatedId to the view model instead of navigating here. Any
                    // type id not listed in this when block falls through with no action.
                    viewModel!!.loadChantItems(notification.relatedId)
                }
                "14", "15", "16", "17" -> {
                    viewModel!!.loadTimeline(notification.relatedId)
                }
                "10" -> {
                    viewModel!!.loadDomeiShodaiGroup(notification.relatedId)
                }
                "18", "19", "20" -> {
                    viewModel!!.loadGroupChantItem(notification.relatedId)
                }
                "24", "23", "22", "21" -> {
                    viewModel!!.loadGroupTimeline(notification.relatedId)
                }
            }
        }, NotificationErrorHandler)
        return adapter
    }

    /**
     * The call is null-safe, so a cache that was never assigned makes it a no-op.
     */
    override fun clearCache() {
        cache?.clear()
    }

    private var cache: HashMap<Any, Any>? = null


    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
