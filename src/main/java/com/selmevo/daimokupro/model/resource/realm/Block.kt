/*
 * Realm-stored block record. Its companion reads every cached block and returns only the blocked
 * target ids, as plain Ints collected before the Realm instance is closed.
 */
package com.selmevo.daimokupro.model.resource.realm

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class Block: RealmObject() {
    var blockableId: Int = 0
    @PrimaryKey
    var id: Int = 0
    var userId: Int = 0
    var blockableType: String = "User"
    var deletedAt: Date? = null
    var createdAt: Long = 0
    var updatedAt: Long = 0

    companion object {
        fun cachedResources(): List<Int> {
            val realm = Realm.getDefaultInstance()
            val resources = realm.where(Block::class.java).findAll()

            val blockIds = mutableListOf<Int>()
            // Copying the ids into a plain list keeps the result usable after close, and an empty
            // table yields an empty list.
            resources.forEach {
                blockIds.add(it.blockableId)
            }
            realm.close()
            return blockIds

        }
    }
}
