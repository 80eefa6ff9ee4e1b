/*
 * A comment on a record named by type and id, which can reply to another comment; user starts as
 * an empty User.
 */
package com.selmevo.daimokupro.model.resource

class TimelineComment {
    var id: Int = 0
    var text: String = ""
    var user: User? = User()
    var applauseCount: Int = 0
    var isApplaused: Boolean = false
    var commentableType: String = "Timeline"
    var commentableId: Int = 0
    var replyToComment: TimelineComment? = null
    var createdAt: Long = 0
    var updatedAt: Long = 0
}
