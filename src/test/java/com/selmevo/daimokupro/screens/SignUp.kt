package com.selmevo.daimokupro.screens

import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.model.resource.User
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * A user as the sign-up screen leaves one: signed up at the stand-in through the app's API client
 * (with the fields AccountEditViewModel.saveAccount sends) and stored as BaseViewModel.saveAuth stores it.
 */
fun DaimokuApplication.signUp(name: String = "Tester"): User {
    val body = JSONObject().put("name", name).put("country", "1").put("division", 0)
        .put("count_per_minutes", 30).put("provider", "none").put("device_uuid", pref.deviceUuid)
    val auth = service.api.signUp(RequestBody.create(MediaType.parse("application/json"), body.toString()))
        .toBlocking().value()
    pref.setSignUpTime(System.currentTimeMillis())
    pref.setAccessToken(auth.accessToken)
    pref.setUserId(auth.user!!.id)
    pref.setUser(auth.user)
    return auth.user!!
}
