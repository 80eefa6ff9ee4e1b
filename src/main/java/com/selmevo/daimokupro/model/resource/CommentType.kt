package com.selmevo.daimokupro.model.resource

/**
 * Who wrote a message and to whom it replies, as stored in Message.messageType.
 */
enum class CommentType(val rawValue: Int) {
    MeNormal(0), OthersNormal(1), MeToMe(2), MeToOthers(3), OthersToMe(4), OthersToOthers(5)
}
