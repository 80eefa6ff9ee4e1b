/*
 * Holds one notification about another user's action. content turns the string type id into a
 * localized string resource, and several later ids reuse earlier texts.
 */
package com.selmevo.daimokupro.model.resource

import com.daimokupro.DAIMOKUPRO.R

class Notification {
    /**
     * Ids 18 to 24 reuse the texts of 2, 3, 5, 14, 15, 16 and 17. Ids 11 to 13 and any unlisted id
     * fall back to R.string.empty. For example, "20" gives Notification_ID5.
     */
    var content: Int = 0
        get() = when (this.notificationTypeId) {
            "1" -> R.string.Notification_ID1
            "2" -> R.string.Notification_ID2
            "3" -> R.string.Notification_ID3
            "4" -> R.string.Notification_ID4
            "5" -> R.string.Notification_ID5
            "6" -> R.string.Notification_ID6
            "7" -> R.string.Notification_ID7
            "8" -> R.string.Notification_ID8
            "9" -> R.string.Notification_ID9
            "10" -> R.string.Notification_ID10
            "14" -> R.string.Notification_ID14
            "15" -> R.string.Notification_ID15
            "16" -> R.string.Notification_ID16
            "17" -> R.string.Notification_ID17
            "18" -> R.string.Notification_ID2
            "19" -> R.string.Notification_ID3
            "20" -> R.string.Notification_ID5
            "21" -> R.string.Notification_ID14
            "22" -> R.string.Notification_ID15
            "23" -> R.string.Notification_ID16
            "24" -> R.string.Notification_ID17
            else -> R.string.empty
        }

    var createdAt: Long = 0
    var id: Int = 0
    var updatedAt: Long = 0
    /**
     * Defaults to an empty User rather than null.
     */
    var user: User? = User()
    /**
     * ユーザーアクションを起こすユーザー
     */
    var actionUser: User? = User()
    /**
     * Matched by exact text in content, so "01" gets the empty string.
     */
    var notificationTypeId = "0"
    var relatedId =  "0"
}
