/*
 * Shows one timeline post and lets the user applaud, comment, report it, open its author or image,
 * and, for their own post, edit or delete it through an action sheet. The post arrives as JSON in
 * an intent extra and is handed, together with the optional group id and the layout binding, to a
 * TimelineDetailPresenter. The activity then reacts to the presenter's subjects: it refreshes the
 * view, opens the report screen, clears the input, opens a user, offers comment options or
 * finishes. The post sheet and the comment sheet share this class as listener and are told apart
 * by the tag "comment". The comment field carries the chosen comment from one callback to the
 * next.
 */
package com.selmevo.daimokupro.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ScrollFormBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.hideKeyboard
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.model.resource.TimelineComment
import com.selmevo.daimokupro.model.showKeyboard
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.baoyz.actionsheet.ActionSheet
import com.selmevo.daimokupro.viewmodel.TimelineDetailPresenter

class TimelineDetailActivity : BaseActivity(), ActionSheet.ActionSheetListener {

    private var viewModel: TimelineDetailPresenter? = null
    lateinit var binding: ScrollFormBinding

    private var timeline: Timeline? = null
    private var groupId: String? = null
    /**
     * Set by commentClickSubject before the comment sheet opens, and read when Edit or Delete is
     * chosen. A cancelled comment sheet resets it to null.
     */
    var comment: TimelineComment? = null

    override fun getScreenTitle(): String = getString(R.string.Timeline_PostDetail)

    override fun showRightMenu(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The timeline extra is required: getStringExtra returns null when it is absent, and !!
        // then throws a NullPointerException.
        val json = intent.getStringExtra(timelineExtraKey)!!
        timeline = toObject(json, Timeline::class.java)
        groupId = intent.getStringExtra(groupIdExtraKey)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_timeline_detail)
        binding.timelineItem.userName.setOnClickListener {
            loadUserAndOpen(timeline!!.user!!.id, this)
        }

        binding.timelineItem.commentButton.setOnClickListener {
            binding.postContainer.input.requestFocus()
            showKeyboard(binding.postContainer.input)
        }

        // A progress of 1f shows the animation in its applauded end state and 0f its start, so the
        // initial icon matches the loaded post.
        binding.timelineItem.applause.progress = if (timeline!!.isApplaused) 1f else 0f
        binding.timelineItem.applauseButton.setOnClickListener {

            // The animation plays only when turning applause on. The presenter toggles in both
            // directions, and timelineSubject later resets progress from the new state.
            if (!timeline!!.isApplaused) {
                binding.timelineItem.applause.playAnimation()
            }
            viewModel!!.toggleApplause(timeline!!)
        }

        binding.timelineItem.reportButton.setOnClickListener { viewModel!!.showReportDialog(timeline!!) }

        binding.timelineItem.image.setOnClickListener {
            val viewerActivity = Intent(this, FileViewerActivity::class.java)
            viewerActivity.putExtra(FileViewerActivity.photoCountKey, 1)
            viewerActivity.putExtra("${FileViewerActivity.photoPathPrefixKey}0", timeline!!.imageUrl)
            startActivity(viewerActivity)
        }

        // The click listeners above read viewModel only when clicked, so they can be set before it
        // exists; the subscriptions below need it now.
        viewModel = TimelineDetailPresenter(timeline!!, groupId, this, binding)
        viewModel!!.timelineSubject
                .subscribe({
                    viewModel!!.timeline = it
                    viewModel!!.notifyChange()

                    binding.timelineItem.applause.progress = if (it.isApplaused) 1f else 0f
                }, TimelineErrorHandler)

        viewModel!!.reportSubject
                .subscribe({
                    val reportActivity = Intent(this, ReportActivity::class.java)
                    // The report type depends on whether a group id was passed: a group post is
                    // reported as "GroupTimeline", any other post as "Timeline".
                    if(groupId != null) {
                        reportActivity.putExtra(ReportActivity.extraType, "GroupTimeline")
                    } else {
                        reportActivity.putExtra(ReportActivity.extraType, "Timeline")
                    }
                    reportActivity.putExtra(ReportActivity.extraId, it!!.id.toString())
                    startActivity(reportActivity)
                }, ReportErrorHandler)

        viewModel!!.commentPostedSubject
                .subscribe({
                    binding.postContainer.input.setText("")
                    hideKeyboard()
                }, ClearCommentErrorHandler)

        viewModel!!.userClickSubject
                .subscribe({ loadUserAndOpen(it.id, this) }, UserErrorHandler)

        viewModel!!.commentClickSubject
                .subscribe({ it -> comment = it;showCommentOptionsDialog() }, CommentErrorHandler)

        viewModel!!.timelineDeletedSubject
                .subscribe({ finish() }, FinishErrorHandler)
        binding.viewModel = viewModel


        // The edit menu is shown only when the post's author id equals the current user's id.
        val showEditTimeline = timeline!!.user!!.id == currentMe.id

