/*
 * Shows a paged list of timeline posts whose kind (friend, public or group) and optional id come
 * from the arguments that newInstance writes and onCreate reads. The createPresenter and
 * createAdapter overrides build the presenter and adapter, keep them in lateinit fields and
 * subscribe to their RxJava streams. Those subscriptions turn item, share, image, user, like,
 * report and translate clicks into activity launches or presenter calls. Group timelines add the
 * group id to every detail and goal screen they open. For the public timeline with no id, the
 * presenter is bound to the view and the user is asked once for a language choice, and both steps
 * need mViewModel to be set already.
 */
package com.selmevo.daimokupro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.ui.activity.FileViewerActivity
import com.selmevo.daimokupro.ui.activity.GoalShowActivity
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.selmevo.daimokupro.ui.activity.ReportActivity
import com.selmevo.daimokupro.ui.activity.TimelineDetailActivity
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.adapter.TimelineAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.viewmodel.TimelineListPresenter
import com.selmevo.daimokupro.viewmodel.base.BaseListViewModel

class TimelineFragment : PagedListFragment<Timeline>() {

    enum class TimelineType(val value: Int) {
        Friend(0),
        Public(1),
        Group(2);

        companion object TimelineTypeCompanion {
            // Unknown values fall back to Public
            fun fromValue(i: Int): TimelineType {
                // Returns on the first enum entry whose value matches; for example, 2 skips Friend
                // (0) and Public (1) and returns Group.
                for (type in values()) {
                    return if(type.value == i) {
                        type
                    } else {
                        continue
                    }
                }
                return Public
            }
        }
    }

    /**
     * Set only by createPresenter; reading it before that runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: TimelineListPresenter
    /**
     * Set only by createAdapter; its translations map, keyed by post id, holds the results from
     * the translate dialog.
     */
    lateinit var mAdapter: TimelineAdapter

    override fun createPresenter(): BaseListViewModel<Timeline> {
            // Every call builds a new presenter and subscribes to it again.
            // mViewModel always holds the last one built, which the like, report and language
            // handlers call. Throws if the fragment is not attached to an activity.
            mViewModel = TimelineListPresenter(this.activity!!, timelineType, argId)
            // Each report request opens ReportActivity with the emitted post's id as a string, and
            // the type extra tells group posts apart from other timelines; the emitted item must
            // be non-null.
            mViewModel.reportSubject
                .subscribe(
                    {
                        val intent = Intent(this.context, ReportActivity::class.java)
                        intent.putExtra(ReportActivity.extraType, if(timelineType == TimelineType.Group) "GroupTimeline" else "Timeline")
                        intent.putExtra(ReportActivity.extraId, it!!.id.toString())
                        this.startActivity(intent)
                    },
                    IgnoreErrorAfterSubmit
                )
            return mViewModel
        }

    /**
     * Each call builds a new adapter and subscribes to all of its click streams; like and report
     * clicks go to mViewModel, so they reach whichever presenter was built last.
     */
    override fun createAdapter(): ObservableListAdapter<Timeline> {
            mAdapter = TimelineAdapter(this.service, timelineType)
            mAdapter.itemClicks
                .subscribe(
                    {
                        // Chant items open the goal screen with the chant item as JSON, replies
                        // open the post they answer, and every other type opens its own detail;
                        // for the first two the referenced object must be non-null.
                        if(it.second.type == Timeline.ItemType.ChantItem) {
                            val intent = Intent(this.context, GoalShowActivity::class.java)
                            intent.putExtra(GoalShowActivity.extraKeys.chantItemExtraKey, it.second.chantItem!!.toJson())
                            // Only group timelines pass argId, here as the group id extra.
                            if(timelineType == TimelineType.Group) {
                                intent.putExtra(GoalShowActivity.extraKeys.groupIdExtraKey, argId)
                            }
                            this.startActivity(intent)
                        } else if(it.second.type == Timeline.ItemType.Reply) {
                            val intent = Intent(this.context, TimelineDetailActivity::class.java)
                            intent.putExtra(TimelineDetailActivity.timelineKey, it.second.replyOriginTimeline!!.toJson())
                            if(timelineType == TimelineType.Group) {
                                intent.putExtra(TimelineDetailActivity.groupIdKey, argId)
                            }
                            this.startActivity(intent)
                        } else {
                            val intent = Intent(this.context, TimelineDetailActivity::class.java)
                            intent.putExtra(TimelineDetailActivity.timelineKey, it.second.toJson())
                            if(timelineType == TimelineType.Group) {
                                intent.putExtra(TimelineDetailActivity.groupIdKey, argId)
                            }
                            this.startActivity(intent)
                        }
                    },
                    IgnoreErrorAfterItemClick
                )
            // Opens the poster's profile, so the post must carry a user.
            mAdapter.detailClicks.subscribe({ this.openUserById(it.user!!.id) }, IgnoreErrorAfterUserClick)
            // Share opens the same detail screen as a plain post tap, adding showKeyboardKey set
            // to true.
            mAdapter.shareClicks.subscribe({
                val intent = Intent(this.context, TimelineDetailActivity::class.java)
                intent.putExtra(TimelineDetailActivity.timelineKey, it.toJson())
                if(timelineType == TimelineType.Group) {
                    intent.putExtra(TimelineDetailActivity.groupIdKey, argId)
                }
                intent.putExtra(TimelineDetailActivity.showKeyboardKey, true)
                this.startActivity(intent)
            }, IgnoreErrorAfterDetail)
            mAdapter.likeClicks.subscribe({ this.mViewModel.toggleApplause(it) }, IgnoreErrorAfterFavorite)
            mAdapter.reportClicks.subscribe({ this.mViewModel.showReportDialog(it)}, IgnoreErrorAfterPin)
            mAdapter.imageClicks
                .subscribe(
                    {
                        val intent = Intent(this.context, FileViewerActivity::class.java)
                        // The viewer gets a count of 1 and a single path stored under the prefix
                        // key with "0" appended.
                        intent.putExtra(FileViewerActivity.photoCountKey, 1)
                        intent.putExtra(FileViewerActivity.photoPathPrefixKey + "0", it)
                        this.startActivity(intent)
                    },
                    IgnoreErrorAfterFileView
                )
            // Users who are not premium are sent to PremiumActivity, and no dialog opens.
            mAdapter.translateClicks.subscribe(
                { timeline ->
                    // Translation is a premium feature
                    if(!service.pref.isPremium()) {
                        this.startActivity(Intent(this.requireContext(), PremiumActivity::class.java))
                        return@subscribe
                    }
                    TranslateDialogFragment.newInstance("Timeline", timeline.id.toString(), timeline.lang)
                        .also { f ->
                            f.resultSubject.subscribe(
                                {
                                    // Results are stored by post id and the whole list is redrawn,
                                    // so a later result for the same post replaces the earlier
                                    // one.
                                    mAdapter.translations[timeline.id] = it
                                    mAdapter.notifyDataSetChanged()
                                },
                                IgnoreErrorAfterTranslate
                            )
                        }
                        .show(this.requireActivity().supportFragmentManager, "")
                },
                IgnoreErrorAfterTranslateAction
            )
            return mAdapter
        }

