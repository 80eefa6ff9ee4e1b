package com.selmevo.daimokupro.base

import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.model.resource.User
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/** An anonymous account made on the stand-in through the app's own API client, as sign-up does. */
internal fun AppTest.signUp(name: String): Pair<String, User> = signUp(JSONObject().put("name", name).put("country", "1")
    .put("division", 0).put("count_per_minutes", 30).put("provider", "none"))

/** An account made on the stand-in through the app's own API client with the given sign-up fields. */
internal fun AppTest.signUp(fields: JSONObject): Pair<String, User> {
    val auth = app.service.api.signUp(body(fields)).toBlocking().value()
    return auth.accessToken to auth.user!!
}

/** An account made on the stand-in with the fields the sign-up screen sends (country, division), and any extra ones. */
internal fun AppTest.person(name: String, extra: JSONObject = JSONObject()): Pair<String, User> {
    val fields = JSONObject().put("name", name).put("provider", "none").put("country", "84").put("division", 0)
    extra.keys().forEach { fields.put(it, extra.get(it)) }
    return signUp(fields)
}

/** Stores the session where the app keeps it, with the sign-up time (what the sign-up screen and saveAuth do). */
internal fun AppTest.keepLogin(token: String, user: User) {
    app.pref.setSignUpTime(System.currentTimeMillis())
    app.pref.setAccessToken(token)
    app.pref.setUserId(user.id)
    app.pref.setUser(user)
}

/** An account made as person makes it, logged in as the app stores a login: its token and user. */
internal fun AppTest.signedIn(name: String, extra: JSONObject = JSONObject()): Pair<String, User> =
    person(name, extra).also { (token, user) -> keepLogin(token, user) }

/** A JSON request body for the app's API client. */
internal fun body(json: JSONObject): RequestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())

private val http = OkHttpClient()

/** A call to the stand-in as the holder of token (another user than the app's); the answer's body. */
internal fun AppTest.call(token: String, method: String, path: String, body: JSONObject? = null): String {
    val b = body?.let { body(it) }
        ?: if (method == "POST" || method == "PUT") RequestBody.create(null, ByteArray(0)) else null
    val request = Request.Builder().url(AppTest.server.baseUrl() + path).header("Authorization", "Bearer $token").method(method, b).build()
    http.newCall(request).execute().use { return it.body()!!.string() }
}