        actionBarBinding.menuRight.visibility =  if (showEditTimeline && showEditTimeline)  View.VISIBLE else View.INVISIBLE
        actionBarBinding.menuRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_nav_edit))

        if (intent.getBooleanExtra(showKeyboardExtraKey, false)) {
            binding.postContainer.input.requestFocus()
        }
    }

    override fun onRightMenuClick() {
        ActionSheet.createBuilder(this, supportFragmentManager).apply {
            setCancelButtonTitle(getString(R.string.Cancel))
            setOtherButtonTitles(getString(R.string.Timeline_EditButtonTitle), getString(R.string.Timeline_DeleteButtonTitle))
            setCancelableOnTouchOutside(true)
            setListener(this@TimelineDetailActivity)
            show()
        }
    }

    private fun showCommentOptionsDialog() {
        comment ?: return

        ActionSheet.createBuilder(this, supportFragmentManager).apply {
            setCancelButtonTitle(getString(R.string.Cancel))
            setOtherButtonTitles(getString(R.string.Edit), getString(R.string.Delete))
            setCancelableOnTouchOutside(true)
            setListener(this@TimelineDetailActivity)
            // The post sheet sets no tag, so this tag is how onOtherButtonClick and onDismiss tell
            // the two sheets apart.
            setTag("comment")
            show()
        }
    }

    private fun startEditingComment() {
        // This loads the comment's text into the shared input and opens the keyboard on it. The
        // comment field stays set after the sheet closes, because that dismiss is not a cancel.
        comment?.apply {
            binding.postContainer.input.setText(text)
            binding.postContainer.input.requestFocus()
            this@TimelineDetailActivity.showKeyboard(binding.postContainer.input)
        }
    }

    private fun deleteComment() {
        comment?.apply {
            viewModel!!.deleteComment(this)
        }
    }


    /**
     * Delete sits on the negative button. Once the presenter emits on timelineDeletedSubject, the
     * activity finishes.
     */
    private fun showDeleteTimelineDialog() {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.Timeline_DeleteMessage))
                .setNegativeButton(getString(R.string.Timeline_DeleteButtonTitle)) { di, _ ->
                    viewModel!!.deleteTimeline(timeline!!)
                    di.dismiss()
                }
                .setNeutralButton(getString(R.string.Cancel), DismissClickListener)
                .show()
    }

    private fun openEditPost() {
        val postActivity = Intent(this@TimelineDetailActivity, PostActivity::class.java)
        postActivity.putExtra(PostActivity.timelineExtraKey1, timeline!!.toJson())
        if (groupId != null) {
            postActivity.putExtra(PostActivity.groupIdExtraKey1, groupId)
        }
        // The result is accepted only when both requestCode and resultCode equal
        // BaseActivity.requestCode; see onActivityResult.
        startActivityForResult(postActivity, BaseActivity.requestCode)
    }

    override fun onOtherButtonClick(dialog: ActionSheet?, which: Int) {

        // which counts the other buttons in the order they were set, so 0 is Edit and 1 is Delete
        // on both sheets. The tag then picks between the comment action and the post action.
        if (which == 0) {
            if (dialog?.tag == "comment") {
                startEditingComment()
            } else {
                openEditPost()
            }
        } else if (which == 1) {
            if (dialog?.tag == "comment") {
                deleteComment()
            } else {
                showDeleteTimelineDialog()
            }
        }
    }

    override fun onDismiss(dialog: ActionSheet?, isCancelled: Boolean) {
        // A comment sheet closed with no option chosen leaves the next comment a new one.
        if (isCancelled && dialog?.tag == "comment") comment = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BaseActivity.requestCode && resultCode == BaseActivity.requestCode) {
            // The edit screen must return the updated post JSON under the same key; without it,
            // timeline becomes null and the !! on the next line throws.
            var timelineJson = data?.getStringExtra(timelineExtraKey)
            timeline = if (timelineJson != null) toObject(timelineJson, Timeline::class.java) else null
            viewModel!!.timeline = timeline!!
            viewModel!!.notifyChange()
        }
    }

    companion object {
        /**
         * Public read-only views of the private extra keys, so callers can build the intents this
         * activity reads.
         */
        val timelineKey: String
            get() = timelineExtraKey
        private val timelineExtraKey = "extra_timeline"

        val groupIdKey: String
            get() = groupIdExtraKey
        private val groupIdExtraKey = "extra_group_id"

        val showKeyboardKey: String
            get() = showKeyboardExtraKey
        private val showKeyboardExtraKey = "extra_show_keyboard"
    }

    /**
     * A stateless listener for the Cancel button of the delete dialog; it only closes the dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, p1: Int) {
            di.dismiss()
        }
    }

    // Errors from the presenter's streams are ignored.
    private object ClearCommentErrorHandler : rx.functions.Action1<Throwable> {
        override fun call(t: Throwable) {
        }
    }

    private object CommentErrorHandler : rx.functions.Action1<Throwable> {
        override fun call(t: Throwable) {
        }
    }

    private object UserErrorHandler : rx.functions.Action1<Throwable> {
        override fun call(t: Throwable) {
        }
    }

    private object FinishErrorHandler : rx.functions.Action1<Throwable> {
        override fun call(t: Throwable) {
        }
    }

    private object TimelineErrorHandler : rx.functions.Action1<Throwable> {
        override fun call(t: Throwable) {
        }
    }

    private object ReportErrorHandler : rx.functions.Action1<Throwable> {
        override fun call(t: Throwable) {
        }
    }
}
