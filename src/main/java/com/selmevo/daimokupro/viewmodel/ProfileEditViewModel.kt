/*
 * Backs the profile edit screen with bindable fields seeded from the stored `me`, edited through
 * data binding, click listeners and a seek bar that holds counts per minute within 30 to 150.
 * `saveProfile` sends the fields as JSON to `updateAccount` and, on success, copies them into the
 * stored `me`. If `iconUrl` is a local path, it uploads the icon and then calls `syncMyInfo`
 * before `finishSave`; otherwise it calls `finishSave` directly. `finishSave` shows a toast and
 * emits on `finishSubject` one second later. The `toggleLoading` call at the start of a save is
 * matched by one in `finishSave` or `dismissDialog`.
 */
package com.selmevo.daimokupro.viewmodel

import android.os.Handler
import android.view.View
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.databinding.Bindable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ProfileBinding
import com.selmevo.daimokupro.json.toDate
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.Me
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.activity.ProfileEditActivity
import com.selmevo.daimokupro.ui.fragment.DatePickerFragment
import com.selmevo.daimokupro.ui.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.functions.Action1
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import java.io.File

class ProfileEditViewModel(private val activity: ProfileEditActivity,
                           private val binding: ProfileBinding) : BaseViewModel() {
    private val optionsProvider = LanguageProvider(activity)
    val iconSubject: Observable<Void?> = PublishSubject.create()
    val finishSubject: Observable<Void?> = PublishSubject.create()
    /**
     * Only signals `iconSubject`; what happens next is up to its subscriber.
     */
    val iconClickListener = View.OnClickListener { (iconSubject as PublishSubject<Void?>).onNext(null) }
    val birthdayClickListener = View.OnClickListener { showBirthdayPicker() }
    val countryAdapter = createAdapter(optionsProvider.countries())
    val divisionAdapter = createAdapter(optionsProvider.divisions())
    val districtAdapter = createAdapter(optionsProvider.districts())

    init {
        binding.subtitleText.setOnClickListener {
            // Steps the seek bar up by one, stopping at 150, and keeps `countPerMinutes` in step
            // with it.
            if (150 == binding.seekbar.progress) return@setOnClickListener
            binding.seekbar.progress = binding.seekbar.progress + 1
            countPerMinutes = binding.seekbar.progress.toString()
        }

        binding.timeText.setOnClickListener {
            // Steps the seek bar down by one, stopping at 30.
            if (30 == binding.seekbar.progress) return@setOnClickListener
            binding.seekbar.progress = binding.seekbar.progress - 1
            countPerMinutes = binding.seekbar.progress.toString()
        }

        // The `!!` means construction requires a stored `me`.
        val user = me!!
        // Set before the listener is attached, so this initial value bypasses the clamping below.
        binding.seekbar.progress = user.countPerMinutes
        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, percentage: Int, fromUser: Boolean) {
                // For example, progress 20 is reset to 30; setting progress re-enters this
                // listener with 30, which takes the plain branch.
                if (percentage < 30) {
                    seekBar?.progress = 30
                    countPerMinutes = 30.toString()
                }
                else if (percentage > 150) {
                    seekBar?.progress = 150
                    countPerMinutes = 150.toString()
                }
                else {
                    countPerMinutes = percentage.toString()
                }
            }
            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })

        // Clears the birthday; an empty birthday is sent as JSON null and stored locally as 0.
        binding.actionButton.setOnClickListener { birthday = "" }
    }

    // notifyPropertyChanged arguments are the generated data binding BR ids.
    @Bindable
    var iconUrl: String = me?.iconUrlString ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(42)
        }

    @Bindable
    var name: String = me?.name ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(58)
            notifyPropertyChanged(9)
        }

    @Bindable
    var description: String = me?.description ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(28)
        }

    @Bindable
    var district: String = me?.district ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(5)
        }

    @Bindable
    var birthday: String = me?.parseBirthday() ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(8)
        }

    @Bindable
    var countPerMinutes: String = (me?.countPerMinutes).toString()
        set(value) {
            field = value
            notifyPropertyChanged(79)
        }

    // Zero-based index; the API's country value is this index + 1.
    @Bindable
    var country: Int = (me?.country?.toInt() ?: 84) - 1
        set(value) {
            field = value
            notifyPropertyChanged(64)
        }

    @Bindable
    var gender: Int = me?.gender ?: 2
        set(value) {
            field = value
            notifyPropertyChanged(65)
        }

    @Bindable
    var division: Int = me?.division ?: 0
        set(value) {
            field = value
            notifyPropertyChanged(67)
        }

    private fun showBirthdayPicker() {
        // Is null when the birthday is empty or fails to parse.
        val times = birthday.toDate()?.time
        val fragment = DatePickerFragment.create(false, times)
        (fragment.dateSubject).subscribe({ date -> birthday = date.toString() }, IgnoreError)
        fragment.show(activity.supportFragmentManager, "")
    }

    private fun uploadIcon() {
        // Sends the file at `iconUrl` as multipart part "icon" with a random suffix from 0 to 1000
        // inclusive.
        val icon = MultipartBody.Part.createFormData("icon", "icon_${(0..1000).random()}.jpg", RequestBody.create(MediaType.parse("image/jpeg"), File(iconUrl)))
        service.api.updateIcon(icon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ syncMyInfo() }, { e ->
                    dismissDialog()
                    if (e is HttpException) {
                        errorAlert(activity, e.response()?.errorBody())
                    } else {
                        errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    }
                })
    }

    private fun syncMyInfo() {
        service.api.syncMyInfo(me!!.id)
                .enqueue(object : Callback<Me> {
                    override fun onResponse(call: Call<Me>, response: Response<Me>) {
                        val me = response.body()
                        // A null body leaves the stored `me` as it was; success and failure both
                        // end in `finishSave`.
                        me?.let { service.pref.saveMe(it) }
                        finishSave()
                    }
                    override fun onFailure(call: Call<Me>, t: Throwable) = finishSave()
                })

    }

    private fun finishSave() {
        // The loading toggle and toast are skipped once the activity is finishing, but
        // `finishSubject` still fires after 1000 ms.
        if (!activity.isFinishing) {
            toggleLoading(activity)
            toast(activity, activity.getString(R.string.Setting_SuccessAlert))
        }
        Handler().postDelayed({ (finishSubject as PublishSubject<Void?>).onNext(null) }, 1000)
    }

    private fun dismissDialog() {
        // Ends the loading state begun in `saveProfile` when an error stops the save.
        if (!activity.isFinishing) { toggleLoading(activity) }
    }

    fun saveProfile() {
        toggleLoading(activity)
        val json = JSONObject()
                .put("name", name)
                .put("description", description)
                .put("country", (country + 1).toString())
                .put("division", division)
                .put("count_per_minutes", countPerMinutes.toInt())
                .put("district", district)
                .put("gender", gender)

        if (birthday.isNotEmpty()) {
            // Milliseconds divided by 1000 give epoch seconds, for example 1000000000000 ms
            // becomes 1000000000.
            json.put("birthday", birthday.toDate()!!.time / 1000)
        } else {
            json.put("birthday", JSONObject.NULL)
        }

        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        service.api.updateAccount(me!!.id, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val me = service.pref.me!!
                    me.name = name
                    me.description = description
                    me.country = (country + 1).toString()
                    me.division = division
                    me.countPerMinutes = countPerMinutes.toInt()
                    me.district = district
                    me.gender = gender


                    if (birthday.isNotEmpty()) {
                        me.birthday = birthday.toDate()!!.time / 1000
                    } else {
                        me.birthday = 0
                    }
                    service.pref.saveMe(me)
                    if (iconUrl.isNotEmpty() && !iconUrl.startsWith("https://")) {
                        uploadIcon()
                    } else {
                        finishSave()
                    }
                }, { e ->
                    dismissDialog()
                    if (e is HttpException) {
                        val response = e.response()
                        errorAlert(activity, response?.errorBody())
                    } else {
                        errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    }
                })
    }

    /**
     * Every spinner adapter uses the `item_spinner` row layout.
     */
    private fun createAdapter(list: List<String>): ArrayAdapter<Any> =
            ArrayAdapter<Any>(activity, R.layout.item_spinner, list)

    /**
     * Swallows any error it receives so a subscription can omit real error handling.
     */
    object IgnoreError : Action1<Throwable> {
        override fun call(t: Throwable) {}
    }
}
