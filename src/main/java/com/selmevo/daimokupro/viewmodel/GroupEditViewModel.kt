/*
 * Backs the screen that creates a new group or edits an existing one. It holds bindable form
 * fields seeded from the optional group and sends a create or edit request. If a local icon was
 * chosen, it uploads that icon and then reloads the group, emitting the result on savedSubject.
 * Deletion emits on deletedSubject. A submitting flag blocks repeated saves, and each request path
 * turns the loading indicator on at its start and toggles it again when it finishes.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import androidx.databinding.Bindable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActivityGroupEditBinding
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.HttpException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import java.io.File

/**
 * A null group means create mode and a non-null group means edit mode; deleteGroup and editGroup
 * both dereference group with !!.
 */
class GroupEditViewModel(val group: DomeiShodaiGroup?, private val activity: Activity, binding: ActivityGroupEditBinding): BaseViewModel() {
    private val options = LanguageProvider(activity)
    /**
     * Exposed as Observable but built as PublishSubject, so the callbacks cast it back to emit;
     * only subscribers attached before a save finishes receive the result.
     */
    val savedSubject: Observable<DomeiShodaiGroup?> = PublishSubject.create()
    val deletedSubject: Observable<Void?> = PublishSubject.create()
    /**
     * Set at the start of save and cleared by every finishing callback in the create, edit and
     * fetch paths.
     */
    private var submitting = false

    fun isSubmitting(): Boolean = submitting

    fun setSubmitting(submitting: Boolean) {
        this.submitting = submitting
    }

    val deleteClickListener = View.OnClickListener { deleteGroup() }
    val confirmSubject: Observable<Void?> = PublishSubject.create()
    /**
     * Each click emits null once, and subscribers attached after the click miss it.
     */
    val confirmClickListener = View.OnClickListener { (confirmSubject as PublishSubject<Void?>).onNext(null) }

    /**
     * Built once at construction from the items of the LanguageProvider.
     */
    private var _optionAdapter: ArrayAdapter<Any> = createAdapter(options.getItems())
    val optionAdapter: ArrayAdapter<Any>
        get() { return this._optionAdapter }

