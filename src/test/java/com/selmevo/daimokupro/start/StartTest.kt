/*
 * Drives the application object through start-up, a logged-in restart, a MainActivity start,
 * push-token registration and login, then checks the results in preferences, the default Realm and
 * the server's copy of the user. Each test follows the same order: it sets up state on the server,
 * either with raw calls or through the app's own API client. It then triggers the app path under
 * test and waits on a condition that shows the asynchronous work has finished. Only after that
 * wait does it assert.
 */
package com.selmevo.daimokupro.start

import android.app.NotificationManager
import android.view.LayoutInflater
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.body
import com.selmevo.daimokupro.base.call
import com.selmevo.daimokupro.base.keepLogin
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.base.signUp
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.resource.realm.BanUser
import com.selmevo.daimokupro.model.resource.realm.Block
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.Journal
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.activity.MainActivity
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.realm.Realm
import io.realm.RealmConfiguration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The application's start, foreground refresh, push token and the download after login. */
class StartTest : AppTest() {

    /** The signed-in user as the server keeps it (its own view, GET v4/users/detail). */
    private fun serverMe(): JsonObject = JsonParser.parseString(call(app.pref.accessToken, "GET", "v4/users/detail")).asJsonObject

    @Test
    fun startUpLeavesStoreInjectionChannelAndFontReady() {
        // assertSame checks identity, so the service must hold the very preferences object the app
        // exposes, and a write through either one is seen by both.
        assertSame(app.pref, app.service.pref)
        // The API client must point at the local server's base URL, so every request the tests
        // make through the app reaches that server.
        assertEquals(server.baseUrl(), app.service.config.apiBaseUrl)
        // the default Realm is the app's named store
        runRealmTransaction { it.copyToRealmOrUpdate(ChantRecord().apply { id = 7 }) }
        // Opening the store by name instead of calling getDefaultInstance is what lets finding row
        // 7 prove which store runRealmTransaction wrote to.
        val named = Realm.getInstance(RealmConfiguration.Builder().name("com.daimokupro.DAIMOKUPRO").build())
        assertNotNull(named.where(ChantRecord::class.java).equalTo("id", 7).findFirst())

        val manager = app.getSystemService(NotificationManager::class.java)
        // getNotificationChannel returns null for an unknown id, so a missing channel fails on
        // channel.name rather than on the assertion.
        val channel = manager.getNotificationChannel(app.getString(R.string.notification_channel_id))
        assertEquals(app.getString(R.string.notification_channel_name), channel.name)

        // Inflating through a ViewPump-wrapped context lets Calligraphy set the default font on a
        // plain framework TextView. assertSame then needs that font to be the very Typeface object
        // TypefaceUtils.load returns for the asset path.
        val text = LayoutInflater.from(ViewPumpContextWrapper.wrap(app)).inflate(android.R.layout.simple_list_item_1, null) as TextView
        assertSame(TypefaceUtils.load(app.assets, "fonts/NotoSansCJKjp-Medium.min.ttf"), text.typeface)
    }

    /** With a stored login, the start loads the bans into Realm. */
    @Test
    fun startLoggedInLoadsBans() {
        signedIn("Tester")
        server.ban("99", "1") // the API has no endpoint that creates bans
        app.onCreate() // the next start of the process, logged in
        waitFor { BanUser.contain("99") }
    }

    @Test
    fun foregroundRefreshesUserPremiumAndBlocks() {
        val (_, other) = signUp("Blocked")
        val me = signedIn("Tester").second
        app.pref.isPremium = true // stale: the server says not premium
        // Both changes are made on the server and finished by the blocking calls before any
        // activity starts. Only the foreground refresh can bring them into local state.
        app.service.api.updateAccount(me.id, body(JSONObject().put("name", "Renamed"))).toBlocking().value()
        app.service.api.block(other.id).toBlocking().value()

        // setup() takes the activity through create, start and resume, and that start is what runs
        // the foreground refresh.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // The wait covers both the renamed user and the block cache, so the assertions below run
        // only after both parts of the refresh have written.
        waitFor { app.pref.user!!.name == "Renamed" && Block.cachedResources().isNotEmpty() }
        assertFalse(app.pref.isPremium)
        // The cache holds ids as Int, so other.id is converted with toInt before comparing.
        assertEquals(listOf(other.id.toInt()), Block.cachedResources())
        assertTrue(app.service.contain(other.id))
    }

    @Test
    fun tokenIsSentOnlyWithAStoredUser() {
        val (access, user) = signUp("Tester")
        keepLogin(access, user)
        // Keeping the token but clearing the stored user means registration can only be skipped
        // because the user is missing.
        app.pref.user = null
        app.registerFirebaseToken()
        waitFor { true } // runs what the call posted to the main looper
        // Gson's get returns null for an absent member, so this shows the server never received a
        // firebase_token for the user.
        assertNull(serverMe().get("firebase_token"))

        app.pref.user = user
        app.registerFirebaseToken()
        val token = FirebaseMessaging.getInstance().token.result
        // The safe call ?.asString tolerates the field still being absent while the request is in
        // flight.
        waitFor { serverMe().get("firebase_token")?.asString == token }
    }

    @Test
    fun loginDownloadsSettingsTargetsRecordsAndJournals() {
        signedIn("Tester")
        val api = app.service.api
        // setting_02 is switched off before login so the download can be seen to carry a value
        // that differs from the first setting.
        api.updateNotification(app.pref.userId!!, body(JSONObject().put("setting_02", false))).toBlocking().value()
        api.createTotalTarget(body(JSONObject().put("title", "Goal").put("start_date", 1700000000).put("end_date", 1800000000))).execute()
        api.createChantRecord(body(JSONObject().put("chant_date", 1700000000).put("chant_time", 600))).execute()
        api.createJournal(body(JSONObject().put("text", "Chanted well"))).execute()

        // Login is started on the service directly, so no screen takes part in the download.
        app.service.login()

        // The wait checks journals only, so the assertions after it rely on settings, targets and
        // records having been stored by then too.
        waitFor { Realm.getDefaultInstance().where(Journal::class.java).findAll().isNotEmpty() }
        assertEquals(listOf(true, false), app.pref.notificationSettings.take(2))
        val realm = Realm.getDefaultInstance()
        // The server's title field is expected to arrive as TotalTarget.name in Realm.
        assertEquals("Goal", realm.where(TotalTarget::class.java).findFirst()!!.name)
        assertEquals(600, realm.where(ChantRecord::class.java).findFirst()!!.chantTime)
        assertEquals("Chanted well", realm.where(Journal::class.java).findFirst()!!.text)
    }
}
