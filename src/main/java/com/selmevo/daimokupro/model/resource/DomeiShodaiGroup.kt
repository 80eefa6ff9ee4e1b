package com.selmevo.daimokupro.model.resource

/**
 * A chanting group. userRole is null while the current user has not joined it.
 */
class DomeiShodaiGroup {
    var id: Int = 0
    var name: String = ""
    var description: String? = null
    var icon: Image? = null
    var openStatus: Int = 1
    var userRole: Int? = null
    var totalDaimokuCount: Long = 0
    var totalChantTime: Long = 0
    var memberCount: Int = 0
    var memberIds: List<String> = listOf()
    var members: List<GroupMember> = listOf()
    var member01: GroupMember? = null
    var member02: GroupMember? = null
    var member03: GroupMember? = null

    /**
     * The group's total chant time, in hours and minutes.
     */
    val formatTotalChantTime: String
        get() = "${totalChantTime / 3600}h ${totalChantTime % 3600 / 60}m"
}
