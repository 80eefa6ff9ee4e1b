/*
 * Sets up the process-wide application object. At start it initializes the ad SDKs and builds the
 * dependency graph that injects the API service and preferences. It then opens the local Realm
 * database, configures the Twitter SDK, fetches the ban list and installs a lifecycle tracker and
 * a default font. Three subjects let other code observe login, logout and the end of a user-info
 * sync. While the user is logged in, coming to the foreground refreshes the profile and the block
 * list, and a login also pulls notification settings, targets, chant records and journals into
 * Realm, one call after another.
 */
package com.selmevo.daimokupro

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.daimokupro.DAIMOKUPRO.BuildConfig
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.factory.AppComponent
import com.selmevo.daimokupro.factory.DaggerAppComponent
import com.selmevo.daimokupro.factory.ConfigModule
import com.selmevo.daimokupro.factory.ImageModule
import com.selmevo.daimokupro.factory.NetworkModule
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.Me
import com.selmevo.daimokupro.model.resource.NotificationSetting
import com.selmevo.daimokupro.model.resource.realm.BanUser
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.Journal
import com.selmevo.daimokupro.model.resource.realm.Block
import com.selmevo.daimokupro.model.resource.realm.Migration
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.monetization.ActivityLifecycleTracker
import com.selmevo.daimokupro.monetization.AdsInitializer
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.twitter.sdk.android.core.DefaultLogger
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

class DaimokuApplication : MultiDexApplication() {

    companion object {
        /**
         * Set once by initDaggerComponent during onCreate; reading it before that throws, because
         * it is lateinit.
         */
        lateinit var component: AppComponent
    }

    /**
     * Filled by component.inject(this) in initDaggerComponent, so nothing in onCreate may touch
     * service or pref before that call.
     */
    @Inject
    lateinit var service: DaimokuService
    @Inject
    lateinit var pref: Preferences

    /**
     * Each of the three is a PublishSubject created in onCreate, so subscribers only see events
     * emitted after they subscribe; the notify methods cast back to PublishSubject in order to
     * emit.
     */
    lateinit var loginObservable: Observable<Void>
    lateinit var logoutObservable: Observable<Void>
    /**
     * Emits after every syncMyInfo response, with or without a body, but not when the call fails.
     */
    lateinit var syncObservable: Observable<Void>

