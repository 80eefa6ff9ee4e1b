/*
 * Mutable friendship record linking user to withUser; both may be null.
 */
package com.selmevo.daimokupro.model.resource

class Friend {
    var id: Int = 0
    var user: User? = null
    var withUser: User? = null
}
