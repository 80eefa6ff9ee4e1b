package com.selmevo.daimokupro.base

import android.os.Looper
import com.selmevo.daimokupro.AppTest
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Waits until done, letting the main looper's clock run on half a second between checks (for the app's delayed posts). */
internal fun AppTest.idleUntil(done: () -> Boolean) =
    waitFor { done() || run { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); false } }