    // Each load step starts the next: notification settings, total targets, chant records, journals.
    private fun loadNotificationSettings() {
        this.service.api.getNotification().enqueue(object : Callback<Any> {
            // A failed request still moves on to the next step, so a network error here does not
            // stop the later loads.
            override fun onFailure(call: Call<Any>, t: Throwable?) {
                loadTotalTargets()
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Only a JSON object body, which Gson hands back as a LinkedTreeMap for an Any
                // response, is read; a null or differently shaped body goes straight to the next
                // step.
                if (response.body() is LinkedTreeMap<*, *>) {
                    val jsonTree = Gson().toJsonTree(response.body())
                    val jsonObject = jsonTree.asJsonObject
                    // Only keys listed in NotificationSetting.keys are copied; extra server fields
                    // are ignored, and a key the server omits keeps its stored value.
                    for (key in NotificationSetting.keys) {
                        if (jsonObject.has(key)) {
                            service.pref.setNotificationSetting(key, jsonObject.get(key).asString)
                        }
                    }
                }
                loadTotalTargets()
            }
        });
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name = this.getString(R.string.notification_channel_name)
            // The string resource notification_channel_id is used as the channel id, so
            // notifications posted to this channel must use the same id.
            val descriptionText = this.getString(R.string.notification_channel_id)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(descriptionText, name, importance)
            // Register the channel with the system.
            val notificationManager = this.getSystemService(NotificationManager::class.java);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private fun loadBlocks() {
        // On failure the stored blocks stay as they were, and updateBlocks is not called.
        this.service.api.getBlocks().enqueue(object : Callback<List<Block>> {
            override fun onFailure(call: Call<List<Block>>, t: Throwable?) {
            }

            override fun onResponse(call: Call<List<Block>>, response: Response<List<Block>>) {
                if (response.body() != null) {
                    // The delete and the copy run in the same runRealmTransaction call, so the
                    // stored blocks match the server list and blocks removed on the server
                    // disappear locally.
                    runRealmTransaction {
                        it.delete(Block::class.java)
                        it.copyToRealmOrUpdate(response.body()!!)
                    }
                    this@DaimokuApplication.service.updateBlocks()
                }
            }
        });
    }

    private fun loadJournals() {
        // Last link of the load chain; on failure or an empty body nothing further happens.
        this.service.api.getJournals().enqueue(object : Callback<List<Journal>> {
            override fun onFailure(call: Call<List<Journal>>, t: Throwable?) {
            }

            override fun onResponse(call: Call<List<Journal>>, response: Response<List<Journal>>) {
                if (response.body() != null) {
                    // copyToRealmOrUpdate upserts by primary key, so journals removed on the
                    // server stay stored, unlike blocks.
                    runRealmTransaction { it.copyToRealmOrUpdate(response.body()!!) }
                }
            }
        });
    }

    private fun loadChantRecords() {
        this.service.api.getMyChantRecord().enqueue(object : Callback<List<ChantRecord>> {
            override fun onFailure(call: Call<List<ChantRecord>>, t: Throwable?) {
                loadJournals()
            }

            override fun onResponse(call: Call<List<ChantRecord>>, response: Response<List<ChantRecord>>) {
                if (response.body() != null) {
                    runRealmTransaction { it.copyToRealmOrUpdate(response.body()!!) }
                }
                loadJournals()
            }
        });
    }

    private fun loadTotalTargets() {
        // The arguments 1 and 50 are fixed; this is the only request made for total targets.
        this.service.api.getTotalTargets(1, 50).enqueue(object : Callback<List<TotalTarget>> {
            override fun onFailure(call: Call<List<TotalTarget>>, t: Throwable?) {
                loadChantRecords()
            }

            override fun onResponse(call: Call<List<TotalTarget>>, response: Response<List<TotalTarget>>) {
                if (response.body() != null) {
                    runRealmTransaction { it.copyToRealmOrUpdate(response.body()!!) }
                }
                loadChantRecords()
            }
        });
    }

    private fun sendFirebaseToken(firebaseToken: String) {
        val jsonObject = JSONObject()
        jsonObject.put("firebase_token", firebaseToken)

        // Sends a JSON body of the form {"firebase_token": token}.
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        // Needs a stored user for its id; registerFirebaseToken checks for one before it fetches
        // the token. Success and error are both discarded, so a failed upload is not retried.
        this.service.api.updateFirebaseToken(this.service.pref.getUser()!!.id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ println() }, { println() })
    }

    private fun initDaggerComponent() {
        // Each module gets the application as its context; the component is stored in the
        // companion before inject fills service and pref on this instance.
        val builder = DaggerAppComponent.builder()
        builder.setAppModule(ConfigModule(this))
        builder.setPictureModule(ImageModule(this))
        builder.setNetworkModule(NetworkModule(this))
        component = builder.build()
        component.inject(this)
    }

    private fun initRealm() {
        // Realm.init must precede building the configuration.
        Realm.init(this)
        val builder = RealmConfiguration.Builder()
        builder.name("com.daimokupro.DAIMOKUPRO")
        // A database file with an older schema version is upgraded by Migration when it is opened.
        builder.schemaVersion(2)
        builder.migration(Migration())
        val config = builder.build()
        Realm.setDefaultConfiguration(config)
        // Opens the default Realm once at startup, so any migration runs here rather than at the
        // first later use.
        Realm.getInstance(config)
    }

    private fun initTwitter() {
        val builder = TwitterConfig.Builder(this)
        builder.logger(DefaultLogger(Log.DEBUG))
        builder.twitterAuthConfig(TwitterAuthConfig(this.getString(R.string.TWITTER_CONSUMER_KEY), this.getString(R.string.TWITTER_CONSUMER_SECRET)))
        builder.debug(true)
        Twitter.initialize(builder.build())
    }

