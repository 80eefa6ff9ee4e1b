/*
 * Holds an access token, empty by default, and a nullable user.
 */
package com.selmevo.daimokupro.model.response

import com.selmevo.daimokupro.model.resource.User

class AuthResponse {
    var accessToken: String = ""
    var user: User? = null
}
