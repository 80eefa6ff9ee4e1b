/*
 * Maps the server's friendship codes to enum values and, through getName, to a Japanese or English
 * label chosen by the default locale.
 */
package com.selmevo.daimokupro.model.resource

import java.util.Locale

/**
 * Friendship between the current user and another one, as the server codes it.
 */
enum class FriendStatus(val rawValue: Int) {
    None(0), Requesting(1), Requested(2), Friend(3);

    companion object {
        fun getName(friendStatus: Int): String {
            val ja = Locale.getDefault().language == "ja"
            // None and any unknown code both reach the last branch, the send-request label.
            return when (friendStatus) {
                Requesting.rawValue -> if (ja) "申請中" else "Requesting"
                Requested.rawValue -> if (ja) "申請あり" else "Requested"
                Friend.rawValue -> if (ja) "友達" else "Friend"
                else -> if (ja) "友達申請" else "Send friend request"
            }
        }
    }
}