    /**
     * Holds either the existing group's icon URL or a path to a locally picked file; an empty
     * value means no icon was set.
     */
    @get:Bindable
    var iconPath = group?.icon?.urlString ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(42)
        }

    @get:Bindable
    var groupName = group?.name ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(58)
        }

    @get:Bindable
    var groupDescription = group?.description ?: ""
        set(value) {
            field = value
            notifyPropertyChanged(28)
        }

    /**
     * A new group starts with open status 1 unless the form changes it.
     */
    @get:Bindable
    var openStatus = group?.openStatus ?: 1
        set(value) {
            field = value
            notifyPropertyChanged(69)
        }

    fun save() {
        // Drops a second tap while a create or edit is still running.
        if (submitting) { return }
        submitting = true
        // Edit mode hands off entirely; editGroup manages loading and the submitting flag itself.
        if (group != null) { editGroup(); return }
        toggleLoading(activity)
        val params = JSONObject()
            .put("name", groupName)
            .put("description", groupDescription)
            .put("open_status", openStatus)
        // For example, a name "A", an empty description and status 1 produce
        // {"name":"A","description":"","open_status":1}.
        val body = RequestBody.create(MediaType.parse("application/json"), params.toString())
        service.api.createDaimokuGroup(body).enqueue(object: Callback<DomeiShodaiGroup> {
            override fun onResponse(call: Call<DomeiShodaiGroup>, response: Response<DomeiShodaiGroup>) {
                // A non-null error body marks a non-success HTTP response.
                if (response.errorBody() != null) {
                    if (!activity.isFinishing) { toggleLoading(activity) }
                    errorAlert(activity, response.errorBody())
                    setSubmitting(false)
                    return
                }
                // A locally picked icon still has to be uploaded before the group is reloaded
                if (iconPath.isNotEmpty() && !iconPath.startsWith("https://")) { uploadIcon(response.body()!!, false); return }
                // Only reached when there is no local icon to upload; in the upload path the
                // loading indicator stays on until fetchGroup finishes.
                if (!activity.isFinishing) {
                    toggleLoading(activity)
                    toast(activity, activity.getString(R.string.Group_CreateNewMessageAlert))
                }
                (savedSubject as PublishSubject<DomeiShodaiGroup?>).onNext(response.body()!!)
                setSubmitting(false)
            }

            // Covers transport failures where no HTTP response arrived.
            override fun onFailure(call: Call<DomeiShodaiGroup>, t: Throwable) {
                if (!activity.isFinishing) { toggleLoading(activity) }
                errorAlert(activity, null, activity.getString(R.string.NetworkError))
                setSubmitting(false)
            }
        })
    }

    private fun createAdapter(optionList: List<String>): ArrayAdapter<Any> {
        return ArrayAdapter(activity, R.layout.item_spinner, optionList)
    }

    /**
     * On success deletedSubject emits null; on failure nothing is emitted.
     */
    private fun deleteGroup() {
        toggleLoading(activity)
        service.api.deleteDaimokuGroup(group!!.id.toString())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (!activity.isFinishing) {
                        toggleLoading(activity)
                        toast(activity, activity.getString(R.string.Group_DeleteAlert))
                    }
                    (deletedSubject as PublishSubject<Void?>).onNext(null)
                },
                {
                    if (!activity.isFinishing) { toggleLoading(activity) }
                    // An HttpException carries the server's error body, while any other error is
                    // shown as a generic network error.
                    if (it is HttpException) errorAlert(activity, it.response()?.errorBody())
                    else errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }
            )
    }

    /**
     * Sends the same JSON payload as create, but to the group's id.
     */
    private fun editGroup() {
        toggleLoading(activity)
        val params = JSONObject()
            .put("name", groupName)
            .put("description", groupDescription)
            .put("open_status", openStatus)
        val body = RequestBody.create(MediaType.parse("application/json"), params.toString())
        service.api.editDaimokuGroup(group!!.id.toString(), body)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A locally picked icon still has to be uploaded before the group is reloaded
                if (iconPath.isNotEmpty() && !iconPath.startsWith("https://")) { uploadIcon(group!!, true); return@subscribe }
                if (!activity.isFinishing) {
                    toggleLoading(activity)
                    toast(activity, activity.getString(R.string.Record_SaveAleart))
                }
                group?.name = groupName
                group?.description = groupDescription
                group?.openStatus = openStatus
                (savedSubject as PublishSubject<DomeiShodaiGroup?>).onNext(group)
                setSubmitting(false)
            }, {
                if (!activity.isFinishing) { toggleLoading(activity) }
                if (it is HttpException) errorAlert(activity, it.response()?.errorBody())
                else errorAlert(activity, null, activity.getString(R.string.NetworkError))
                setSubmitting(false)
            })
    }

    /**
     * Final step after an icon upload: it reloads the group so the emitted copy has the server's
     * new icon, and it picks the edit or create toast from the edit flag.
     */
    private fun fetchGroup(group: DomeiShodaiGroup, edit: Boolean) {
        service.api.getDaimokuGroupInfo(group.id.toString()).enqueue(object: Callback<DomeiShodaiGroup> {
            override fun onResponse(call: Call<DomeiShodaiGroup>, response: Response<DomeiShodaiGroup>) {
                // Turns the loading indicator off before checking for an error, so both outcomes
                // end the loading state.
                toggleLoading(activity)
                if (response.errorBody() != null) { errorAlert(activity, response.errorBody()); setSubmitting(false); return }
                if (!activity.isFinishing) { toast(activity, activity.getString(if (edit) R.string.Record_SaveAleart else R.string.Group_CreateNewMessageAlert)) }
                (savedSubject as PublishSubject<DomeiShodaiGroup?>).onNext(response.body())
                setSubmitting(false)
            }

            override fun onFailure(call: Call<DomeiShodaiGroup>, t: Throwable) {
                if (!activity.isFinishing) { toggleLoading(activity) }
                errorAlert(activity, null, activity.getString(R.string.NetworkError))
                (savedSubject as PublishSubject<DomeiShodaiGroup?>).onNext(group)
                setSubmitting(false)
            }
        })
    }

    /**
     * Both the success and error handlers call fetchGroup, so a failed upload is not reported
     * separately and the group is reloaded either way.
     */
    private fun uploadIcon(group: DomeiShodaiGroup, edit: Boolean) {
        val iconBody = RequestBody.create(MediaType.parse("image/jpeg"), File(iconPath))
        // The file name gets a random suffix from 0 to 1000, for example group_icon_537.jpg.
        val iconImage = MultipartBody.Part.createFormData("icon", "group_icon_${(0..1000).random()}.jpg", iconBody)
        service.api.uploadGroupIcon(group.id.toString(), iconImage)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fetchGroup(group, edit) },
                { fetchGroup(group, edit) }
            )
    }
}
