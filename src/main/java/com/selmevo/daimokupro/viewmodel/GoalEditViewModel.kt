/*
 * Builds and runs the form for creating or editing a chant goal, personal or group, and sends it
 * to the server. The constructor fills the form from the existing item or from preferences,
 * inflating switch, spinner and date rows. Listeners on those rows write into prayerStatusMap and
 * dateMap. saveChantItem and ChantSaveCallback read the form back from those maps and from title
 * and memo. Results go out after a 2000 ms delay through saveSubject (create), chantItemSubject
 * (edit) or deleteSubject (delete).
 */
package com.selmevo.daimokupro.viewmodel

import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.BaseFormBinding
import com.selmevo.daimokupro.databinding.EditSettingsBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.json.toDate
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.getNow
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.activity.GoalEditActivity
import com.selmevo.daimokupro.ui.fragment.DatePickerFragment
import com.selmevo.daimokupro.ui.base.BaseViewModel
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
import java.util.LinkedHashMap

class GoalEditViewModel(val chantItem: ChantItem?, private val groupId: String?, private val activity: GoalEditActivity, private val binding: BaseFormBinding) : BaseViewModel()
{

    /**
     * Blocks a second save while one is running. It is set at the start of saveChantItem and
     * cleared by the callback on failure, on an error body, or after the delayed emission.
     */
    private var saving = false

    private val formHelper = LanguageProvider(activity)
    /**
     * Each subject is exposed as a plain Observable and cast back to PublishSubject inside this
     * class when it emits.
     */
    val saveSubject: Observable<Void> = PublishSubject.create()
    val chantItemSubject: Observable<ChantItem> = PublishSubject.create()
    val deleteSubject: Observable<Void> = PublishSubject.create()
    val clickListener = View.OnClickListener { deleteChantItem() }
    private val spinnerAdapter = createAdapter(this.formHelper.getLanguages())
    /**
     * Becomes the switch value (1 on, 0 off). A new item is on when the preference showOnHomeIndex
     * is 0. An existing item uses its own isShowOnHome flag.
     */
    private val showOnHome: Int = if(if(chantItem == null) (service.pref.showOnHomeIndex == 0) else (chantItem.isShowOnHome)) 1 else 0
    /**
     * Each triple is label, initial value and an unused hint. The list positions (0 public status,
     * 1 prayer status, 2 show on home) are also the keys of prayerStatusMap.
     */
    private val formRows = listOf(
        Triple(activity.getString(R.string.Group_PublicStatus), chantItem?.openStatus ?: service.pref.publicStatusIndex, ""),
        Triple(activity.getString(R.string.PrayerStatus), chantItem?.prayerStatus ?: service.pref.prayerStatusIndex, ""),
        Triple(activity.getString(R.string.ShowOnHome), showOnHome, "")
    )
    /**
     * Stored dates are in seconds, so they are multiplied by 1_000 before formatting. A new item
     * starts today and has an empty target date, which shows the no-target hint.
     */
    private val dateRows = listOf(
        Triple(activity.getString(R.string.StartDate), chantItem?.let { DateUtils2.formatDate(it.startDate * 1_000, false) } ?: getNow(), getNow()),
        Triple(activity.getString(R.string.TargetDate),  chantItem?.let { DateUtils2.formatDate(it.targetDate * 1_000, false) } ?: "", activity.getString(R.string.Prayer_NoTargetAleart))
    )
    /**
     * Key 0 is public status, key 1 is prayer status and key 2 is show on home. Switch rows hold 1
     * or 0 and the spinner row holds the selected position.
     */
    val prayerStatusMap: MutableMap<Int, Int> = LinkedHashMap()
    /**
     * Key 0 is the start date text and key 1 the target date text. The date rows' text watchers
     * are the only writers here, apart from saveChantItem's fallback.
     */
    val dateMap: MutableMap<Int, String> = LinkedHashMap()

    /**
     * Each setter stores the value and then notifies the binding, so views bound to the property
     * refresh.
     */
    @get:Bindable
    var title = chantItem?.title ?: ""
        set(value)
        {
            field = value
            notifyPropertyChanged(19)
        }

    @get:Bindable
    var memo = chantItem?.memo ?: ""
        set(value)
        {
            field = value
            notifyPropertyChanged(55)
        }

    init
    {
        this.populateFormRows()
    }

    private fun openDatePicker(itemBinding: EditSettingsBinding)
    {
        itemBinding.name?.toDate()?.time.let { date ->
            val datePicker = DatePickerFragment.create(false, date)
            // Errors from the picker are ignored. A picked date is written into the row's name as
            // a string.
            datePicker.dateSubject.subscribe({ itemBinding.name = it.toString() }, IgnoreErrorAction)
            datePicker.show(activity.supportFragmentManager, "")
        }
    }

