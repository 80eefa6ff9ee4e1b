/*
 * Drives the detail screen of one timeline post: it fills in the post's header, loads its comments
 * page by page into a scrolling container, and sends new, edited or deleted comments and applause.
 * The comment list is loaded through refresh, which advances currentPage and hands each page to
 * renderComments; renderComments clears the list when page 1 arrives and appends later pages.
 * Posting, editing and deleting a comment each reload from page 1 with refresh(0) and clear
 * activity.comment, which is the field that switches postComment between edit and new-post mode.
 * Clicks and results the screen must react to are emitted through the public subjects. The loading
 * and posting flags keep a second request of the same kind from starting while one is in flight.
 */
package com.selmevo.daimokupro.viewmodel

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.custom.CircleTransformation
import com.selmevo.daimokupro.custom.InteractiveScrollView
import com.selmevo.daimokupro.databinding.ScrollFormBinding
import com.selmevo.daimokupro.databinding.TimelineCommentBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.infoDialog
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.model.resource.TimelineComment
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.BanUser
import com.selmevo.daimokupro.model.resource.realm.Block
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.selmevo.daimokupro.ui.activity.TimelineDetailActivity
import com.selmevo.daimokupro.ui.fragment.TimelineFragment
import com.selmevo.daimokupro.ui.fragment.TranslateDialogFragment
import com.jakewharton.rxbinding.view.RxView
import com.squareup.picasso.Picasso
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The parent is told the Public timeline type when groupId is null and the Group type otherwise;
 * the same null check picks group or public endpoints throughout this class.
 */
