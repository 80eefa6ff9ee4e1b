/*
 * Holds a chat message whose display type depends on who sent it and who it replies to, compared
 * against myId. isMine and messageType both read user and myId. Set both of them before assigning
 * replyToMessage, or the derived type is worked out from the old values.
 */
package com.selmevo.daimokupro.model.resource

class Message {
    /**
     * Always read from user's id, so a null user gives 0.
     */
    var blockedUserId: Int = 0
        get() = (user?.id ?: "0").toInt()
    var createdAt: Long = 0
    var id: Int = 0
    /**
     * False when there is no user.
     */
    var isMine = false
        get() = if (user == null) false else user!!.id == myId
    // Setting the reply also derives messageType from the sender and the replied-to user
    var replyToMessage: Message? = null
        set(value) {
            field = value
            if (field == null) {
                // With no reply only the sender matters, giving MeNormal when the sender's id
                // equals myId.
                this.messageType = if ((if (user == null) null else user!!.id) == myId) {
                    CommentType.MeNormal.rawValue
                } else {
                    CommentType.OthersNormal.rawValue
                }
            } else {
                this.messageType = if (user?.id == myId) {
                    // The replied-to message must carry a user, because a null one throws here.
                    if (field!!.user!!.id == myId) {
                        CommentType.MeToMe.rawValue
                    } else {
                        CommentType.MeToOthers.rawValue
                    }
                } else {
                    if (field!!.user!!.id == myId) {
                        CommentType.OthersToMe.rawValue
                    } else {
                        CommentType.OthersToOthers.rawValue
                    }
                }
            }
        }
    var user: User? = null
    var myId = ""
    var parentObjectId: Int = 0
    var parentObjectType = "ChatRoom"
    var text = ""
    /**
     * Stays MeNormal until replyToMessage is assigned, even for other people's messages.
     */
    var messageType: Int = CommentType.MeNormal.rawValue
}