    private fun createAdapter(list: List<String>): ArrayAdapter<Any>
    {
        return ArrayAdapter(activity, R.layout.item_spinner, list)
    }

    /**
     * The delete path assumes chantItem is non-null.
     */
    private fun deleteChantItem()
    {
        // The first toggle shows the loader, and the later toggle in either handler hides it
        // again.
        this.toggleLoading(this.activity)
        val api = this.service.api
        (if(groupId != null) api.deleteGroupChantItem(chantItem!!.id.toString()) else api.deleteChantItem(chantItem!!.id.toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Removes the local copy once the server confirms the delete.
                ChantItem.deleteItem(chantItem!!.id)

                if (!activity.isFinishing) {
                    this.toggleLoading(this.activity)
                    activity.toast(activity.getString(R.string.Prayer_DeletedAleart))
                }
                // Subscribers are told after 2000 ms, even when the activity is already finishing.
                Handler().postDelayed({ (deleteSubject as PublishSubject<Void>).onNext(null); }, 2000)
            }, {
                if (!activity.isFinishing) {
                    this.toggleLoading(this.activity)
                }
                // HTTP errors show the server's error body, and any other failure shows the
                // generic network error text.
                if(it is HttpException) errorAlert(activity, it.response()?.errorBody())
                else errorAlert(this.activity, null, this.activity.getString(R.string.NetworkError))
            })
    }

    private fun populateFormRows()
    {
        for(i in formRows.indices)
        {
            // group items have no public status or home display row
            if((i == 0 || i == 2) && groupId != null) continue

            val (description, data, hint) = formRows[i]
            val holder = LayoutInflater.from(this.activity).inflate(R.layout.item_form_target, binding.footer, false)
            val itemBinding = DataBindingUtil.bind<EditSettingsBinding>(holder)!!
            itemBinding.description = description
            // Row 1 uses the spinner, while rows 0 and 2 use a switch.
            if(i == 1)
            {
                itemBinding.inputText.visibility = View.GONE
                itemBinding.spinner.visibility = View.VISIBLE
                itemBinding.spinner.adapter = spinnerAdapter
                // data is used as a position in the prayer status options, so the order of that list
                // defines the stored status values.
                itemBinding.spinner.setSelection(data)

                val rowIndex = i
                itemBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener
                {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
                    {
                        // prayerStatusMap[1] is only filled through this listener, and saving
                        // reads it.
                        this@GoalEditViewModel.prayerStatusMap[rowIndex] = (parent as Spinner).selectedItemPosition
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?)
                    {
                        this@GoalEditViewModel.prayerStatusMap[rowIndex] = 0
                    }
                }
            }
            else
            {
                itemBinding.inputText.visibility = View.GONE
                itemBinding.zwitch.visibility = View.VISIBLE
                itemBinding.enabled = data == 1
                // The initial switch value is stored now, so saving works even if the user never
                // touches the switch.
                this.prayerStatusMap[i] = data

                val rowIndex = i
                itemBinding.zwitch.setOnCheckedChangeListener { _, isChecked ->
                    this@GoalEditViewModel.prayerStatusMap[rowIndex] = if (isChecked) 1 else 0 }
            }
            binding.footer.addView(holder)
        }
        for(i in dateRows.indices)
        {
            // The second element becomes the shown date (the name that the picker parses) and the
            // third the hint shown while it is empty.
            val (description, name, hint) = dateRows[i]

            val holder = LayoutInflater.from(this.activity).inflate(R.layout.item_form_target, binding.container, false)
            val itemBinding = DataBindingUtil.bind<EditSettingsBinding>(holder)!!
            itemBinding.description = description
            itemBinding.hint = hint
            itemBinding.name = name
            // With no input type, the text changes only through the date picker opened on click.
            itemBinding.inputText.inputType = InputType.TYPE_NULL
            itemBinding.inputText.setOnClickListener { openDatePicker(itemBinding) }

            val idx = i
            itemBinding.inputText.addTextChangedListener(object : TextWatcher
            {
                override fun afterTextChanged(s: Editable?)
                {
                    // a target date before the start date is reset to the start date
                    if(dateMap.containsKey(0) && idx == 1)
                    {
                        // If either date fails to parse, nothing is stored for this change.
                        if(dateMap[0]?.toDate() == null || s.toString().toDate() == null) return

                        // For example, if the start date parses later than the newly entered
                        // target date, the target text is replaced by the start text. That setText
                        // runs this watcher again, which then stores the equal value.
                        if(dateMap[0]!!.toDate()!!.time > s.toString().toDate()!!.time)
                        {
                            dateMap[idx] = dateMap[0]!!
                            itemBinding.inputText.setText(dateMap[0]!!)
                            return
                        }
                    }

                    this@GoalEditViewModel.dateMap[idx] = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                {}


                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                {}
            })
            binding.container.addView(holder)
        }
    }

    /**
     * Reads the form from the maps and sends a create or edit request. Start date key 0 in dateMap
     * must be present.
     */
    fun saveChantItem()
    {
        if(this.saving) return

        this.saving = true

        // With no target date entered, the target is set to the start date.
        if(!this.dateMap.containsKey(1)) dateMap[1] = dateMap[0]!!

        this.toggleLoading(this.activity)
        val jsonParams = JSONObject()
            .put("title", title)
            .put("prayer_status", this.prayerStatusMap[1])
            .put("open_status",  if(groupId != null) 1 else this.prayerStatusMap[0])
            .put("start_date", this.dateMap[0]!!.toDate()!!.time / 1_000)
            .put("target_date", (if(this.dateMap.containsKey(1)) this.dateMap[1]!!.toDate()!! else this.dateMap[0]!!.toDate()!!).time / 1_000)
            .put("is_show_on_home", groupId == null && this.prayerStatusMap[2] == 1)
            .put("memo", this.memo)

        if(groupId != null) jsonParams.put("group_id", groupId)

        val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonParams.toString())
        val isEdit = chantItem != null
        val api = service.api
        (if(isEdit) (if(groupId != null) api.editGroupChantItem(chantItem!!.id.toString(), requestBody)
        else api.editChantItem(chantItem!!.id.toString(), requestBody))
        else (if(groupId != null) api.createGroupChantItem(requestBody) else api.createChantItem(requestBody)))
            .enqueue(ChantSaveCallback(this, isEdit))
    }

