/*
 * Holds a user list and an id list, both empty by default.
 */
package com.selmevo.daimokupro.model.response

import com.selmevo.daimokupro.model.resource.User

class UnjoinedResponse {
    var users: List<User> = listOf()
    var shouldExcludedIds: List<String> = listOf()
}
