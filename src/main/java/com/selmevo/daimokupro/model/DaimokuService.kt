package com.selmevo.daimokupro.model

import android.app.Application
import android.os.SystemClock
import com.selmevo.daimokupro.AppUrls
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.Preferences
import com.selmevo.daimokupro.model.resource.realm.Block
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The app's way to its server (api) and to its stored state (pref). It also keeps the ids of the
 * blocked users, whether the app is in the foreground, and the chant timer.
 */
class DaimokuService(val application: Application, val api: DaimokuApi, val config: AppUrls, val pref: Preferences) {

    var isForeground: Boolean = false

    /**
     * blockableId of every stored Block; filled by updateBlocks once the blocks are in Realm.
     */
    private var blockIds: List<Int> = listOf()

    /**
     * Seconds chanted before the running stretch, and when that stretch began
     * (SystemClock.elapsedRealtime). The count is measured on the clock, so ticks only report it.
     */
    private var countBefore: Long = 0
    private var startedAt: Long = 0
    private var ticker: Subscription? = null
    private val timeSubject: PublishSubject<Long> = PublishSubject.create()

    /**
     * The chanted seconds, once a second on the main thread while the timer runs.
     */
    val timeObservable: Observable<Long> = timeSubject

    fun updateBlocks() {
        blockIds = Block.cachedResources()
    }

    fun contain(id: String): Boolean {
        return blockIds.contains(id.toIntOrNull())
    }

    /**
     * A login has happened: the application announces it and pulls the account's data.
     */
    fun login() {
        (application as DaimokuApplication).notifyLogin()
    }

    fun start() {
        if (ticker != null) return
        startedAt = SystemClock.elapsedRealtime()
        pref.setChanting(true)
        tick()
    }

    fun stop() {
        pref.setChanting(false)
        if (ticker == null) return
        countBefore = getCount()
        ticker!!.unsubscribe()
        ticker = null
    }

    fun reset() {
        countBefore = 0
        startedAt = SystemClock.elapsedRealtime()
    }

    fun getCount(): Long {
        return if (ticker == null) countBefore else countBefore + (SystemClock.elapsedRealtime() - startedAt) / 1000
    }

    /**
     * The timer keeps counting in the background; only the ticks pause until the app is back.
     */
    fun appDidBecomeActive() {
        if (pref.isChanting() && ticker != null) {
            ticker!!.unsubscribe()
            tick()
        }
    }

    fun appDidEnterBackground() {
        ticker?.unsubscribe()
    }

    private fun tick() {
        ticker = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { timeSubject.onNext(getCount()) }
    }
}