    /**
     * Holds the view model so the response can be turned into local storage and subject emissions.
     */
    class ChantSaveCallback(private val viewModel: GoalEditViewModel, private val isEdit: Boolean): Callback<ChantItem>
    {
        /**
         * A transport failure hides the loader and unlocks saving without showing any alert.
         */
        override fun onFailure(call: Call<ChantItem>, t: Throwable)
        {
            if (!viewModel.activity!!.isFinishing)
            {
                viewModel.toggleLoading(viewModel.activity!!)
            }
            viewModel.saving = false
        }

        override fun onResponse(call: Call<ChantItem>, response: Response<ChantItem>)
        {
            // A server error shows its body and unlocks saving, with no delayed emission.
            if (response.errorBody() != null)
            {
                if (!viewModel.activity!!.isFinishing)
                {
                    viewModel.toggleLoading(viewModel.activity!!)
                }
                errorAlert(viewModel.activity!!, response.errorBody())
                viewModel.saving = false

                return
            }

            // data stays null when the response has no body, and in that case null is emitted.
            var data: ChantItem? = null
            if(response.body() != null)
            {
                runRealmTransaction {
                    // An edit writes into the existing item, while a create writes into the item
                    // the server returned. Either way the form values replace the fields.
                    data = (if (isEdit) viewModel.chantItem!! else response.body()!!)
                    data!!.title = viewModel.title
                    data!!.prayerStatus = viewModel.prayerStatusMap[1]!!
                    data!!.openStatus = if (viewModel.groupId != null) 1 else viewModel.prayerStatusMap[0]!!
                    data!!.startDate = viewModel.dateMap[0]!!.toDate()!!.time / 1_000
                    data!!.targetDate = (if (viewModel.dateMap.containsKey(1)) viewModel.dateMap[1]!!.toDate()!! else viewModel.dateMap[0]!!.toDate()!!).time / 1_000
                    data!!.isShowOnHome = viewModel.groupId == null && viewModel.prayerStatusMap[2] == 1
                    data!!.memo = viewModel.memo

                    // After the upsert, a detached copy is taken so data can be used outside the
                    // transaction.
                    data = it!!.copyToRealmOrUpdate(data!!)
                    data = it.copyFromRealm(data!!)
                }
            }

            if (!viewModel.activity!!.isFinishing)
            {
                viewModel.toggleLoading(viewModel.activity!!)
                viewModel.activity.toast(viewModel.activity.getString(R.string.Prayer_SavedAleart))
            }
            // After 2000 ms, an edit emits the updated item and a create emits a completion
            // signal. saving is only released at that point.
            Handler().postDelayed({
                if(isEdit) (viewModel.chantItemSubject as PublishSubject<ChantItem>).onNext(data)
                else (viewModel.saveSubject as PublishSubject<Void>).onNext(null)
                viewModel.saving = false
            }, 2000)
        }

    }

}
