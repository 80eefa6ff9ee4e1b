package com.selmevo.daimokupro.model.resource

/**
 * Lists the current user's membership levels in a group, with integer codes 0 to 2.
 */
enum class MyRole(val rawValue: Int) {
    NotJoin(0), Join(1), Admin(2)
}
