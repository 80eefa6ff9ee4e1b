package com.selmevo.daimokupro

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import apiserver.ApiServer
import com.squareup.picasso.PicassoProvider
import io.realm.Realm
import io.realm.RealmConfiguration
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.lang.reflect.Proxy

/**
 * Base of the tests that run the app: the API stand-in on a free port (the app's api.base.url
 * setting points at it before the application starts), an empty local store, and the providers
 * the system would create from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Retrofit chooses its platform once, from java.vm.name: as on a device, its callbacks
            // are to come back on the main looper
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            try {
                Class.forName("retrofit2.Platform")
            } finally {
                System.setProperty("java.vm.name", vm)
            }
            server = ApiServer.start()
            System.setProperty("api.base.url", server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }

    val app: DaimokuApplication get() = RuntimeEnvironment.getApplication() as DaimokuApplication

    @Before
    fun emptyStoreAndProviders() {
        Realm.deleteRealm(RealmConfiguration.Builder().name("com.daimokupro.DAIMOKUPRO").build())
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Lets the app's network calls finish: OkHttp answers on its own threads, and Retrofit's and
     * Rx's callbacks come back through the main looper.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        check(condition()) { "timed out" }
    }

    /** A finger's tap (down, then up) at the centre of view, sent as a real touch through an ancestor (its window's root by default). */
    fun tap(view: View, through: View = view.rootView) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val origin = IntArray(2).also { through.getLocationInWindow(it) }
        val x = at[0] - origin[0] + view.width / 2f
        val y = at[1] - origin[1] + view.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) through.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    /** Idles the main looper until the app's HTTP client has no call left. */
    fun settle() {
        val handler = Proxy.getInvocationHandler(app.service.api)
        val retrofit = handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler) as Retrofit
        val dispatcher = (retrofit.callFactory() as OkHttpClient).dispatcher()
        waitFor { dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
