/*
 * Binds timeline comments into rows of a list built on AdsListAdapter, and turns taps into events
 * on four subjects that the owning screen subscribes to. Each bind wires the comment body, reply,
 * overflow and like controls to the comment at that position. Overflow and like taps pass through
 * a one-second throttle. The translations map is shared state filled from outside; when it holds
 * an entry for a comment, that text replaces the row's text at the next bind.
 */
package com.selmevo.daimokupro.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.CommentViewHolder
import com.selmevo.daimokupro.databinding.ViewholderChantCommentBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.TimelineComment
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class CommentAdapter(myId: String, service: DaimokuService) :
        AdsListAdapter<TimelineComment, CommentViewHolder>(TimelineComment::class.java,
                CommentViewHolder::class.java, service) {

    private val currentUserId = myId
    /**
     * Typed as Observable so callers can only subscribe; onBindViewHolder casts it back to
     * PublishSubject to emit.
     */
    val commentClicks: Observable<TimelineComment> = PublishSubject.create()
    val replyClicks: Observable<TimelineComment> = PublishSubject.create()
    val menuClicks: Observable<TimelineComment> = PublishSubject.create()
    val likeClicks: Observable<TimelineComment> = PublishSubject.create()

    /**
     * Keyed by comment id, like TimelineAdapter's translations.
     */
    val translations = mutableMapOf<Int, String>()

    /**
     * Returns the poster's user id, or null when the comment has no user.
     */
    override fun getItemKey(position: Int): String? {
        return getItem(position).user?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binds first; a holder that is not a CommentViewHolder gets nothing more
        // after that.
        super.onBindViewHolder(holder, position)

        // cast
        if (holder !is CommentViewHolder) return

        val comment = getItem(position)
        val binding = holder.binding as ViewholderChantCommentBinding
        // The relative date string is rebuilt from createdAt on every bind, so it reflects the
        // time of binding.
        binding.date = DateUtils2.formatTimeAgo(comment.createdAt, holder.itemView.context)

        binding.comment.setOnClickListener {
            (commentClicks as PublishSubject<TimelineComment>).onNext(comment)
        }

        binding.replyButton.setOnClickListener {
            (replyClicks as PublishSubject<TimelineComment>).onNext(comment)
        }

        // The overflow menu shows only on the current user's own comments. It stays hidden
        // if the comment has no user.
        binding.overflowButton.visibility =
                if (comment.user?.id == currentUserId) View.VISIBLE else View.GONE
        // throttleFirst lets the first tap through and drops taps for the next second, so taps at
        // 0 s, 0.4 s and 1.2 s emit twice. The no-op error action keeps RxJava from rethrowing an
        // error as an unhandled one.
        RxView.clicks(binding.overflowButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({ aVoid -> (menuClicks as PublishSubject<TimelineComment>).onNext(comment) },
                        CommentMenuErrorSwallower.IGNORE_ERROR)
        RxView.clicks(binding.likeButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({ aVoid -> (likeClicks as PublishSubject<TimelineComment>).onNext(comment) },
                        CommentLikeErrorSwallower.IGNORE_ERROR)

        // Without an entry for this comment id, the text view is not touched here.
        if (translations.containsKey(comment.id)) {
            binding.text.text = translations[comment.id] ?: ""
        }
    }


    /**
     * Error action that discards the throwable; one shared instance lives in the companion.
     */
    private class CommentMenuErrorSwallower<T> : Action1<Throwable> {
        override fun call(throwable: Throwable) {}

        companion object {
            val IGNORE_ERROR: CommentMenuErrorSwallower<*> =
                    CommentMenuErrorSwallower<Any>()
        }
    }

    private class CommentLikeErrorSwallower<T> : Action1<Throwable> {
        override fun call(throwable: Throwable) {}

        companion object {
            val IGNORE_ERROR: CommentLikeErrorSwallower<*> =
                    CommentLikeErrorSwallower<Any>()
        }
    }
}
