/*
 * Binds a timeline item through data binding, then sets what the binding does not: the applause
 * icon's on/off progress and the container image. Replies show the icon of the user behind the
 * original timeline item, loaded by Picasso and cropped to a circle, or an empty-profile drawable
 * when there is no icon URL. Other items show a fixed wish icon.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.custom.CircleTransformation
import com.selmevo.daimokupro.databinding.ItemTimelineBinding
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.binding.BindingViewHolder

class TimelineViewHolder(parent: ViewGroup): BindingViewHolder<Any>(parent, R.layout.item_timeline) {

    override fun bind(data: Any) {
        // 86 is the data-binding variable id of the timeline item
        binding.setVariable(86, data)
        binding.executePendingBindings()

        val timelineData = data as Timeline

        (binding as ItemTimelineBinding).apply {
            applause.progress = if (timelineData.isApplaused) 1F else 0F

            when (timelineData.isReply) {
                true -> {
                    var userIconUrl = timelineData.replyOriginTimeline?.user?.iconUrlString
                    // A null reply origin, a null user or an empty URL all end up here, since the
                    // safe calls yield null.
                    if (userIconUrl.isNullOrEmpty()) {
                        picasso.load(R.drawable.img_setting_empty).apply {
                            fit()
                            centerCrop()
                        }.into(containerImageView)
                    } else {
                        picasso.load(userIconUrl).apply {
                            transform(CircleTransformation())
                            // The placeholder fills the view while the download runs.
                            placeholder(R.drawable.img_setting_empty)
                            fit()
                            centerCrop()
                        }.into(containerImageView)
                    }
                }
                false -> {
                    picasso.load(R.drawable.ic_28_wish).apply {
                        fit()
                        centerCrop()
                    }.into(containerImageView)
                }
            }
        }
    }

}
