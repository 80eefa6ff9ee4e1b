/*
 * Builds a vertical list of chant item rows from locally stored items and lets each row's checkbox
 * flip the item's show-on-home flag on the server. populateList runs once at construction and
 * inflates one bound row per item, or shows an illustrated empty view when there are none. Row
 * clicks are throttled and forwarded through itemClicked. A checkbox change that differs from the
 * stored flag calls updateChantItem, which sends the whole item with the flag inverted, stores the
 * returned item in Realm, rebinds the row, then emits on editFinished.
 */
package com.selmevo.daimokupro.viewmodel

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ChantItemBinding
import com.selmevo.daimokupro.databinding.ScrollBaseBinding
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.dpToPx
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.activity.GoalListEditActivity
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.jakewharton.rxbinding.view.RxView
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.Observable
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ChantListController(private var activity: GoalListEditActivity, private var binding: ScrollBaseBinding): BaseViewModel() {
    /**
     * Both signals are exposed as Observable but created as PublishSubject, so this class can cast
     * them back and emit; subscribers only see events raised after they subscribe.
     */
    val itemClicked: Observable<Void> = PublishSubject.create()
    val editFinished: Observable<Void> = PublishSubject.create()

    init {
        populateList()
    }

    /**
     * Called only after the checkbox has already moved, so the request carries the inverse of
     * item.isShowOnHome; for example, a stored false plus a tap sends true.
     */
    private fun updateChantItem(item: ChantItem, b: ChantItemBinding) {
        // This toggles the loading indicator, so each completion path below toggles it once more
        // to undo this call.
        toggleLoading(activity)

        val putMap = JSONObject()
                .put("title", item.title)
                .put("prayer_status", item.prayerStatus)
                .put("open_status", item.openStatus)
                .put("start_date", item.startDate)
                .put("target_date", item.targetDate)
                .put("is_show_on_home", !item.isShowOnHome)
                .put("memo", item.memo)
        val putRequest = RequestBody.create(MediaType.parse("application/json"), putMap.toString())

        service.api.editChantItem(item.id.toString(), putRequest).enqueue(object: Callback<ChantItem> {
            override fun onResponse(call: Call<ChantItem>, response: Response<ChantItem>) {
                toggleLoading(activity)
                if (response.errorBody() != null) {
                    errorAlert(activity, response.errorBody())
                    return
                } else if (response.body() != null) {
                    // Rebinding the row to the server copy makes its stored flag match the
                    // checkbox, so later taps compare against the new value.
                    b.chantItem = response.body()
                    runRealmTransaction {
                        it.copyToRealmOrUpdate(response.body()!!)
                    }
                } else {
                    // With neither an error nor a body, the checkbox is put back; the listener
                    // then sees the restored state equal to the stored flag and sends no new
                    // request.
                    b.check.isChecked = !b.check.isChecked
                }
                (editFinished as PublishSubject<Void>).onNext(null)
            }

            override fun onFailure(call: Call<ChantItem>, t: Throwable) {
                // A transport failure reverts the checkbox the same way and does not emit
                // editFinished.
                b.check.isChecked = !b.check.isChecked
                toggleLoading(activity)
            }

        })
    }

    private fun hideEmptyView() {
        val emptyView = binding.emptyLayout
        emptyView.visibility = View.INVISIBLE
    }

    private fun showEmptyView() {
        val emptyView = binding.emptyLayout
        emptyView.visibility = View.VISIBLE

        // 280 dp is converted to pixels for this screen; the image is resized into that square,
        // and centerInside keeps its aspect ratio within it.
        val margin = dpToPx(activity.resources, 280f)
        val creator = activity.picasso.load(R.drawable.img_tuto_variable).apply {
            resize(margin, margin)
            centerInside()
        }
        creator.into(binding.emptyImageView)
    }

    fun populateList() {
        val chantItems = ChantItem.getChantItems()
        if (chantItems.isEmpty()) {
            showEmptyView()
            return
        }
        // Rows are rebuilt from scratch on each non-empty call, so repeated calls do not duplicate
        // them.
        binding.listContainer.removeAllViews()

        hideEmptyView()

        for (chantItem in chantItems) {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_goal, binding.listContainer, false)
            // This local binding shadows the class's ScrollBaseBinding field, which is why the
            // container is reached through this.binding below.
            val binding: ChantItemBinding = DataBindingUtil.bind(view)!!
            binding.favorite = true
            binding.chantItem = chantItem

            // throttleFirst passes only the first click in each one-second window; errors are
            // dropped by NoOpErrorHandler.
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe({
                (itemClicked as PublishSubject<Void>).onNext(null)
            }, NoOpErrorHandler)

            // The listener reads binding.chantItem when the event fires, so it compares against
            // the item last rebound by updateChantItem rather than the one captured here.
            binding.check.setOnCheckedChangeListener { _, isChecked ->
                if (binding.chantItem!!.isShowOnHome != isChecked) {
                    updateChantItem(binding.chantItem!!, binding)
                }
            }

            this.binding.listContainer.addView(view)
        }
    }
}
