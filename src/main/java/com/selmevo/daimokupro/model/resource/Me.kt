/*
 * Represents the signed-in user's own record, adding a reset and a birthday formatter to User.
 */
package com.selmevo.daimokupro.model.resource

import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.json.runRealmTransaction

class Me : User()
{

    fun clearDate()
    {
        // All fields are reset inside one Realm transaction. Some get non-zero defaults, such as
        // 30 per minute, gender 2 and division 5.
        runRealmTransaction {
            this.id = ""
            this.name = ""
            this.icon = null
            this.countPerMinutes = 30
            this.email = null
            this.description = null
            this.gender = 2
            this.country = ""
            this.district = ""
            this.division = 5
            this.birthday = 0L
            this.lastSignInAt = 0L
            this.lastChantedAt = 0L
            this.lastChantItemCreatedAt = 0L
            this.lastChantedOrderAt = 0L
            this.lastCommentedAt = 0L
            this.isFacebookConnected = false
            this.isTwitterConnected = false
            this.isLineConnected = false
            this.language = ""
            this.isPrayed = false
            this.prayedCount = 0

        }
    }

    fun parseBirthday(): String? {
        // An unset birthday of 0 gives null.
        return if (birthday == 0L) {
            null
        } else {
            // Values of up to 10 digits are seconds. For example, 1000000000 becomes 1000000000000
            // ms before formatting.
            if (birthday.toString().length <= 10) {
                DateUtils2.formatDate(birthday * 1000, false)
            } else {
                DateUtils2.formatDate(birthday, false)
            }
        }
    }
}
