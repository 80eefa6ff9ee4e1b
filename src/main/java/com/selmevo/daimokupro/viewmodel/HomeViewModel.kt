/*
 * Drives the home screen's chanting timer, daily-progress chart and list of chant items, and
 * records finished sessions and journals through the server and Realm. Ticks from
 * service.timeObservable pass through updateTimerFrom, which writes the bindable timeText and
 * countText and sets the chart rate from elapsed time plus today's stored total. Button taps are
 * throttled RxView streams that start or stop the timer, reset it, or open the add-chant dialog.
 * Saving a record then chains into the rating and journal dialogs. The view layer learns of events
 * through the PublishSubjects exposed by the getters.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.databinding.ChantItemBinding
import com.selmevo.daimokupro.databinding.StatsDetailBinding
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.Journal
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.fragment.JournalDialogFragment
import com.selmevo.daimokupro.ui.fragment.RecordDialogFragment
import com.selmevo.daimokupro.ui.fragment.ReviewDialogFragment
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.jakewharton.rxbinding.view.RxView
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds the activity, binding and fragment manager for its whole life, so it must not outlive the
 * screen that created it.
 */
class HomeViewModel(
    private val context: Context,
    private val activity: FragmentActivity,
    private val binding: StatsDetailBinding,
    private val fragmentManager: FragmentManager
) : BaseViewModel() {
    /**
     * Null until a total target is set; while null, updateTimerFrom and updateProgress leave the
     * chart untouched.
     */
    private var target: TotalTarget? = TotalTarget.onSetTotalTarget

    /**
     * Rewritten on every timer tick as zero-padded hours, minutes and seconds, and set back to the
     * zero string by resetAll.
     */
    @get:Bindable
    var timeText: String = context.getString(R.string.zero)
        set(value) {
            field = value
            notifyPropertyChanged(84)
        }

    /**
     * Derived from the elapsed value on each tick in updateTimerFrom; resetAll sets it back to
     * zero times.
     */
    @get:Bindable
    var countText: String = context.getString(R.string.times, 0)
        set(value) {
            field = value
            notifyPropertyChanged(32)
        }
    /**
     * Added to the tick value in updateTimerFrom and to service.getCount() in updateProgress, so
     * the chart shows today's stored total plus the running session.
     */
    private var todayCount = ChantRecord.getTodayRecords()

    /**
     * True while a start, stop or reset is in progress; the setter also pushes each value to
     * runningSubject for observers.
     */
    @get:Bindable
    var running = false
        set(value) {
            field = value
            runningSubject.onNext(value)
            notifyPropertyChanged(77)
        }
    /**
     * Each click listener below emits into its subject; the matching getter exposes it only as an
     * Observable.
     */
    private val startSubject: PublishSubject<Void> = PublishSubject.create()
    private val startClickListener = View.OnClickListener { startSubject.onNext(null) }
    private val noteSubject: PublishSubject<String> = PublishSubject.create()
    private val noteClickListener = View.OnClickListener { noteSubject.onNext("") }
    private val timeSubject: PublishSubject<String> = PublishSubject.create()
    private val timeClickListener = View.OnClickListener { timeSubject.onNext("") }
    private val resetSubject: PublishSubject<Void> = PublishSubject.create()
    private val chantItemSubject: PublishSubject<ChantItem> = PublishSubject.create()
    private val prayedItemSubject: PublishSubject<ChantItem> = PublishSubject.create()
    private val timeTextSubject: PublishSubject<String> = PublishSubject.create()
    private val stateSubject: PublishSubject<Int> = PublishSubject.create()
    private val runningSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val errorSubject: PublishSubject<Void> = PublishSubject.create()
    /**
     * Bound to the main looper, so tick updates posted through it change bound views on the main
     * thread.
     */
    private var handler: Handler?
    /** The service outlives this model, so HomeFragment unsubscribes this when its view goes. */
    val timeSubscription: Subscription

    /**
     * Injection must run first because every later step reads service; the handler must exist
     * before the time subscription, whose callback posts to it.
     */
    init {
        DaimokuApplication.component.inject(this)
        handler = Handler(Looper.getMainLooper())
        if (service.pref.isLoggedIn()) {
            loadTarget()
        }
        // Errors from the tick stream are swallowed by TimeErrorIgnorer, which ends the
        // subscription without showing anything.
        timeSubscription = service.timeObservable
            .subscribe({ o: Long -> updateTimerFrom(o) }, TimeErrorIgnorer())
        bindButtons()
        // Ads are configured and loaded only for non-premium users; refreshState hides the ad view
        // if the user becomes premium later.
        if (!service.pref.isPremium()) {
            // The test device list is applied globally through MobileAds before the request is
            // built.
            val testDeviceIds = Arrays.asList("356D77F43F6831B6A0C1D3EC10BF682C")
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
            var adView: AdView? = null
            var request: AdRequest? = null
            if ("production" == "staging") {
                request = AdRequest.Builder().build()
                adView = binding.adViewStg
            } else {
                request = AdRequest.Builder().build()
                adView = binding.adView
            }
            adView.loadAd(request)
            adView.adListener = AdViewListener(adView)
        }
    }

    /**
     * Collapses the ad view when loading fails, so no blank space is left, and shows it again in
     * onAdLoaded().
     */
    class AdViewListener(private val adView: AdView) : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            adView.visibility = View.GONE
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            adView.visibility = View.VISIBLE
        }
    }

    fun getTimeSubjectValue(): Observable<String> = timeSubject

    fun getChantItemSubjectValue(): Observable<ChantItem> = chantItemSubject

    fun getResetSubjectValue(): Observable<Void> = resetSubject

    fun getStartSubjectValue(): Observable<Void> = startSubject

    fun getErrorSubjectValue(): Observable<Void> = errorSubject

    fun getTimeClickListenerValue(): View.OnClickListener = timeClickListener

    fun getStartClickListenerValue(): View.OnClickListener = startClickListener

    fun getNoteClickListenerValue(): View.OnClickListener = noteClickListener

    fun getPrayedItemSubjectValue(): Observable<ChantItem> = prayedItemSubject

    fun isPrayerEnabled(): Boolean = service.pref.isChanting()

    fun getRunningSubjectValue(): Observable<Boolean> = runningSubject

    fun getTarget(): TotalTarget? = target

    fun getNoteSubjectValue(): Observable<String> = noteSubject

    fun getTimeTextSubjectValue(): Observable<String> = timeTextSubject

    fun getStateSubjectValue(): Observable<Int> = stateSubject

    /**
     * Tries the store app's market URI first; if no activity can handle it, the same package opens
     * as a web page instead.
     */
    private fun openPlayStore() {
        val appPackageName = activity.packageName // getPackageName() from Context or Activity object
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * Reloads today's total and the target, then calls notifyChange so every bindable property is
     * read again.
     */
    fun refreshState() {
        if (service.pref.isPremium()) {
            if ("production" == "staging") {
                binding.adViewStg.visibility = View.GONE
            } else {
                binding.adView.visibility = View.GONE
            }
        }
        todayCount = ChantRecord.getTodayRecords()
        target = TotalTarget.onSetTotalTarget
        notifyChange()
        // With nothing recorded today, the chart keeps whatever rate it already shows.
        if (todayCount > 0) {
            updateProgress()
        }
        // Rebuilds the item list from scratch on each refresh.
        renderChantItems()
    }

    /**
     * running stays true for the whole reset and drops to false at the end, so observers see one
     * start and one end.
     */
    fun resetAll() {
        // Emits 1 on stateSubject; the scroll-view tap emits 2.
        stateSubject.onNext(1)
        running = true
        // A session in progress is stopped first, which also sends deleteCurrentPrayer through
        // stopTimer.
        if (service.pref.isChanting()) {
            stopTimer()
        }
        service.reset()
        timeText = context.getString(R.string.zero)
        countText = context.getString(R.string.times, 0)
        // Runs after the texts are cleared so the chart falls back to today's stored total alone.
        updateProgress()
        running = false
    }

    /**
     * Only the positive button resets; Yes calls resetAll before dismissing, and No only
     * dismisses.
     */
    fun confirmReset() {
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.Reset))
            .setMessage(activity.getString(R.string.Home_ResetMessage))
            .setPositiveButton(activity.getString(R.string.Yes)) { d, _ ->
                resetAll()
                d.dismiss()
            }
            .setNegativeButton(activity.getString(R.string.No), ResetCancelListener())
            .show()
    }

    /**
     * Does nothing when both the session count and today's total are zero, so an empty record
     * cannot be opened.
     */
    fun onAddChantClick() {
        if (service.getCount() + todayCount > 0) {
            showAddChantDialog()
        }
    }

    /**
     * Sends the date parameter divided by 1000 with chant type 0; the same division is applied
     * when the result is stored locally.
     */
    private fun saveChantRecord(dateInSeconds: Long, time: Long, count: Int) {
        val jsonObject = JSONObject()
            .put("chant_date", dateInSeconds / 1000)
            .put("chant_time", time)
            .put("count", count)
            .put("chant_type", 0)
        val body = RequestBody.create(
            MediaType.parse("application/json"),
            jsonObject.toString()
        )
        // enqueue runs the call in the background and delivers the callbacks below on Retrofit's
        // callback executor.
        service.api.createChantRecord(body).enqueue(object : Callback<ChantRecord> {
            override fun onFailure(call: Call<ChantRecord>, t: Throwable) {
                // A network failure only emits on errorSubject; the timer is not reset, so the
                // session can be saved again.
                errorSubject.onNext(null)
            }

            override fun onResponse(call: Call<ChantRecord>, response: Response<ChantRecord>) {
                val errorBody = response.errorBody()
                // On a server error the alert is shown and the method stops, leaving the session,
                // timer and counters as they were.
                if (errorBody != null) {
                    errorAlert(activity, errorBody)
                    return
                }
                if (response.body() != null) {
                    // The returned record is overwritten with the values that were sent, narrowing
                    // time to Int, so Realm stores what the user entered whatever the server
                    // echoes.
                    runRealmTransaction {
                        val record = response.body()!!
                        record.chantDate = dateInSeconds / 1000
                        record.chantTime = time.toInt()
                        record.chantCount = count
                        record.chantType = 0
                        it.copyToRealmOrUpdate(record)
                    }
                    // Counts only successful saves with a body; maybeShowRating reads this count
                    // straight after.
                    service.pref.setRecordCount(service.pref.getRecordCount() + 1)
                    maybeShowRating()
                }
                // Runs even when the body is null, clearing the session once the server has
                // accepted it.
                resetAll()
                todayCount = ChantRecord.getTodayRecords()
                if (todayCount > 0) {
                    updateProgress()
                }
                // The journal is tied to the same date value as the record just saved.
                if (service.pref.isJournalEnabled()) {
                    showJournalDialog(dateInSeconds)
                }
            }
        })
    }

    private class DismissErrorIgnorer : Action1<Throwable> {
        override fun call(throwable: Throwable) {
        }
    }

    private class DismissConsumer : Action1<Void> {
        override fun call(s: Void?) {
        }
    }

    /**
     * throttleFirst on each stream passes the first tap and drops any further taps within the next
     * second.
     */
    private fun bindButtons() {
        // A ScrollView's own touch handling never clicks, so a tap on its content clicks it.
        binding.scrollView.getChildAt(0).setOnClickListener { binding.scrollView.performClick() }
        RxView.clicks(binding.header)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({ confirmReset() }, ResetButtonErrorIgnorer())
        // Whether the timer starts or stops depends on the stored chanting flag, not on running.
        RxView.clicks(binding.scrollView)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                stateSubject.onNext(2)
                if (service.pref.isChanting()) {
                    stopTimer()
                } else {
                    startTimer()
                }
            }, StartButtonErrorIgnorer())
        RxView.clicks(binding.footerText)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({ onAddChantClick() }, ListButtonErrorIgnorer())
    }

    /**
     * Stopping first freezes timeText and countText, so the dialog opens with the final session
     * values.
     */
    private fun showAddChantDialog() {
        stopTimer()
        val dialog = RecordDialogFragment.newInstance(timeText, countText)
        // Each Triple carries date, time and count, in that order, into saveChantRecord.
        dialog.countSubject
            .subscribe({ p1: Triple<Long, Long, Int> -> saveChantRecord(p1.first, p1.second, p1.third) }, AddChantErrorIgnorer())
        dialog.show(fragmentManager, "")
    }

    private class AddChantErrorIgnorer : Action1<Throwable> {
        override fun call(throwable: Throwable) {}
    }

    /**
     * The count rises before the dialog is shown, so dismissing it without rating still counts
     * toward the limit of five.
     */
    private fun showRatingDialog() {
        service.pref.setReviewCount(service.pref.getReviewCount() + 1)
        val dialog = ReviewDialogFragment()
        dialog.subject
            .subscribe({ openPlayStore() }, RatingErrorIgnorer())
        // Uses the activity's fragment manager, while the other dialogs use the constructor's
        // fragmentManager.
        dialog.show(activity.supportFragmentManager, "")
    }

    private class RatingErrorIgnorer : Action1<Throwable> {
        override fun call(throwable: Throwable) {}
    }

    /**
     * The date is captured here so the journal is saved against the same date as its record.
     */
    private fun showJournalDialog(dateInSeconds: Long) {
        val dialog = JournalDialogFragment()
        dialog.textSubject.subscribe({ text: String? -> saveJournal(dateInSeconds, text!!) }, JournalErrorIgnorer())
        // Dismissal is observed only so the stream has a subscriber; both handlers do nothing.
        dialog.dismissSubject.subscribe(DismissConsumer(), DismissErrorIgnorer())
        dialog.show(fragmentManager, "")
    }

    private class ResetButtonErrorIgnorer : Action1<Throwable> {
        override fun call(throwable: Throwable) {}
    }

    private class ListButtonErrorIgnorer : Action1<Throwable> {
        override fun call(throwable: Throwable) {}
    }

    private class JournalErrorIgnorer : Action1<Throwable> {
        override fun call(t: Throwable) {}
    }

    private class ResetCancelListener : DialogInterface.OnClickListener {
        override fun onClick(d: DialogInterface, w: Int) {
            d.dismiss()
        }
    }

    fun setTarget(t: TotalTarget?) {
        target = t
    }

    /**
     * Both branches apply the same even-count test, so the prompt appears at record counts 2, 4, 6
     * and so on until it has been shown five times; for example, count 3 shows nothing.
     */
    private fun maybeShowRating() {
        if (service.pref.isPremium()) {
            return
        }
        if (service.pref.getReviewCount() >= 5) {
            return
        }
        if (service.pref.getRecordCount() >= 10) {
            if (service.pref.getRecordCount() % 2 == 0) {
                showRatingDialog()
            }
        } else if (service.pref.getRecordCount() >= 2) {
            if (service.pref.getRecordCount() % 2 == 0) {
                showRatingDialog()
            }
        }
    }

    /**
     * Treats the value as seconds; for example, 3725 gives totalMinutes 62, hours 1, minutes 2 and
     * secs 5, which formats as 01:02:05.
     */
    private fun updateTimerFrom(elapsed: Long) {
        val seconds = elapsed * 1000 / 1000
        val totalMinutes = seconds / 60
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        val secs = seconds % 60
        if (target != null) {
            // Percent of the daily goal in seconds; for example, elapsed 300 plus todayCount 600
            // against a 30-minute target gives 900 × 100 / 1800 = 50.
            val rate = ((elapsed + todayCount).toDouble() * 100 / (target!!.dailyTargetMin.toDouble() * 60)).toFloat()
            // NaN arises when the target is 0 and the total is 0, and it is drawn as 0; any rate
            // above 100, including an infinite one from a zero target, is capped at 100.
            val progress = if (rate.isNaN()) 0F else if (rate > 100) 100F else rate
            binding.chart.setRate(progress)
        }
        // Only the bound text updates are posted to the main thread.
        handler?.post {
            timeText = String.format(Locale.getDefault(), "%1\$02d:%2\$02d:%3\$02d", hours, minutes, secs)
            timeTextSubject.onNext(timeText)
            countText = context.getString(R.string.times, elapsed * 1000 / 1000 * me!!.countPerMinutes / 60)
            if (target != null) {
                binding.chart.requestLayout()
            }
        }
    }

    /**
     * running stays true until createCurrentPrayer returns, whether it succeeds or fails.
     */
    fun startTimer() {
        running = true
        service.start()
        notifyPropertyChanged(74)
        sendToAddChant()
    }

    private class StartButtonErrorIgnorer : Action1<Throwable> {
        override fun call(throwable: Throwable) {}
    }

    private class TimeErrorIgnorer : Action1<Throwable> {
        override fun call(t: Throwable) {}
    }

    /**
     * Returns early when no session is chanting, so it is safe to call before a reset or before
     * opening the dialog.
     */
    fun stopTimer() {
        if (!service.pref.isChanting()) {
            return
        }
        // Set true while deleteCurrentPrayer is in flight; stopPrayer clears it on success or
        // error.
        running = true
        service.stop()
        notifyPropertyChanged(74)
        stopPrayer()
    }

    /**
     * Reads the same target source that refreshState uses, then rebinds every property.
     */
    fun loadTarget() {
        target = TotalTarget.onSetTotalTarget
        notifyChange()
    }

    /**
     * The empty-state text is shown first and hidden as soon as one item is added, so it stays
     * visible only when the list is empty.
     */
    fun renderChantItems() {
        binding.container.removeAllViews()
        binding.emptyText.visibility = View.VISIBLE
        val goalItems = ChantItem.getHomeChantItems()
        if (goalItems.isEmpty()) {
            return
        }
        for (g in goalItems) {
            binding.emptyText.visibility = View.GONE
            val v = LayoutInflater
                .from(context)
                .inflate(R.layout.item_goal, binding.container, false)
            val itemBinding = DataBindingUtil.bind<ChantItemBinding>(v)!!
            itemBinding.favorite = false
            itemBinding.chantItem = g
            // Sets the icon to its end frame for items already prayed for and to its start frame
            // otherwise, without animating.
            itemBinding.buttonPrayed.icon.setProgress(
                if (g.selected) 1F else 0F
            )
            RxView.clicks(itemBinding.rootLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({
                    // g is a detached copy, so subscribers can hold it outside the Realm.
                    chantItemSubject.onNext(g)
                }, ItemPrayErrorIgnorer())
            // The animation plays only when moving to the prayed state; togglePrayer later sets
            // the final frame from the server result.
            RxView.clicks(itemBinding.buttonPrayed.button)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({
                    if (!g.selected) {
                        itemBinding.buttonPrayed.icon.playAnimation()
                    }
                    togglePrayer(itemBinding)
                }, ItemPrayedErrorIgnorer())
            // Taps on the whole row emit on prayedItemSubject, separate from the root layout
            // stream, which emits on chantItemSubject.
            RxView.clicks(v)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({ prayedItemSubject.onNext(g) }, ItemClickErrorIgnorer())
            binding.container.addView(v)
        }
    }

    private class ItemPrayedErrorIgnorer : Action1<Throwable> {
        override fun call(t: Throwable) {}
    }

    private class ItemClickErrorIgnorer : Action1<Throwable> {
        override fun call(t: Throwable) {}
    }

    private class ItemPrayErrorIgnorer : Action1<Throwable> {
        override fun call(t: Throwable) {}
    }

    /**
     * Chooses a request from the action stored for this item: 1 sends unpray, 2 refuses with a
     * toast, and anything else sends pray.
     */
    private fun togglePrayer(binding: ChantItemBinding) {
        val g = binding.chantItem!!
        val action = MyPray.getAction(g.id, "chant_item")
        val single: Single<BaseResponse>
        if (action == 1) {
            single = service.api.unPrayChantItem(g.id.toString())
        } else if (action == 2) {
            val a = binding.buttonPrayed.icon
            // Code 2 pins the icon to its prayed frame, undoing any animation started by the
            // click.
            a.setProgress(1F)
            val toastText = activity.getString(R.string.Prayer_UnablePray)
            toast(activity, toastText)
            return
        } else {
            single = service.api.prayChantItem(g.id.toString())
        }
        // The request runs on the io scheduler, and the local and UI updates run on the main
        // thread.
        single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1<BaseResponse> {
                when (action) {
                    1 -> {
                        MyPray.remove(g.id, "chant_item")
                        // The local prayed count changes by one only after the server accepts, and
                        // the item is written back to Realm.
                        runRealmTransaction {
                            g.prayedCount = g.prayedCount - 1
                            it.copyToRealmOrUpdate(g)
                        }
                        // The toast is skipped if the activity is finishing when the response
                        // arrives.
                        if (!activity.isFinishing) {
                            val toastText = activity.getString(R.string.Prayer_DidUnpray)
                            toast(activity, toastText)
                        }
                    }
                    else -> {
                        MyPray.add(g.id, "chant_item")
                        runRealmTransaction {
                            g.prayedCount = g.prayedCount + 1
                            it.copyToRealmOrUpdate(g)
                        }
                        if (!activity.isFinishing) {
                            val toastText = activity.getString(R.string.Prayer_DidPrayed)
                            toast(activity, toastText)
                        }
                    }
                }
                // Setting chantItem again rebinds the row, so the new count and icon frame both
                // come from the updated item.
                binding.chantItem = g
                val a = binding.buttonPrayed.icon
                a.setProgress(if (g.selected) 1F else 0F)
            }, PrayFailureRevert(binding, g))
    }

    /**
     * On a failed request the row is redrawn from the unchanged item, putting back the icon frame
     * from before the tap.
     */
    private class PrayFailureRevert(private val binding: ChantItemBinding, private val g: ChantItem) : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            binding.chantItem = g
            val a = binding.buttonPrayed.icon
            a.setProgress(if (g.selected) 1F else 0F)
        }
    }

    /**
     * Same formula as the tick path, but with service.getCount(); for example, a count of 0 plus
     * todayCount 900 against a 30-minute target gives 50.
     */
    private fun updateProgress() {
        if (target != null) {
            val rate = (service.getCount() + todayCount).toDouble() * 100 / (target!!.dailyTargetMin.toDouble() * 60)
            var progress = rate.toFloat()
            if (progress > 100) {
                progress = 100F
            }
            binding.chart.setRate(progress)
            binding.chart.requestLayout()
        }
    }

    /**
     * Divides the date by 1000 as saveChantRecord does, and stores the typed text over the
     * server's copy.
     */
    private fun saveJournal(dateInSeconds: Long, text: String) {
        val jsonObject = JSONObject()
            .put("text", text)
            .put("date", dateInSeconds / 1000)
        val body = RequestBody.create(
            MediaType.parse("application/json"),
            jsonObject.toString()
        )
        service.api.createJournal(body).enqueue(object : Callback<Journal> {
            override fun onFailure(call: Call<Journal>, t: Throwable) {
                errorSubject.onNext(null)
            }

            override fun onResponse(call: Call<Journal>, response: Response<Journal>) {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    errorAlert(activity, errorBody)
                    return
                }
                if (response.body() != null) {
                    runRealmTransaction {
                        val journal = response.body()!!
                        journal.text = text
                        journal.date = dateInSeconds / 1000
                        it.copyToRealmOrUpdate(journal)
                    }
                }
                // Signals completion only after a reply without an error body, even if that reply
                // has no body.
                resetSubject.onNext(null)
            }
        })
    }

    /**
     * Either outcome sets running back to false, ending the busy state that startTimer began.
     */
    private fun sendToAddChant() {
        service.api.createCurrentPrayer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { r: BaseResponse? ->
                    running = false
                }, { throwable: Throwable? ->
                    running = false
                }
            )
    }

    /**
     * Mirrors sendToAddChant for stopping: either outcome clears running.
     */
    private fun stopPrayer() {
        service.api.deleteCurrentPrayer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { r: BaseResponse? ->
                    running = false
                }, { throwable: Throwable? ->
                    running = false
                }
            )
    }

}
