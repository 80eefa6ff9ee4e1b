/*
 * Backs a screen for writing or editing one journal entry. It keeps the entry's date and text as
 * bindable properties. On save it either edits the existing entry or creates a new one through the
 * API, then writes the result into the local Realm store, and on delete it removes the entry from
 * the server and from the local cache. Each request turns loading on first and toggles it again
 * when the request completes, but only if the activity is not finishing. A successful save, create
 * or delete emits null on subject for observers, while a failure shows an error alert and emits
 * nothing.
 */
package com.selmevo.daimokupro.viewmodel

import android.os.Handler
import android.view.View
import androidx.databinding.Bindable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.SearchBarBinding2
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.json.toDate
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.getNow
import com.selmevo.daimokupro.model.resource.realm.Journal
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.activity.CreateJournalActivity
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.selmevo.daimokupro.ui.fragment.DatePickerFragment
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import rx.schedulers.Schedulers

class JournalViewModel(journal: Journal?, private val activity: CreateJournalActivity, private val binding: SearchBarBinding2) : BaseViewModel() {
    /**
     * Null means a new entry, so save creates one instead of editing; only this class can replace
     * it.
     */
    var journal: Journal? = journal
        private set

    /**
     * Exposed as a plain Observable; the class casts it back to PublishSubject to emit, passing
     * null because Void has no values, so subscribers that attach later miss earlier emissions.
     */
    val subject: Observable<Void> = PublishSubject.create<Void>()

    init {
        // Deferred to this thread's looper so the cursor is moved after the constructor returns,
        // placing it after the last character of the text.
        val handler = Handler()
        handler.post {
            binding.editText.setSelection(binding.editText.text.length)
        }
    }

    @Bindable
    var date = if (this.journal != null) DateUtils2.formatDate(this.journal!!.date * 1000, false) else getNow()
        set(value) {
            field = value
            // data-binding id of this property
            notifyPropertyChanged(25)
        }

    @Bindable
    var text = this.journal?.text ?: ""
        set(value) {
            field = value
            // data-binding id of this property
            notifyPropertyChanged(83)
        }


    val dateClickListener = View.OnClickListener { showDatePicker() }

    val deleteClickListener = View.OnClickListener { deleteJournal() }


    /**
     * Loading is turned on here; for a new entry, createJournal's callbacks toggle it back.
     */
    fun save() {
        toggleLoading(activity)
        if (journal == null) {
            createJournal()
            return
        }
        // The date string is parsed to milliseconds and sent as epoch seconds, for example
        // 1500000000123 ms becomes 1500000000.
        val json = JSONObject().put("text", this.text).put("date", date.toDate()!!.time / 1000)
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks may touch the activity.
        service.api.editJournal(journal!!.id, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            runRealmTransaction {
                journal!!.text = this.text
                journal!!.date = this.date.toDate()!!.time / 1000
                it.copyToRealmOrUpdate(journal!!)
            }
            if (!activity.isFinishing) {
                toggleLoading(activity)
            }
            (subject as PublishSubject<Void>).onNext(null)
        }, { e ->
            if (!activity.isFinishing) {
                toggleLoading(activity)
            }
            // HTTP errors show the server's error body; any other throwable is reported as a
            // network error.
            if (e is HttpException) {
                errorAlert(activity, e.response()?.errorBody())
            } else {
                errorAlert(this.activity, null, this.activity.getString(R.string.NetworkError))
            }
        })
    }

    private fun createJournal() {
        val json = JSONObject().put("text", text).put("date", date.toDate()!!.time / 1000)
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        // Retrofit on Android delivers these callbacks on the main thread.
        service.api.createJournal(body).enqueue(object : Callback<Journal> {
            override fun onResponse(call: Call<Journal>, response: Response<Journal>) {
                if (!activity.isFinishing) {
                    toggleLoading(activity)
                }
                // An error body is present for a non-successful response; the alert is shown and
                // nothing is emitted.
                if (response.errorBody() != null) {
                    errorAlert(this@JournalViewModel.activity, response.errorBody())
                    return
                }
                if (response.body() != null) {
                    // The server's returned entry is stored with its text and date overwritten by
                    // the values held here.
                    runRealmTransaction {
                        val item = response.body()!!
                        item.text = text
                        item.date = this@JournalViewModel.date.toDate()!!.time / 1000
                        it.copyToRealmOrUpdate(item)
                    }
                }
                (subject as PublishSubject<Void>).onNext(null)
            }

            // A failure ends loading and shows a network error alert; nothing is emitted.
            override fun onFailure(call: Call<Journal>, t: Throwable) {
                if (!activity.isFinishing) {
                    toggleLoading(activity)
                }
                errorAlert(this@JournalViewModel.activity, null, this@JournalViewModel.activity.getString(R.string.NetworkError))
            }
        })
    }

    private fun deleteJournal() {
        toggleLoading(activity)
        service.api.deleteJournal(journal!!.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The Realm row is deleted only if the entry is cached locally.
            val cached = Journal.cachedJournal(journal!!.id)
            if (cached != null) {
                runRealmTransaction { it.where(Journal::class.java).equalTo("id", cached.id).findFirst()?.deleteFromRealm() }
            }
            if (!activity.isFinishing) {
                toggleLoading(activity)
                val message = activity.getString(R.string.Journal_Deleted)
                toast(activity, message)
            }
            val handler = Handler()
            // Observers are notified 2000 ms later, after the deletion toast has been shown.
            handler.postDelayed({ (subject as PublishSubject<Void>).onNext(null) }, 2000)
        }, { e ->
            if (!activity.isFinishing) {
                toggleLoading(activity)
            }
            if (e is HttpException) {
                errorAlert(activity, e.response()?.errorBody())
            } else {
                errorAlert(activity, null, activity.getString(R.string.NetworkError))
            }
        })
    }

    private fun showDatePicker() {
        val dialog = DatePickerFragment.create(false, date.toDate()!!.time)
        // Each picked value replaces date, which notifies the binding; picker errors are ignored.
        dialog.dateSubject.subscribe({ date = it }, NoOpErrorAction)
        dialog.show(activity.supportFragmentManager, "")
    }
}
