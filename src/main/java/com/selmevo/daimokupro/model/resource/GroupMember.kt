/*
 * Links a user to a group by domeiShodaiId, with a role code that defaults to Member.
 */
package com.selmevo.daimokupro.model.resource

class GroupMember {
    var createdAt: Long = 0
    var domeiShodaiId: Int = 0
    var id: Int = 0
    var updatedAt: Long = 0
    var user: User? = null
    var userRole: Int = UserRole.Member.rawValue
}
