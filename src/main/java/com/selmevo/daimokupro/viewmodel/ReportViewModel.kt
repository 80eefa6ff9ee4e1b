/*
 * Backs a report form in which the user picks a category from a spinner and types a description. A
 * click sends both to one of three report endpoints, chosen by reportableType. On success it shows
 * a toast and emits on reportedSignal; on failure it shows an alert.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import androidx.databinding.Bindable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class ReportViewModel(private val reportableType: String, private val reportableId: String, private val activity: Activity): BaseViewModel() {
    private val categoryProvider = LanguageProvider(activity)

    val reportedSignal: Observable<Void> = PublishSubject.create()
    /**
     * Click handler that sends a report with the current category and description.
     */
    val clickListener = View.OnClickListener { sendReport() }

    /**
     * Category labels come from LanguageProvider and feed the spinner adapter; positions in this
     * list become reportCategory.
     */
    private val categories: List<String> = categoryProvider.categories

    /**
     * Declared after categories because property initialisers run in declaration order, so the
     * list already exists here.
     */
    var categoryAdapter: ArrayAdapter<Any> = createAdapter(categories)
        private set

    /**
     * Zero-based spinner position; sendReport sends it as position + 1.
     */
    @get:Bindable
    var reportCategory = 0
    set(value) {
        field = value
        // generated data binding id
        notifyPropertyChanged(68)
    }

    @get:Bindable
    var description = ""
    set(value) {
        field = value
        // generated data binding ids
        notifyPropertyChanged(28)
        notifyPropertyChanged(9)
    }

    /**
     * Computed on each read with no backing field, so it changes only when description does.
     */
    val hasDescription
    get() = description.isNotEmpty()

    private fun createAdapter(list: List<String>): ArrayAdapter<Any> {
        return ArrayAdapter(activity, R.layout.item_spinner, list)
    }

    private fun sendReport() {
        // The category is sent one-based as a string: position 0 becomes "1", and position 2
        // becomes "3".
        val dataJson = JSONObject().put("reportable_type", reportableType).put("report_category", (reportCategory + 1).toString()).put("report_description", description)
        val data = RequestBody.create(MediaType.parse("application/json"), dataJson.toString())

        // GroupTimeline and Timeline have their own endpoints; any other type, including unknown
        // ones, goes to the general report endpoint.
        val sendReportSingle: Single<BaseResponse> = when (reportableType) {
            "GroupTimeline" -> service.api.reportGroupTimelineItem(reportableId, data)
            "Timeline" -> service.api.reportTimelineItem(reportableId, data)
            else -> service.api.report(reportableId, data)
        }

        sendReportSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The toast is shown only while the activity is alive, but reportedSignal is
                    // emitted even when it is finishing.
                    if (!activity.isFinishing) toast(activity, activity.getString(R.string.Others_ReportedMessage))
                    (reportedSignal as PublishSubject<Void>).onNext(null)
                }, { error ->
                    if (error is HttpException) {
                        // HTTP errors show the server's error body, and anything else shows the
                        // generic network error; no signal is emitted on failure.
                        errorAlert(activity, (error as HttpException).response()?.errorBody())
                    } else {
                        errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    }
                }
                )
    }
}