    private fun loadBans() {
        // Bans load only at startup and only when logged in; records are upserted, so entries
        // removed on the server are not deleted locally.
        if (this.pref.isLoggedIn()) {
            this.service.api.getBans().enqueue(object : Callback<List<BanUser>> {
                override fun onFailure(call: Call<List<BanUser>>, t: Throwable?) {
                }

                override fun onResponse(call: Call<List<BanUser>>, response: Response<List<BanUser>>) {
                    if (response.body() != null) {
                        runRealmTransaction { it.copyToRealmOrUpdate(response.body()!!) }
                    }
                }
            });
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext, so the extra dex files are loaded before onCreate
        // runs.
        MultiDex.install(this)
    }

    /**
     * Does nothing when logged out; otherwise refreshes user info without reloading notification
     * settings and replaces the block list.
     */
    fun onAppForeground(activity: Activity) {
        if (this.pref.isLoggedIn()) {
            this.service.appDidBecomeActive()
            this.refreshUserInfo(false)
            this.loadBlocks()
        }
    }

    fun onAppBackground(activity: Activity) {
        if (this.pref.isLoggedIn()) {
            this.service.appDidEnterBackground()
        }
    }

    override fun onCreate() {
        super.onCreate()

        AudienceNetworkAds.initialize(this)
        val testDevices: MutableList<String> = arrayListOf()
        // Test-device settings apply only to the staging flavor and are set before
        // MobileAds.initialize so they take effect for it.
        if (BuildConfig.FLAVOR == "staging") {
            AdSettings.setTestMode(true)
            AdSettings.addTestDevice("d8f4e5d0-8ea4-40ef-a514-aaa4cb1bb3b5")
            testDevices.add("356D77F43F6831B6A0C1D3EC10BF682C")

            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDevices).build()
            MobileAds.setRequestConfiguration(configuration)
        }
        MobileAds.initialize(this, AdsInitListener)

        this.loginObservable = PublishSubject.create<Void>()
        this.logoutObservable = PublishSubject.create<Void>()
        this.syncObservable = PublishSubject.create<Void>()

        AdsInitializer.initialize(this);

        // Must come before loadBans and the lifecycle tracker, which read pref and service;
        // initRealm must come before loadBans, whose response writes to Realm.
        this.initDaggerComponent()
        this.initRealm()
        this.initTwitter()
        this.loadBans()

        this.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this.service))

        this.createNotificationChannel();

        // Sets the default font for inflated views; a view can override it through the fontPath
        // attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/NotoSansCJKjp-Medium.min.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build())
    }

    fun registerFirebaseToken() {
        // Without a stored user there is no id to send the token under, so the method returns
        // early.
        if (this.service.pref.getUser() == null) {
            return
        }

        // The token arrives asynchronously; a failed task or an empty or null token is dropped
        // without a retry.
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@OnCompleteListener
                    }

                    val firebaseToken = task.result
                    if (firebaseToken == null || firebaseToken.isEmpty()) {
                        return@OnCompleteListener
                    }

                    sendFirebaseToken(firebaseToken)
                })
    }

    fun notifyLogin() {
        (this.loginObservable as PublishSubject<Void>).onNext(null)
        // Passing true starts the notification-settings chain once the profile sync responds.
        this.refreshUserInfo(true)
    }

    fun notifyLogout() {
        (this.logoutObservable as PublishSubject<Void>).onNext(null)
    }

    /**
     * After notifyLogin the path is: syncMyInfo response, saveMe, setPremium, syncObservable
     * emits, then loadNotificationSettings starts the chain through targets, chant records and
     * journals. From onAppForeground the flag is false, so it stops after syncObservable. Does
     * nothing when logged out.
     */
    fun refreshUserInfo(forceCallLoadNotificaiton: Boolean) {
        if (this@DaimokuApplication.pref.isLoggedIn()) {
            val userId = this@DaimokuApplication.pref.getUserId()!!
            this@DaimokuApplication.service.api.syncMyInfo(userId).enqueue(object : Callback<Me> {
                override fun onFailure(call: Call<Me>, t: Throwable) {
                    println()
                }

                override fun onResponse(call: Call<Me>, response: Response<Me>) {
                    if (response.body() != null) {
                        this@DaimokuApplication.service.pref.saveMe(response.body())
                        // The premium flag is copied from the user just saved, so getUser() is
                        // expected to be non-null here.
                        this@DaimokuApplication.service.pref.setPremium(this@DaimokuApplication.service.pref.getUser()!!.isPremium)
                    }
                    (this@DaimokuApplication.syncObservable as PublishSubject<Void>).onNext(null)

                    if (forceCallLoadNotificaiton) {
                        loadNotificationSettings()
                    }
                }
            })

            // Runs right after the sync is enqueued, without waiting for its response.
            this.registerFirebaseToken()
        }
    }

    /**
     * Logs the description and latency of each ad adapter once the Mobile Ads SDK finishes
     * initializing; each key in the map is expected to have a status.
     */
    object AdsInitListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(initializationStatus: InitializationStatus) {
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
                Log.d(
                        "MyApp", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status!!.description, status.latency))
            }
        }
    }
}
