/*
 * Holds one timeline post with its author, text, counters and an optional chant item, reply
 * origin, images and group. Its kind is never stored but is worked out on each read from which of
 * those are present. The is-flags and the image URL follow from that kind, so changing chantItem,
 * replyOriginTimeline or timelineImages changes all of them.
 */
package com.selmevo.daimokupro.model.resource

import com.selmevo.daimokupro.model.resource.realm.ChantItem
import java.util.ArrayList

class Timeline {
    var replyOriginTimeline: Timeline? = null
    var imageUrl: String? = null
        get() {
            if (type === ItemType.Image) {
                return if (timelineImages.size > 1) {
                    timelineImages.last().urlString
                } else {
                    timelineImages[0].urlString
                }
            } else {
                return null
            }
        }


    var lang: String = ""
    var timelineImages: ArrayList<Image> = arrayListOf()
    var commentCount: Int = 0
    var chantItem: ChantItem? = null
    var user: User? = null
    var content: String = ""
    var updatedAt: Long = 0
    var createdAt: Long = 0
    var isApplaused: Boolean = false
    var type: ItemType = ItemType.Normal
        get() {
            return if (chantItem != null) {
                ItemType.ChantItem
            } else if (replyOriginTimeline != null) {
                ItemType.Reply
            } else if (timelineImages.size > 0) {
                ItemType.Image
            } else {
                ItemType.Normal
            }
        }
        set(value) {
            field = value
        }
    var isChantItem: Boolean = false
        get() = type === ItemType.ChantItem
        set(value) {
            field = value
        }
    var isReply: Boolean = false
        get() = type === ItemType.Reply
        set(value) {
            field = value
        }
    var isImage: Boolean = false
        get() = type === ItemType.Image
        set(value) {
            field = value
        }
    var applauseCount: Int = 0
    var category: Int = 0
    var group: DomeiShodaiGroup? = null
    var id: Int = 0

    enum class ItemType {
        Normal, Reply, ChantItem, Image
    }
}
