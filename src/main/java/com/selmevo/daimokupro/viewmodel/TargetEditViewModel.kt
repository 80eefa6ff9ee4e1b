/*
 * Builds a five-row target form, keeps what the user types in fieldValues keyed by row index, and
 * derives the daily-minutes row from the dates and the total count. init calls populateForm, which
 * inflates each row and attaches a watcher; the watcher stores the text and calls recalculate, and
 * the date rows open a picker instead of the keyboard. Saving a new target runs createTarget, then
 * clearOtherTargets, then updateTarget, and each success is written to Realm. Saving an existing
 * target runs updateStatus with UpdateCallback. The loading indicator is turned on before a
 * request and turned off in the last callback of each chain, and savedSignal or deletedSignal
 * fires 2 seconds after a success.
 */
package com.selmevo.daimokupro.viewmodel

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ItemFormTargetBinding
import com.selmevo.daimokupro.databinding.TargetFormBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.json.toDate
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.getNow
import com.selmevo.daimokupro.model.infoDialog
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.activity.TargetEditActivity
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.selmevo.daimokupro.ui.fragment.DatePickerFragment
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class TargetEditViewModel(var target: TotalTarget?,
                          private val activity: TargetEditActivity,
                          private val binding: TargetFormBinding) : BaseViewModel() {
    // region Variables
    private val formRows: MutableList<Triple<String, String, String>> = mutableListOf(
            Triple(activity.getString(R.string.TargetName), target?.name ?: "", activity.getString(R.string.TargetName)),
            Triple(activity.getString(R.string.StartDate), target?.let {
                // Stored dates are in seconds, and times(1000) turns them into milliseconds for
                // formatting; for example, 1,000,000 s becomes 1,000,000,000 ms.
                DateUtils2.formatDate(it.startDate.times(1000), false)
            } ?: getNow(), getNow()),
            Triple(activity.getString(R.string.EndDate), target?.let {
                DateUtils2.formatDate(it.endDate.times(1000), false)
            } ?: getNow(), getNow()),
            Triple(activity.getString(R.string.Target_TotalTargetCount), target?.totalTarget?.toString()
                    ?: "", if (Locale.getDefault().language == "ja") "e.g. 10,000遍" else "e.g. 10,000 Daimoku"),
            Triple(activity.getString(R.string.DailyTargetMin), target?.dailyTargetMin?.toString()
                    ?: "", "")
    )

    /**
     * This is the row 4 field, set in populateForm. recalculate writes to it through !!, so the
     * row must already exist when a watcher fires.
     */
    private var dailyMinutesInput: EditText? = null
    /**
     * This is the row 2 field. pickDate uses it to move the end date forward when the picked start
     * date falls after it.
     */
    private var endDateInput: EditText? = null
    /**
     * A key appears only after that row's watcher has fired, so a key can be missing. For that
     * reason saving, picking and recalculating all check containsKey first.
     */
    val fieldValues: MutableMap<Int, String> = LinkedHashMap()

    /**
     * The field is declared as an Observable but built as a PublishSubject. The success handlers
     * cast it back so they can emit null, which tells subscribers that the save has finished.
     */
    val savedSignal: Observable<Void> = PublishSubject.create()
    val deletedSignal: Observable<Void> = PublishSubject.create()

    /**
     * The memo falls back to an empty string when there is no target or when the target's memo is
     * null.
     */
    @Bindable
    var memo: String = if (this.target != null) target!!.memo ?: "" else ""
        set(value) {
            field = value
            // data-binding id of the memo property
            notifyPropertyChanged(55)
        }
    // endregion

    // region Listeners
    val saveListener = View.OnClickListener {
        // The name row must exist and be non-empty; otherwise the method skips to the no-name
        // alert at the end.
        if (fieldValues.containsKey(0) && fieldValues[0]!!.isNotEmpty()) {
            // The filter lets row 3 hold up to 12 digits, so "99999999999" can be typed, but
            // toIntOrNull returns null for it and the alert is shown. Empty text and "0" are also
            // refused here.
            if (!fieldValues.containsKey(3) || fieldValues[3]!!.isEmpty() || fieldValues[3] == "0"
                    || fieldValues[3]!!.toIntOrNull() == null) {
                infoDialog(activity, activity.getString(R.string.Target_InvalidateEndDateAlert))
                return@OnClickListener
            }
            // There is no target, so a new one is created. The loading indicator stays on until
            // that create chain finishes.
            if (target == null) {
                if (!activity.isFinishing) toggleLoading(activity)
                createTarget()
                return@OnClickListener
            }
            if (!activity.isFinishing) toggleLoading(activity)
            // The target's own status is passed in, so buildRequestBody sends that same status.
            updateStatus(target!!.status)
            return@OnClickListener
        }
        infoDialog(activity, activity.getString(R.string.Target_NoNameAlert))
    }

    val deleteListener = View.OnClickListener {
        deleteTarget()
    }
    // endregion

    // region Constructor
    init {
        populateForm()
    }
    // endregion

    // region Private Methods
    private inner class UpdateCallback(private val status: Int) : Callback<TotalTarget> {
        override fun onFailure(call: Call<TotalTarget>, t: Throwable) {
            if (!activity.isFinishing) toggleLoading(activity)
            errorAlert(activity, null, activity.getString(R.string.NetworkError))
        }

        override fun onResponse(call: Call<TotalTarget>, response: Response<TotalTarget>) {
            if (!activity.isFinishing) toggleLoading(activity)

            if (response.errorBody() != null) {
                errorAlert(activity, response.errorBody())
                return
            }

            if (response.body() != null) {
                runRealmTransaction {
                    target!!.name = fieldValues[0] ?: ""
                    // The date text has to parse, because both toDate results are dereferenced
                    // with !!. div(1000) converts milliseconds back to seconds.
                    target!!.startDate = toDate(fieldValues[1]!!)!!.time.div(1000)
                    target!!.endDate = toDate(fieldValues[2]!!)!!.time.div(1000)
                    // Row 4 is filled only by recalculate. If it was never set or is not a number,
                    // parseInt throws here.
                    target!!.dailyTargetMin = Integer.parseInt(fieldValues[4]!!)
                    target!!.totalTarget = Integer.parseInt(fieldValues[3]!!)
                    target!!.memo = memo
                    target!!.status = if (status == 1) 1 else target!!.status
                    target!!.updatedAt = Date().time.div(1000)
                    it.copyToRealmOrUpdate(target!!)
                }

                if (!activity.isFinishing) toast(activity, activity.getString(R.string.Target_ChangesAlert))
                Handler().postDelayed({ (savedSignal as PublishSubject<Void>).onNext(null) }, 2000)
            }
        }
    }

    /**
     * The request is built from the target object, whose dates are already in seconds, and it
     * always sends status 1. This is the last step of the create chain, so both callbacks turn the
     * loading indicator off.
     */
    private fun updateTarget(target: TotalTarget) {
        val body = JSONObject()
                .put("title", target.name)
                .put("start_date", target.startDate)
                .put("end_date", target.endDate)
                .put("total_target_time", target.totalTarget)
                .put("daily_target_minutes", target.dailyTargetMin)
                .put("memo", target.memo)
                .put("status", 1)

        val requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString())

        service.api.editTotalTarget(target.id.toString(), requestBody).enqueue(object : Callback<TotalTarget> {
            override fun onFailure(call: Call<TotalTarget>, t: Throwable) {
                if (!activity.isFinishing) toggleLoading(activity)
                errorAlert(activity, null, activity.getString(R.string.NetworkError))
            }

            override fun onResponse(call: Call<TotalTarget>, response: Response<TotalTarget>) {
                if (!activity.isFinishing) toggleLoading(activity)

                if (response.errorBody() != null) {
                    errorAlert(activity, response.errorBody())
                    return
                }

                if (response.body() != null) {
                    // The local copy gets status 1 only after the server accepts the edit.
                    runRealmTransaction { realm ->
                        target.status = 1
                        realm.copyToRealmOrUpdate(target)
                    }

                    if (!activity.isFinishing) toast(activity, activity.getString(R.string.Target_CreatedNewAlert))
                    Handler().postDelayed({ (savedSignal as PublishSubject<Void>).onNext(null) }, 2000)
                }
            }
        })
    }

    /**
     * The loading indicator turned on by saveListener stays on through this call. The error
     * handler and the non-"unknown" branch turn it off here, and otherwise updateTarget turns it
     * off.
     */
    private fun clearOtherTargets(target: TotalTarget) {
        service.api.unsetAllTargets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Other targets are reset and the new one is sent again only for this result
                    // value. Any other result ends the chain here and hides the loading.
                    if (it.result == "unknown") {
                        // Every target returned by cachedResource gets status 0, and the new
                        // target is set back to 1 when updateTarget succeeds.
                        val otherTargets = TotalTarget.cachedResource()
                        runRealmTransaction {
                            otherTargets.forEach { otherTarget ->
                                otherTarget.status = 0
                                it.copyToRealmOrUpdate(otherTarget)
                            }
                        }

                        updateTarget(target)
                    } else if (!activity.isFinishing) toggleLoading(activity)
                }, {
                    if (!activity.isFinishing) toggleLoading(activity)
                })
    }

    /**
     * The empty error handler means a failure from the picker is ignored. setText triggers the
     * field's watcher, which stores the picked date in fieldValues.
     */
    private fun pickDate(textView: EditText) {
        val datePicker = DatePickerFragment.create(false)
        datePicker.dateSubject.subscribe({
            textView.setText(it.toString())

            // The comparison runs only after both dates have been entered at least once.
            if (fieldValues.containsKey(1) && fieldValues.containsKey(2)) {
                // The setText above has already run the watcher, so fieldValues holds the picked
                // date here. If start is after end, the end field and the end entry become the
                // start date.
                if (toDate(fieldValues[1]!!)!!.time > toDate(fieldValues[2]!!)!!.time) {
                    // If the start is the 10th and the end is the 5th, the end field becomes the
                    // 10th. This setText also triggers the end row's watcher.
                    endDateInput!!.setText(fieldValues[1])
                    fieldValues[2] = fieldValues[1]!!
                }
            }
        }, { })
        datePicker.show(activity.supportFragmentManager, "")
    }

    /**
     * This returns early until rows 1, 2 and 3 all have values. The day span is integer division
     * of the millisecond gap. For example, a total of 10,000 over 10 days with countPerMinutes 20
     * gives 10000 / 10 / 20 = 50 minutes a day. When the span is 0 or negative, the whole total is
     * divided by countPerMinutes alone: 10000 / 20 = 500.
     */
    private fun recalculate() {
        if (!fieldValues.containsKey(1) || !fieldValues.containsKey(2)
                || !fieldValues.containsKey(3)) return

        val startDate = toDate(fieldValues[1]!!)
        val endDate = toDate(fieldValues[2]!!)

        if (startDate != null && endDate != null) {
            val difference = (endDate.time - startDate.time) / (24 * 60 * 60 * 1000)
            var count = 0.0
            if (fieldValues[3].isNullOrEmpty()) {
                count = 0.toDouble()
            } else {
                count = fieldValues[3]!!.toDouble() / me!!.countPerMinutes
                if (difference > 0) count = fieldValues[3]!!.toDouble() / difference / me!!.countPerMinutes
            }

            // Rounding down to scale 0 truncates the value, so 49.9 becomes "49" and the result is
            // always a whole-number string that parseInt can read later.
            val finalValue = BigDecimal(count.toString()).setScale(0, RoundingMode.DOWN).toPlainString()

            fieldValues[4] = finalValue
            // Row 4's watcher skips recalculate, so this setText does not start a loop.
            dailyMinutesInput!!.setText(finalValue)
        }
    }

    /**
     * The new target is sent with status 1. On success the server's object becomes target and is
     * overwritten with the form values, and the loading indicator stays on while the other targets
     * are cleared.
     */
    private fun createTarget() {
        val callback = service.api.createTotalTarget(buildRequestBody(1))
        callback.enqueue(object : Callback<TotalTarget> {
            override fun onFailure(call: Call<TotalTarget>, t: Throwable) {
                if (!activity.isFinishing) toggleLoading(activity)
                errorAlert(activity, null, activity.getString(R.string.NetworkError))
            }

            override fun onResponse(call: Call<TotalTarget>, response: Response<TotalTarget>) {
                if (response.errorBody() != null) {
                    if (!activity.isFinishing) toggleLoading(activity)
                    errorAlert(activity, response.errorBody())
                    return
                }

                if (response.body() != null) {
                    runRealmTransaction { realm ->
                        target = response.body()
                        target!!.name = fieldValues[0] ?: ""
                        target!!.startDate = toDate(fieldValues[1]!!)!!.time.div(1000)
                        target!!.endDate = toDate(fieldValues[2]!!)!!.time.div(1000)
                        target!!.dailyTargetMin = Integer.parseInt(fieldValues[4]!!)
                        target!!.totalTarget = Integer.parseInt(fieldValues[3]!!)
                        target!!.memo = memo
                        target!!.status = 1
                        target!!.updatedAt = Date().time.div(1000)

                        realm.copyToRealmOrUpdate(target!!)
                    }
                    clearOtherTargets(response.body()!!)
                }
            }
        })
    }

    /**
     * Dates are sent in seconds. parseInt on rows 3 and 4 throws NumberFormatException when a
     * value is missing or not numeric.
     */
    private fun buildRequestBody(status: Int): RequestBody {
        return RequestBody.create(MediaType.parse("application/json"),
                JSONObject()
                        .put("title", fieldValues[0])
                        .put("start_date", toDate(fieldValues[1]!!)!!.time.div(1000))
                        .put("end_date", toDate(fieldValues[2]!!)!!.time.div(1000))
                        .put("total_target_time", Integer.parseInt(fieldValues[3]!!))
                        .put("daily_target_minutes", Integer.parseInt(fieldValues[4]!!))
                        .put("memo", memo)
                        .put("status", status).toString())
    }

    /**
     * This needs an existing target, because of target!!, and it does not toggle the loading
     * indicator. An HttpException shows the server's error body; any other error shows the network
     * message.
     */
    private fun deleteTarget() {
        service.api.deleteTotalTarget(target!!.id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!activity.isFinishing) toast(activity, activity.getString(R.string.Target_DeletedAlert))
                    Handler().postDelayed({ (deletedSignal as PublishSubject<Void>).onNext(null) }, 2000)
                }, {
                    if (it is HttpException) {
                        val response = it.response()
                        errorAlert(activity, response?.errorBody())
                    } else {
                        errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    }
                })
    }

    private fun updateStatus(status: Int) {
        service.api.editTotalTarget(target!!.id.toString(),
                buildRequestBody(if (status == 1) 1 else target!!.status))
                .enqueue(UpdateCallback(status))
    }

    /**
     * Each row is inflated without being attached and then appended, so rows appear in formRows
     * order and their indices match the fieldValues keys. Rows 1 and 2 take no typed input and
     * open the picker on a click. Row 4 is disabled and filled by recalculate. Row 3 accepts only
     * numbers, at most 12 characters.
     */
    private fun populateForm() {
        for (index in formRows.indices) {
            val row = formRows[index]

            val view = LayoutInflater.from(activity).inflate(R.layout.item_form_target, binding.formContainer, false)
            val itemBinding = DataBindingUtil.bind<ItemFormTargetBinding>(view)!!
            itemBinding.description = row.first
            itemBinding.hint = row.third
            itemBinding.name = row.second

            if (index == 1 || index == 2) {
                itemBinding.inputText.inputType = InputType.TYPE_NULL
                if (index == 2) endDateInput = itemBinding.inputText
                itemBinding.inputText.setOnClickListener { pickDate(itemBinding.inputText) }
                itemBinding.inputText.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            } else if (index == 4) {
                itemBinding.label.setTextColor(ContextCompat.getColor(activity, R.color.black87))
                itemBinding.inputText.isEnabled = false
                dailyMinutesInput = itemBinding.inputText
            } else if (index == 3) {
                itemBinding.inputText.filters = arrayOf(InputFilter.LengthFilter(12))
                itemBinding.inputText.inputType = InputType.TYPE_CLASS_NUMBER
            }

            itemBinding.inputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Each watcher captures its own row index, so each edit updates only that
                    // row's entry.
                    fieldValues[index] = editable.toString()

                    if (index != 4) recalculate()
                }
            })

            binding.formContainer.addView(view)
        }
    }
    // endregion
}
