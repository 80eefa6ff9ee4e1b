package com.selmevo.daimokupro.base

import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.model.resource.User
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/** An anonymous account made on the stand-in through the app's own API client, as sign-up does. */
internal fun AppTest.signUp(name: String): Pair<String, User> {
    val body = JSONObject().put("name", name).put("provider", "none").toString()
    val auth = app.service.api.signUp(RequestBody.create(MediaType.parse("application/json"), body))
        .toBlocking().value()
    return auth.accessToken to auth.user!!
}

/** Signs up and stores the session where the app keeps it (what saveAuth does). */
internal fun AppTest.logIn(name: String): User {
    val (token, user) = signUp(name)
    app.pref.setAccessToken(token)
    app.pref.setUserId(user.id)
    app.pref.setUser(user)
    return user
}
