package com.selmevo.daimokupro.base

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.google.android.gms.ads.nativead.NativeAd
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.ui.activity.FindActivity
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.ui.fragment.GroupUserListFragment
import com.selmevo.daimokupro.viewholder.NativeAdViewHolder
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import rx.subjects.PublishSubject
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Find users (FindActivity -> GroupUserListFragment, a PagedListFragment over BaseListViewModel). */
class PagedListTest : AppTest() {

    /** The user-list pages the app asked the server for, read from its HTTP log. */
    private val pages = mutableListOf<Int>()
    private val httpLog = Logger.getLogger(OkHttpClient::class.java.name)
    private val listener = object : Handler() {
        override fun publish(record: LogRecord) {
            Regex("--> GET \\S*/v4/users\\?page=(\\d+)").find(record.message ?: "")
                ?.let { synchronized(pages) { pages += it.groupValues[1].toInt() } }
        }
        override fun flush() {}
        override fun close() {}
    }
    private fun asked() = synchronized(pages) { pages.toList() }

    @Before
    fun listen() = httpLog.addHandler(listener)

    @After
    fun stopListening() {
        httpLog.removeHandler(listener)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun RecyclerView.scrollTo(position: Int) {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.scrollToEnd() = scrollTo(adapter!!.itemCount - 1)

    @Test
    fun pagesToTheEndWithAdsMixedIn() {
        // the signed-in user comes last: their own row is hidden (zero high)
        repeat(25) { signUp("User %02d".format(it + 1)) }
        signedIn("Me")
        val activity = Robolectric.buildActivity(FindActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as GroupUserListFragment
        val list = fragment.listBinding.recyclerview
        waitFor { fragment.viewModel.items.size == 20 }

        // an ad arrives (what the ad loader does when the ad service answers; it is unreachable
        // here): 20 users and ads at rows 3, 10 and 16
        val ad = object : NativeAd() {
            override fun getHeadline() = "Ad headline"
            override fun getBody() = "Ad body"
            override fun getCallToAction() = "Go"
            override fun getIcon(): Image? = null
        }
        (fragment.presenter!!.adSubject as PublishSubject<Any>).onNext(ad)
        assertEquals(23, list.adapter!!.itemCount)
        list.scrollTo(4)
        val adRow = list.findViewHolderForAdapterPosition(3) as NativeAdViewHolder
        assertEquals("Ad headline", adRow.itemView.findViewById<TextView>(R.id.ad_headline).text.toString())
        assertTrue("User 04" in texts(list.findViewHolderForAdapterPosition(4)!!.itemView))
        assertEquals(AdsListAdapter.TYPE_ADMOB, list.adapter!!.getItemViewType(16))

        // the end of the list asks the next page: 26 users, a 4th ad at row 23
        list.scrollToEnd()
        waitFor { fragment.viewModel.items.size == 26 }
        assertEquals(30, list.adapter!!.itemCount)
        list.scrollToEnd()
        waitFor { 3 in asked() }
        // page 3 came back empty: going up and down to the end again asks nothing more
        list.scrollTo(0)
        list.scrollToEnd()
        assertTrue("User 25" in texts(list.findViewHolderForAdapterPosition(28)!!.itemView))

        assertEquals(listOf(1, 2, 3), asked())
    }
}
