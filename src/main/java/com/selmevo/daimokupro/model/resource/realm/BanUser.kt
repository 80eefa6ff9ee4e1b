/*
 * Realm-stored ban record keyed by a string id. The companion opens the default Realm, checks
 * whether any record matches a user id, and closes the instance before returning.
 */
package com.selmevo.daimokupro.model.resource.realm

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class BanUser: RealmObject() {
    @PrimaryKey
    var id: String = ""
    var userId: String = ""
    var level: String = ""
    var createdAt: Long = 0
    var updatedAt: Long = 0

    companion object {
        fun contain(userId: String): Boolean {
            val realm = Realm.getDefaultInstance()
            val query = realm.where(BanUser::class.java)
            query.equalTo("userId", userId)
            // Only existence matters, so the first match is enough and the object itself is never
            // returned.
            val result = query.findFirst() as BanUser?
            realm.close()
            return result != null
        }
    }
}
