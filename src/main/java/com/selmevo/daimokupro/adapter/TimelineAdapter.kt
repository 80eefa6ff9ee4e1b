/*
 * Binds timeline posts into rows of a list built on AdsListAdapter, and turns taps on the comment,
 * share, applause, report, image and translate controls into events on six subjects. Each listener
 * checks isEnabled before emitting, and the image tap emits the image URL rather than the post.
 * The translate control is hidden on group timelines. The translations map, filled from outside,
 * replaces a post's text at bind time and shortens long translations.
 */
package com.selmevo.daimokupro.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.TimelineViewHolder
import com.selmevo.daimokupro.databinding.ItemTimelineBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.ui.fragment.TimelineFragment
import rx.Observable
import rx.subjects.PublishSubject
import java.util.Date

class TimelineAdapter(service: DaimokuService, private val timelineType: TimelineFragment.TimelineType) : AdsListAdapter<Timeline, TimelineViewHolder>(Timeline::class.java, TimelineViewHolder::class.java, service) {

    /**
     * Each subject is typed as Observable for subscribers and cast back to PublishSubject inside
     * the listeners to emit.
     */
    val detailClicks: Observable<Timeline> = PublishSubject.create()
    val shareClicks: Observable<Timeline> = PublishSubject.create()
    val likeClicks: Observable<Timeline> = PublishSubject.create()
    val reportClicks: Observable<Timeline> = PublishSubject.create()
    val imageClicks: Observable<String> = PublishSubject.create()
    val translateClicks: Observable<Timeline> = PublishSubject.create()

    /**
     * Read by every click listener; when it is false, a tap is dropped without emitting.
     */
    val isEnabled = true


    val translations = mutableMapOf<Int, String>()


    /**
     * Returns the poster's user id, or null when the post has no user.
     */
    override fun getItemKey(position: Int): String? {
        return getItem(position).user?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // cast
        if (holder !is TimelineViewHolder) return

        val timeline = getItem(position)
        val binding = holder.binding as ItemTimelineBinding

        // createdAt is taken as seconds and multiplied by 1000 for Date's milliseconds, so 1,700
        // becomes 1,700,000 ms before formatting.
        binding.label = DateUtils2.formatRelativeDateShort(holder.itemView.context, Date(timeline.createdAt * 1000))

        binding.commentButton.setOnClickListener {
            if (!isEnabled) {
                return@setOnClickListener
            }
            (detailClicks as PublishSubject<Timeline>).onNext(timeline)
        }

        binding.shareButton.setOnClickListener {
            if (!isEnabled) {
                return@setOnClickListener
            }
            (shareClicks as PublishSubject<Timeline>).onNext(timeline)
        }

        binding.applauseButton.setOnClickListener {
            if (!isEnabled) {
                return@setOnClickListener
            }

            // The animation plays only when the post is not yet applauded, but the event is
            // emitted either way, leaving the subscriber to handle both cases.
            if (!timeline.isApplaused) {
                binding.applause.playAnimation()
            }
            (likeClicks as PublishSubject<Timeline>).onNext(timeline)
        }

        binding.reportButton.setOnClickListener {
            if (!isEnabled) {
                return@setOnClickListener
            }

            (reportClicks as PublishSubject<Timeline>).onNext(timeline)
        }

        binding.image.setOnClickListener {
            if (!isEnabled) {
                return@setOnClickListener
            }
            (imageClicks as PublishSubject<String>).onNext(timeline.imageUrl)
        }

        // 翻訳
        binding.translateContainer.setOnClickListener {
            if (!isEnabled) {
                return@setOnClickListener
            }
            (translateClicks as PublishSubject<Timeline>).onNext(timeline)
        }
        // Hidden only for the Group timeline type; every other type shows it.
        binding.translateContainer.visibility = if (timelineType == TimelineFragment.TimelineType.Group) View.GONE else View.VISIBLE


        val id = timeline.id
        if (translations.containsKey(id)) {
            var text = translations[timeline.id]
            if (text == null) {
                text = ""
            }

            // A translation over 150 characters keeps its first 149 characters, passed into the
            // R.string.text resource. One of 200 characters is cut to 149, while one of exactly
            // 150 is shown whole.
            if (text.length > 150) {
                text = holder.itemView.context.getString(R.string.text, text.substring(0, 149))
            }

            binding.text.text = text

        }

    }
}