    /**
     * Stays Friend until onCreate reads the arguments; argId stays null when newInstance was given
     * no id.
     */
    private var timelineType = TimelineType.Friend
    private var argId: String? = null

    /**
     * Group and public timelines reload on every resume, and friend timelines do not.
     */
    override fun shouldLoadOnResume(): Boolean
        = this.timelineType == TimelineType.Group || this.timelineType == TimelineType.Public

    override fun getFilter(): String
        = "timeline"

    override fun getEmptyImageRes(): Int
        = R.drawable.img_msg

    /**
     * Only the friend timeline has a real empty message; the other types show the loading text
     * when their list is empty.
     */
    override fun getEmptyTitleRes(): Int {
            return if (this.timelineType == TimelineType.Friend) {
                R.string.Timeline_NoFriendPost
            } else {
                R.string.loading
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the arguments that newInstance sets; a missing type key reads as 0 and so gives
        // Friend.
        this.timelineType = TimelineType.fromValue(this.arguments!!.getInt(argTypeKey))
        this.argId = this.arguments!!.getString(argIdKey)
    }

    override fun onResume() {
        super.onResume()

        // Ask once for the public timeline's language setting
        if (this.timelineType == TimelineType.Public && this.argId == null && this.service.pref.hasShownLanguagePrompt().not()) {
            // The flag is saved before the dialog shows, so closing the dialog without a choice
            // still stops any later prompt.
            this.service.pref.setShownLanguagePrompt(true)

            TimelineDialogFragment()
                .also {
                    it.selectionSubject.subscribe(
                        {
                            // Uses mViewModel, which must already be set by createPresenter. The
                            // dialog emits true for the device language, so all languages is the opposite.
                            mViewModel.setAllLanguagesEnabled(!it)
                        },
                        IgnoreErrorAfterPrompt
                    )
                }
                .show(this.fragmentManager!!, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Group timelines keep the default empty view; a timeline opened with an id hides the
        // empty image; only the public timeline with no id binds the presenter.
        if(this.timelineType == TimelineType.Group) {
            return
        } else if(this.argId != null) {
            this.listBinding.emptyImage.visibility = View.GONE
        } else if (this.timelineType == TimelineType.Public && this.argId == null) {
            // Reads mViewModel, so createPresenter must have run before this point, or the
            // lateinit read throws.
            this.mViewModel.bindView(binding)
        }
    }

    companion object factory {
        val argTypeKey: String = "arg_type"
        val argIdKey: String = "arg_id"

        /**
         * Stores the type as an int that fromValue maps back, and writes the id key only when an
         * id is given; for example, newInstance(2) gives a group timeline whose argId is null.
         */
        fun newInstance(type: Int, id: String? = null): TimelineFragment {
            return TimelineFragment()
                .also {
                    it.arguments = Bundle()
                        .apply {
                            putInt(argTypeKey, type)
                            if(id != null) {
                                putString(argIdKey, id)
                            }
                        }
                }
        }
    }
}
