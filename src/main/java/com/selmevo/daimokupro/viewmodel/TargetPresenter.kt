/*
 * Shows the locally cached TotalTarget rows inside binding.rootLayout and lets the user delete one
 * or apply one as the active target. Every render rebuilds all rows. Setting selectionMode
 * re-renders, and the success paths reset it to false to leave selection mode. Checkbox changes
 * are published on targetSubject and container clicks on clickSubject for the owner to handle.
 * applyTarget turns on loading, asks the server to unset all targets, resets local statuses to 0,
 * then edits the chosen target to status 1. Each branch that ends the chain turns loading off.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.LayoutContainerBinding
import com.selmevo.daimokupro.databinding.TargetCheckBinding
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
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

class TargetPresenter(private val activity: Activity, private val binding: LayoutContainerBinding) : BaseViewModel() {
    /**
     * Emits the target whose checkbox changed, in either direction.
     */
    val targetSubject: Observable<TotalTarget> = PublishSubject.create()
    val clickSubject: Observable<Void> = PublishSubject.create()
    /**
     * The setter re-renders on every assignment, even when the value is unchanged.
     */
    var selectionMode = false
        set(value) {
            field = value
            renderTargets(value)
        }
    /**
     * Emits null because the subject carries Void.
     */
    val clickListener = View.OnClickListener { (clickSubject as PublishSubject<Void>).onNext(null) }

    /**
     * Sends the whole target with status forced to 1. The local status changes only after the
     * server accepts.
     */
    private fun editTarget(target: TotalTarget) {
        val json = JSONObject()
                .put("title", target.name)
                .put("start_date", target.startDate)
                .put("end_date", target.endDate)
                .put("total_target_time", target.totalTarget)
                .put("daily_target_minutes", target.dailyTargetMin)
                .put("memo", target.memo)
                .put("status", 1)

        val requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())

        service.api.editTotalTarget(target.id.toString(), requestBody).enqueue(object : Callback<TotalTarget> {
            override fun onFailure(call: Call<TotalTarget>, t: Throwable) {
                // Both callbacks turn off the loading that applyTarget turned on before reporting
                // anything.
                toggleLoading(activity)
                errorAlert(activity, null, activity.getString(R.string.NetworkError))
            }

            override fun onResponse(call: Call<TotalTarget>, response: Response<TotalTarget>) {
                toggleLoading(activity)

                // An error body wins. A response with neither an error body nor a body only
                // toggles loading.
                if (response.errorBody() != null) {
                    errorAlert(activity, response.errorBody())
                } else if (response.body() != null) {
                    // Saves status 1 locally. Setting selectionMode to false afterwards re-renders
                    // the rows.
                    runRealmTransaction {
                        target.status = 1
                        it.copyToRealmOrUpdate(target)
                    }
                    selectionMode = false
                    if (!activity.isFinishing) {
                        toast(activity, activity.getString(R.string.Target_OnSetAlert))
                    }
                }
            }
        })
    }

    /**
     * Runs after the property initializers above it, so rows rendered here can already publish
     * through targetSubject.
     */
    init {
        refresh()
    }

    /**
     * Only a result equal to "unknown" resets local targets and sends the edit, leaving loading on
     * until editTarget's callbacks. Any other result, or an error, just turns loading off.
     */
    private fun unsetAllTargets(target: TotalTarget) {
        service.api.unsetAllTargets().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.result == "unknown") {
                        val targets = TotalTarget.cachedResource()
                        runRealmTransaction { realm ->
                            targets.forEach {
                                it.status = 0
                                realm.copyToRealmOrUpdate(it)
                            }
                        }
                        editTarget(target)
                    } else {
                        toggleLoading(activity)
                    }
                }, {
                    toggleLoading(activity)
                })
    }

    private fun renderTargets(selecting: Boolean) {
        // Clears old rows first so that re-rendering does not duplicate them.
        binding.rootLayout.removeAllViews()

        TotalTarget.cachedResource().forEach { target ->
            val view = LayoutInflater.from(activity).inflate(R.layout.item_target, binding.rootLayout, false)
            val itemBinding = DataBindingUtil.bind<TargetCheckBinding>(view)!!

            itemBinding.target = target
            // checked passes selection mode to the layout, while the checkbox itself restarts
            // unchecked on every render.
            itemBinding.checked = selecting
            itemBinding.check.isChecked = false
            // The listener is attached after the unchecked reset, so that reset emits nothing.
            itemBinding.check.setOnCheckedChangeListener { button, isChecked ->
                (targetSubject as PublishSubject<TotalTarget>).onNext(target)
            }

            binding.rootLayout.addView(view)
        }
    }

    /**
     * Deletes on the server first, then removes the local row by id. A missing row is skipped by
     * the null-safe call.
     */
    fun deleteTarget(target: TotalTarget) {
        service.api.deleteTotalTarget(target.id.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    runRealmTransaction {
                        it.where(TotalTarget::class.java).equalTo("id", target.id).findFirst()?.deleteFromRealm()
                    }
                    // Leaving selection mode re-renders the list without the deleted row.
                    selectionMode = false

                    if (!activity.isFinishing) {
                        toast(activity, activity.getString(R.string.Target_DeletedAlert))
                    }
                }, {
                    if (it is HttpException) {
                        errorAlert(activity, it.response()?.errorBody())
                    } else {
                        errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    }
                })
    }

    /**
     * Re-renders with the current selection mode.
     */
    fun refresh() {
        renderTargets(selectionMode)
    }

    /**
     * Loading turned on here is turned off in unsetAllTargets or in editTarget's callbacks.
     */
    fun applyTarget(totalTarget: TotalTarget) {
        toggleLoading(activity)
        unsetAllTargets(totalTarget)
    }
}
