/*
 * Works out whether the app has any started activity by counting activity starts against stops,
 * and writes the result into the service's isForeground flag. It calls the DaimokuApplication once
 * when the app comes into the foreground and again when it goes to the background. The
 * foregroundNotified flag keeps later starts from repeating the foreground call.
 */
package com.selmevo.daimokupro.monetization

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.model.DaimokuService

open class ActivityLifecycleTracker(
    private val daimokuService: DaimokuService
) : Application.ActivityLifecycleCallbacks {

    private var startedCount: Int = 0
    private var stoppedCount: Int = 0
    private var foregroundNotified = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        daimokuService.isForeground = startedCount > stoppedCount
        // With two starts and one stop, 2 > 1 keeps the app in the foreground, and the flag blocks
        // a second onAppForeground call.
        if (daimokuService.isForeground && !foregroundNotified) {
            foregroundNotified = true
            (activity.application as? DaimokuApplication)?.onAppForeground(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        stoppedCount++
        daimokuService.isForeground = startedCount > stoppedCount
        if (!daimokuService.isForeground) {
            // Clearing the flag lets the next start report the foreground again.
            foregroundNotified = false
            (activity.application as? DaimokuApplication)?.onAppBackground(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
