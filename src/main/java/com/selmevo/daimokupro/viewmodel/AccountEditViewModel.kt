/*
 * Backs an account form that both signs up (when me is null) and edits an existing account. It
 * holds bindable name, icon, count-per-minute, country and division values seeded from me. On save
 * it posts them as JSON, and after a successful save it uploads a newly picked icon as a second
 * request. Login, icon and finish events reach the screen through PublishSubjects exposed as
 * read-only Observables.
 */
package com.selmevo.daimokupro.viewmodel

import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.databinding.Bindable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.AvatarSeekBarBinding
import com.selmevo.daimokupro.json.toMd5Hex
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.base.BaseViewModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import java.io.File
import java.util.Date
import java.util.Locale

class AccountEditViewModel(private val activity: BaseActivity, private val binding: AvatarSeekBarBinding) : BaseViewModel() {
    private val optionSource = LanguageProvider(activity)

    /**
     * The click listeners cast these back to PublishSubject to emit a null Void.
     */
    val loginSignal: Observable<Void> = PublishSubject.create()
    val loginClickListener = View.OnClickListener { (loginSignal as PublishSubject<Void>).onNext(null) }

    val iconSignal: Observable<Void> = PublishSubject.create()
    val iconClickListener = View.OnClickListener { (iconSignal as PublishSubject<Void>).onNext(null) }

    val finishSignal: Observable<Void> = PublishSubject.create()
    val saveClickListener = View.OnClickListener { saveAccount() }

    val countryAdapter = createAdapter(optionSource.getCountries())
    val divisionAdapter = createAdapter(optionSource.getDivisions())

    init {
        // Keep the count per minute within 30..150
        binding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            // Out-of-range progress is written back to the bar as well as to countPerMinutes:
            // progress 12 becomes 30, 170 becomes 150, and 90 passes through as "90".
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (progress < 30){
                    seekBar?.progress = 30
                    countPerMinutes = "30"
                }else if (progress > 150){
                    seekBar?.progress = 150
                    countPerMinutes = "150"
                }else{
                    countPerMinutes = progress.toString()
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    @Bindable
    var iconUrl = me?.icon?.urlString ?: ""
        set(iconUrl) {
            field = iconUrl
            notifyPropertyChanged(42)
        }

    @Bindable
    var userName = me?.name ?: ""
        set(userName) {
            field = userName
            notifyPropertyChanged(58)
            notifyPropertyChanged(9)
        }

    @Bindable
    var countPerMinutes = if (me == null) "60" else me!!.countPerMinutes.toString()
        set(countPerMinutes) {
            field = countPerMinutes
            notifyPropertyChanged(79)
        }

    @Bindable
    var countryIndex = (me?.country?.toInt() ?: 84) - 1
        set(countryIndex) {
            field = countryIndex
            notifyPropertyChanged(64)
        }

    @Bindable
    var divisionIndex = me?.division ?: 0
        set(divisionIndex) {
            field = divisionIndex
            notifyPropertyChanged(67)
        }

    fun hasUserName() = userName.length > 0

    private fun uploadIcon() {
        // iconUrl is read as a local file path and sent as a JPEG part named icon with a random
        // name such as icon_417.jpg; success and failure both toggle loading and emit
        // finishSignal, so the screen finishes either way.
        val part = MultipartBody.Part.createFormData("icon", "icon_" + (0..1000).random() + ".jpg",
                RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), File(iconUrl)))
        service.api.updateIcon(part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (!activity.isFinishing) activity.toggleLoading()
            (finishSignal as PublishSubject<Void>).onNext(null)
        }, {
            if (!activity.isFinishing) activity.toggleLoading()
            (finishSignal as PublishSubject<Void>).onNext(null)
        })
    }

    private fun createAdapter(list: List<String>): ArrayAdapter<Any> {
        return ArrayAdapter(activity, R.layout.item_spinner, list)
    }

    private fun saveAccount() {
        // Loading is toggled back exactly once on each later path: the error handler, the no-icon
        // success branch, or uploadIcon.
        activity.toggleLoading()
        val json = JSONObject()
                .put("name", userName)
                .put("country", (countryIndex + 1).toString())
                .put("division", divisionIndex)
                .put("count_per_minutes", countPerMinutes.toInt())

        // The token is the lowercase MD5 hex of the user name, client secret and device UUID
        // joined, so it changes whenever the name does.
        val accessToken =  (userName + config.clientSecret + service.pref.getDeviceUuid()).toMd5Hex().lowercase()
        val content = RequestBody.create(okhttp3.MediaType.parse("application/json"),
                json.put("daimoku_access_token", accessToken)
                        .put("provider", "none")
                        .put("language", Locale.getDefault().language)
                        .put("device_uuid", service.pref.getDeviceUuid()).toString())
        // An unchanged saved icon URL or an empty one does not trigger an upload.
        val iconChanged = iconUrl.isNotEmpty() && iconUrl != me?.icon?.urlString
        val action = if (me != null) service.api.updateAccount(me!!.id, content) else service.api.signUp(content)
        action.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (me == null) service.pref.setSignUpTime(Date().time)
            // With a newly chosen icon, hiding loading and emitting finishSignal are left to uploadIcon.
            if (iconChanged) {
                saveAuth(it)
                uploadIcon()
            } else {
                if (!activity.isFinishing) activity.toggleLoading()
                saveAuth(it)
                (finishSignal as PublishSubject<Void>).onNext(null)
            }
        }, {
            // Failure does not emit finishSignal, so the form stays open; HTTP errors show the
            // server body, anything else a generic network message.
            if (!activity.isFinishing) activity.toggleLoading()
            if (it is HttpException) {
                activity.errorAlert(it.response()?.errorBody())
            } else {
                activity.errorAlert(null, activity.getString(R.string.NetworkError))
            }
        })
    }
}