class TimelineDetailPresenter constructor(
        var timeline: Timeline,
        private val groupId: String?,
        private val activity: TimelineDetailActivity,
        private val binding: ScrollFormBinding
) : TimelineListPresenter(activity,
        if (groupId == null) TimelineFragment.TimelineType.Public else TimelineFragment.TimelineType.Group,
        groupId
) {

    /**
     * Read by the init block when the post is a reply, so it must be assigned before that point or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var picasso: Picasso
    /**
     * The 1-based page last requested; 0 means nothing requested yet. refresh(0) resets it, so the
     * next request is page 1.
     */
    private var currentPage = 0
    /**
     * Counts every comment the server returned since page 1, including ones renderComments then
     * hides, so the pagination check compares against server page sizes rather than visible rows.
     */
    private var receivedCount = 0

    // 楽観的ロック
    private var loading = false
    /**
     * Set while a comment post or edit is in flight; cleared on success, failure, or a
     * whitespace-only input.
     */
    private var posting = false

    // footer (comment入力欄)で投稿された
    val commentPostedSubject: Observable<Void> = PublishSubject.create<Void>()

    // ユーザボタンが押された
    val userClickSubject: Observable<User> = PublishSubject.create<User>()

    // コメントボタンが押された
    val commentClickSubject: Observable<TimelineComment> = PublishSubject.create<TimelineComment>()
    /**
     * Read once when the presenter is built, so blocks added later do not affect this screen until
     * it is recreated.
     */
    private val blockedUserIds = Block.cachedResources()

    // タイムラインが削除された
    val timelineDeletedSubject: Observable<Void> = PublishSubject.create<Void>()

    init {
        DaimokuApplication.component.triggerJournals(this)
        // bottom pagination
        binding.scrollView.onBottomReachedListener = object : InteractiveScrollView.OnBottomReachedListener {
            override fun onBottomReached() {
                // Loads the next page only when the previous one came back full. With a page size
                // of 20 and currentPage 2, it fires once 40 or more comments have been received.
                if (receivedCount >= DaimokuApi.NUMBER_OF_PAGE * currentPage) {
                    // Only a page argument of 0 resets the counter; any other value just advances
                    // it. After page 1 has loaded, currentPage is 1, so this call moves it to 2
                    // and requests page 2.
                    this@TimelineDetailPresenter.refresh(currentPage)
                }
            }
        }

        // timeline footer
        binding.postContainer.sendButton.setOnClickListener {
            // Whatever is in the input is sent; postComment decides between editing and posting
            // and rejects blank text.
            postComment(binding.postContainer.input.text.toString())
        }

        // timeline item
        binding.timelineItem.label = DateUtils2.formatRelativeDateShort(activity, Date(timeline.createdAt*1000))
        // A reply shows the avatar of the post it replies to: a circle-cropped remote image, or
        // the empty-icon drawable when that user has no icon URL.
        if (timeline.isReply) {
            val containerImageView = binding.timelineItem.containerImageView
            val replyUrl = timeline.replyOriginTimeline?.user?.iconUrlString

            if (replyUrl.isNullOrEmpty()) {
                picasso.load(R.drawable.img_setting_empty)
                        .noFade()
                        .centerCrop()
                        .into(containerImageView)
            } else {
                picasso.load(replyUrl)
                        .transform(CircleTransformation())
                        .placeholder(R.drawable.img_setting_empty)
                        .noFade()
                        .centerCrop()
                        .into(containerImageView)
            }
        }
        // Translation is offered for public posts only; group posts hide the control.
        binding.timelineItem.translateContainer.visibility = if (groupId != null) View.GONE else View.VISIBLE
        binding.timelineItem.translateContainer.setOnClickListener {
            showTranslationDialog(true, binding.timelineItem.text, null)
        }
        this.refresh()
    }

    /**
     * Calls the unapplause endpoint if the comment is already applauded, and the applause endpoint
     * otherwise. Local state changes only after the server succeeds.
     */
    private fun toggleApplause(comment: TimelineComment, itemBinding: TimelineCommentBinding) {
        val obs = if (comment.isApplaused) {
            // do unAppl
            service.api.unApplauseComment(comment.id.toString())
        } else {
            // do appl
            service.api.applauseComment(comment.id.toString())
        }
        obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    if (comment.isApplaused) {
                        // Count and flag are flipped in the same step so the rebinding below shows
                        // them consistently.
                        comment.isApplaused = false
                        comment.applauseCount--
                        if (!activity.isFinishing) {
                            toast(activity, activity.getString(R.string.Timeline_UnApplaused))
                        }
                    } else {
                        comment.isApplaused = true
                        comment.applauseCount++
                        if (!activity.isFinishing) {
                            toast(activity, activity.getString(R.string.Timeline_SendApplause))
                        }
                    }
                    // 色を更新
                    itemBinding.comment = comment
                    // The icon progress is set 200 ms later through a Handler on the main thread,
                    // after the comment has been rebound.
                    Handler().postDelayed({
                        itemBinding.buttonAppl.icon.progress = if (comment.isApplaused) 1F else 0F
                    }, 200)
                }) {
                    // The click handler may already have started the fill animation; on failure
                    // the icon is snapped back to the unchanged flag.
                    itemBinding.buttonAppl.icon.progress = if (comment.isApplaused) 1F else 0F
                    when(it) {
                        is HttpException ->  errorAlert(activity, it.response()?.errorBody())
                        else ->  {
                            errorAlert(activity, null, activity.getString(R.string.NetworkError))
                        }
                    }
                }
    }

    /**
     * Page 1 replaces the whole list and restarts receivedCount; later pages are appended below
     * what is already shown.
     */
    private fun renderComments(comments:List<TimelineComment>) {
        if (this.currentPage == 1) {
            binding.commentContainer.removeAllViews()
            receivedCount = 0
        }
        receivedCount += comments.size

        comments.forEach { comment ->
            comment.user?.id?.let {
                // Because && binds tighter than ||, a blocked author is skipped only if it is not
                // the current user, but a banned author is skipped even when it is. For example,
                // your own comment is shown even if your id is in the block list. Requires me to
                // be non-null.
                if (me!!.id != it && blockedUserIds.contains(it.toInt()) || BanUser.contain(it)) {
                    return@forEach
                }
            }
            val view = LayoutInflater.from(activity).inflate(R.layout.item_comment, binding.commentContainer, false)
            // View を生成
            val itemBinding = DataBindingUtil.bind<TimelineCommentBinding>(view)!!
            itemBinding.run {
                // Comment を設定
                this.comment = comment
                this.label = DateUtils2.formatTimeAgo(comment.createdAt, activity)

                // Progress 1 shows the filled applause icon and 0 the empty one, matching the
                // comment's current state.
                this.buttonAppl.icon.progress = if (comment.isApplaused) 1F else 0F

                // ボタンが押されたらお祈りを贈る
                RxView.clicks(this.buttonAppl.button)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe({
                            // The animation plays only when applauding; removing applause relies
                            // on toggleApplause resetting the progress.
                            if (!comment.isApplaused) {
                                this.buttonAppl.icon.playAnimation()
                            }
                            toggleApplause(comment, itemBinding)
                        }, { })
                // アイコンが押されたらユーザー情報へ移動
                RxView.clicks(this.avatar)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe({
                            (userClickSubject as PublishSubject<User>).onNext(comment.user!!)
                        }, { })

                // 自分
                itemBinding.overflowButton.visibility = if (comment.user?.id == me!!.id) View.VISIBLE else View.GONE
                // Only the author's own comments get the overflow menu; other rows show the spacer
                // in its place.
                itemBinding.space.visibility = if (comment.user?.id == me!!.id) View.GONE else View.VISIBLE

                RxView.clicks(itemBinding.overflowButton)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe({
                            (commentClickSubject as PublishSubject<TimelineComment>).onNext(comment)
                        }, { })
                RxView.clicks(itemBinding.contentLayout)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe({
                            // Tapping a comment body opens translation for that comment, sending
                            // its id and no source language.
                            showTranslationDialog(false, itemBinding.text, comment.id.toString())
                        }, { })
            }

            binding.commentContainer.addView(view)
        }
    }

    /**
     * Users without premium are sent to PremiumActivity and get no dialog. For a comment,
     * commentId must be non-null or the !! throws.
     */
    private fun showTranslationDialog(isTimeline: Boolean, view: TextView, commentId: String?) {
        if (!service.pref.isPremium) {
            activity.startActivity(Intent(activity, PremiumActivity::class.java))
            return
        }
        val type = if (isTimeline) "Timeline" else "Comment"
        val id = if (isTimeline) timeline.id.toString() else commentId!!
        // Only the post passes its stored language as the source language; comments pass null.
        val fromLang = if (isTimeline) timeline.lang else null

        val dialog = TranslateDialogFragment.newInstance(type, id, fromLang)
        dialog.resultSubject.subscribe({
            // The translated text replaces the view's text in place; errors from the dialog are
            // ignored.
            view.text = it
        }, { })
        dialog.show(activity.supportFragmentManager, "")
    }
    /**
     * When activity.comment is set this edits that comment's text, otherwise it creates a comment
     * attached to this timeline.
     */
    fun postComment(text:String) {
        if (posting) {
            return
        }
        posting = true
        // 空白文字のみの場合投稿させない
        if (text.trim().isEmpty()) {
            infoDialog(activity, activity.getString(R.string.Timeline_CommentPostErrorMessage))
            // The flag was already raised above, so it is lowered here before returning, or every
            // later send would be ignored.
            posting = false
            return
        }
        val obs = if (activity.comment != null) {
            // Edit
            service.api.editComment(activity.comment!!.id.toString(), RequestBody.create(
                    MediaType.parse("application/json"),
                    JSONObject().put("text", text).toString()
            ))
        } else {
            // Post
            service.api.commentTimeline(RequestBody.create(
                        MediaType.parse("application/json"),
                        JSONObject()
                                .put("text", text)
                                .put("commentable_type", if (groupId != null) "GroupTimeline" else "Timeline")
                                .put("commentable_id", this.timeline.id)
                                .toString()
                    )
            )
        }
        // On success the list is scrolled to the top and reloaded from page 1, since the new or
        // edited comment may sit anywhere in it.
        obs.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ baseResponse ->
            binding.scrollView.post {
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
            }
            this@TimelineDetailPresenter.refresh(0)
            if (!activity.isFinishing) {
                if (activity.comment != null) {
                    toast(activity, activity.getString(R.string.Timeline_EditSuccessMessage))
                } else {
                    toast(activity, activity.getString(R.string.Timeline_PostSuccessMessage))
                }
            }
            (commentPostedSubject as PublishSubject<Void>).onNext(null)
            // Clearing the edit target makes the next send a new post; the failure path clears it
            // too, which ends edit mode either way.
            activity.comment = null
            posting = false

        }) { throwable ->
            when(throwable) {
                is HttpException ->  errorAlert(activity, throwable.response()?.errorBody())
                else -> errorAlert(activity, null, activity.getString(R.string.NetworkError))
            }
            activity.comment = null
            posting = false
        }
    }

    /**
     * Uses the passed timeline's id and the group or public delete endpoint chosen by groupId;
     * subscribers to timelineDeletedSubject are told only on success.
     */
    fun deleteTimeline(timeline: Timeline) {
        val obs = if (groupId != null) {
            service.api.deleteGroupTimelineItem(timeline.id.toString())
        } else {
            service.api.deleteTimelineItem(timeline.id.toString())
        }

        obs.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ baseResponse ->
            if (!activity.isFinishing) {
                toast(activity, activity.getString(R.string.Timeline_DeletedMessage))
            }
            (timelineDeletedSubject as PublishSubject<Void>).onNext(null)
        }) { throwable ->
            when(throwable) {
                is HttpException ->  errorAlert(activity, throwable.response()?.errorBody())
                else -> errorAlert(activity, null, activity.getString(R.string.NetworkError))
            }
        }
    }

    /**
     * On success the list reloads from page 1 so the removed comment disappears.
     */
    fun deleteComment(comment:TimelineComment) {
        service.api.deleteComment(comment.id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseResponse ->
                    this@TimelineDetailPresenter.refresh(0)
                    if (!activity.isFinishing) {
                        toast(activity, activity.getString(R.string.Prayer_DeletedComment))
                    }
                    activity.comment = null
                }) { throwable ->
                    when(throwable) {
                        is HttpException ->  errorAlert(activity, throwable.response()?.errorBody())
                        else -> errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    }
                    activity.comment = null
                }
    }

    /**
     * Guarded by loading so scroll events cannot start a second request for the same page. The
     * useCache argument is not read here.
     */
    override fun refresh(page:Int, useCache:Boolean) {
        if (loading) {
            return
        }
        loading = true
        if (page == 0) {
            currentPage = 0
        }
        currentPage += 1

        val call = if (groupId != null) {
            service.api.getGroupCommentsByItem(timeline.id.toString(), currentPage, DaimokuApi.NUMBER_OF_PAGE)
        } else {
            service.api.getCommentsByItem(timeline.id.toString(), currentPage, DaimokuApi.NUMBER_OF_PAGE)
        }

        call.enqueue(object : Callback<List<TimelineComment>> {
            override fun onFailure(call: Call<List<TimelineComment>>, t: Throwable) {
                // Rolling currentPage back means the next attempt requests the same page again;
                // after a failed refresh(0) it returns to 0.
                loading = false
                currentPage -= 1
                errorAlert(activity, null, activity.getString(R.string.NetworkError))
            }
            override fun onResponse(call: Call<List<TimelineComment>>, response: Response<List<TimelineComment>>) {
                loading = false
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    // An error response returns here without showing anything or changing
                    // currentPage.
                    return
                }
                // Each page is sorted newest first on its own before being appended, so ordering
                // holds within a page, not across pages.
                val comments = response.body()
                comments?.let { commentList ->
                    // 並び変える
                    this@TimelineDetailPresenter.renderComments(commentList.sortedWith(compareByDescending { it.createdAt }))
                }

            }
        })
    }
}
