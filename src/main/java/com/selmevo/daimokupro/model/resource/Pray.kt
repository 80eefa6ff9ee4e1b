/*
 * Records one user's prayer for a target named by a type string and an id.
 */
package com.selmevo.daimokupro.model.resource

class Pray {
    var id: Int = 0
    var user: User? = null
    var prayableType: String = "ChantItem"
    var prayableId: Int = 0
    var updatedAt: Long = 0
    var createdAt: Long = 0
}
