/*
 * Supplies two world statistics, the world daimoku total and the world prayed count, selected by
 * tabIndex through currentStat. loadHomeCounts fills both texts either from the cached home-count
 * response, if it is under ten minutes old, or from the server. It then signals
 * daimokuCountSubject so the view rereads currentStat, and it passes the current user count on
 * userCountSubject. Both subjects are Observable outside but are cast back to PublishSubject to
 * emit. isLoading is bindable and is driven by setTimerRunning.
 */
package com.selmevo.daimokupro.viewmodel

import android.content.Context
import androidx.databinding.Bindable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.ui.base.BaseViewModel
import rx.Observable
import rx.subjects.PublishSubject
import java.text.DecimalFormat
import java.util.Date

/**
 * 世界数据统计页面ViewModel
 */
class WorldStatsViewModel(
    private val context: Context
) : BaseViewModel() {
    // Tab索引 0 - 世界唱题数  1 - 世界祈愿数
    var tabIndex: Int = 0

    // 是否加载中
    @Bindable
    var isLoading: Boolean = false
        set(value) {
            // The field is stored before notifying, so bindings that read isLoading see the new
            // value.
            field = value
            notifyPropertyChanged(77)
        }

    // 世界唱题数（异步）
    private var daimokuCountText: String = "百万遍"

    // 世界祈愿人数（异步）
    private var prayedCountText: String = "1,0000,000"

    // 世界数据统计（异步）
    val daimokuCountSubject: Observable<Void> = PublishSubject.create() // 世界唱题数据的Subject
    val userCountSubject: Observable<Int> = PublishSubject.create() // 当前在唱人数的Subject

    /**
     * 当前数据状态 <title, body>
     */
    val currentStat: Pair<String, String>
        get() = if (tabIndex == 0)
            /**
             * Any tabIndex other than 0 selects the prayed count.
             */
            Pair(context.getString(R.string.Deposit_WorldDaimokuCount), daimokuCountText)
        else
            Pair(context.getString(R.string.Deposit_WorldPrayedCount), prayedCountText)

    /**
     * 格式化长数字
     */
    private fun formatDecimal(count: Double): String {
        // Groups thousands and keeps at most two fraction digits in the default locale, e.g.
        // 1234567.891 becomes 1,234,567.89.
        return DecimalFormat("#,###.##").format(count)
    }

    /**
     * 缩写形式的数量（百万 / 十亿 / 万亿），其余范围直接输出数字
     */
    private fun abbreviateCount(_count: Double): String {
        val count = _count

        // Inside each range the count is divided by its unit and printed with three decimals
        // followed by the unit string, e.g. 2500000.0 gives 2.500 and the Million text. Outside
        // these ranges the raw Double text, such as 5000.0, is returned.
        when (count) {
            in 0.0..999999.0 -> return count.toString()
            in 1000000.0..999999999.0 ->
            {
                return when (count.toString().length) {
                    7 -> "${String.format("%.3f", count.div(1000000) * 1000 / 1000)} ${context.getString(R.string.Million)}"
                    8 -> "${String.format("%.3f", count.div(1000000) * 100 / 100)} ${context.getString(R.string.Million)}"
                    else -> "${String.format("%.3f", count.div(1000000) * 10 / 10)} ${context.getString(R.string.Million)}"
                }
            }
            in 1000000000.0..999999999999.0 ->
            {
                return when (count.toString().length) {
                    10 -> "${String.format("%.3f", count.div(1000000000) * 1000 / 1000)} ${context.getString(R.string.Billion)}"
                    11 -> "${String.format("%.3f", count.div(1000000000) * 100 / 100)} ${context.getString(R.string.Billion)}"
                    else -> "${String.format("%.3f", count.div(1000000000) * 10 / 10)} ${context.getString(R.string.Billion)}"
                }
            }
            in 1000000000000.0..999999999999999.0 ->
            {
                return when (count.toString().length) {
                    13 -> "${String.format("%.3f", count.div(1000000000000L) * 1000 / 1000)} ${context.getString(R.string.Trillion)}"
                    14 -> "${String.format("%.3f", count.div(1000000000000L) * 100 / 100)} ${context.getString(R.string.Trillion)}"
                    else -> "${String.format("%.3f", count.div(1000000000000L) * 10 / 10)} ${context.getString(R.string.Trillion)}"
                }
            }
            else -> return count.toString()
        }
    }

    /**
     * While the timer runs the toolbar's side buttons are disabled, through isLoading.
     */
    fun setTimerRunning(running: Boolean) {
        isLoading = running
    }

    /**
     * 加载首页基础数据
     */
    fun loadHomeCounts() {
        // 请求间隔是否过10分钟,如果没有则使用缓存
        val now = Date()
        // time is the age in milliseconds of the cached response. A response saved 5 minutes ago
        // gives 300000, which is under the 600000 limit, so the cache is used and no request is
        // made.
        val time = now.time - service.pref.homeCountUpdatedAt
        val historyResponse = service.pref.homeCountResponse
        if (600 * 1000 > time && historyResponse != null) {
            val response = historyResponse
            // Cached and fresh paths format the same way: the daimoku total is abbreviated, and
            // the prayed count gets grouping separators.
            daimokuCountText = abbreviateCount(response.totalDaimokuCount)
            prayedCountText = formatDecimal(response.totalPrayedCount)
            (daimokuCountSubject as PublishSubject<Void>).onNext(null)
            (userCountSubject as PublishSubject<Int>).onNext(response.currentUserCount)
            return
        }

        // On error the texts keep their previous values, the null signal still tells the view to
        // reread them, and 0 is sent as the user count.
        service.api.getHomeNumbers()
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    daimokuCountText =  abbreviateCount(it.totalDaimokuCount)
                    prayedCountText =  formatDecimal(it.totalPrayedCount)
                    (daimokuCountSubject as PublishSubject<Void>).onNext(null)
                    (userCountSubject as PublishSubject<Int>).onNext(it.currentUserCount)
                    // 缓存下这次的获取对象
                    service.pref.homeCountUpdatedAt = Date().time
                    // Timestamp and response are saved only on success, so after a failure the
                    // next call still finds the old timestamp and cached response.
                    service.pref.homeCountResponse = it
                },
                {
                    (daimokuCountSubject as PublishSubject<Void>).onNext(null)
                    (userCountSubject as PublishSubject<Int>).onNext(0)
                }
            )
    }
}
