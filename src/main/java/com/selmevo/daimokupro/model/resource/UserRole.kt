/*
 * Member or Admin role, each paired with an integer raw value.
 */
package com.selmevo.daimokupro.model.resource

enum class UserRole(val rawValue: Int) {
    Member(0),
    Admin(1)
}
