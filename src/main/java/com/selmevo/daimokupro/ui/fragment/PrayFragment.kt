/*
 * Shows a paged list of Pray entries for one ChantItem, which may belong to a group, and adds a
 * floating animated toggle button above the list. The chant arrives as JSON in the arguments and
 * is parsed in onCreate, so createPresenter and onViewCreated, which use chantItem with !!, must
 * run after it. The button shows progress 1 when the chant is selected and 0 otherwise; when a
 * group id is present, the group-level flag is used instead. A tap plays the animation only when
 * the chant was not yet selected, then asks PrayedViewModel to toggle it. Each itemSubject
 * emission re-reads the flag and sets the progress again, and tapping a list row opens that row's
 * user.
 */
package com.selmevo.daimokupro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.LottieBinding
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.adapter.PrayAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.model.resource.Pray
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.viewmodel.PrayedViewModel
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
import java.util.concurrent.TimeUnit

class PrayFragment : PagedListFragment<Pray>() {

    /**
     * The same instance goes to PrayedViewModel and togglePray, and the selected flags are re-read
     * from it after every itemSubject emission.
     */
    private var chantItem: ChantItem? = null
    /**
     * Null when ARG_GROUP_ID was not stored; in that case `selected` is read instead of
     * `selectedOfGroup`.
     */
    private var groupId: String? = null
    /**
     * Assigned in onViewCreated; the itemSubject handler dereferences it with !!, so an emission
     * before the view exists finds it null.
     */
    private var itemBinding: LottieBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chantJson = arguments?.getString(ARG_CHANT)!!
        chantItem = chantJson.toObject(ChantItem::class.java)!!
        groupId = arguments?.getString(ARG_GROUP_ID)
    }

    override fun createPresenter(): BaseAdViewModel<Pray> {
        val presenter = PrayedViewModel(chantItem!!, groupId, activity!!)
        presenter.itemSubject.subscribe({
            val icon = itemBinding!!.icon
            // Example: with groupId "g1" and selectedOfGroup true, progress becomes 1f, which
            // shows the last animation frame, whatever `selected` holds.
            val selected = if (groupId != null) chantItem!!.selectedOfGroup else chantItem!!.selected
            val progress = if (selected) 1f else 0f
            icon.progress = progress
        }, PrayCreateErrorAction)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflated against buttonContainer so it gets that container's layout params, but not
        // attached until the bindings are set up.
        val rowView =
            LayoutInflater.from(context).inflate(R.layout.button_float_pray, binding.buttonContainer, false)
        itemBinding = DataBindingUtil.bind<LottieBinding>(rowView)
        val isSelected = if (groupId != null) chantItem!!.selectedOfGroup else chantItem!!.selected
        itemBinding!!.icon.progress = if (isSelected) 1f else 0f
        RxView.clicks(itemBinding!!.icon).throttleFirst(1, TimeUnit.SECONDS).subscribe({
            // The flag is read before togglePray runs, so it holds the state from before the tap;
            // when it was already true no animation plays here, and progress changes only when
            // itemSubject fires.
            val isPrayed = if (groupId != null) chantItem!!.selectedOfGroup else chantItem!!.selected
            if (!isPrayed) {
                itemBinding!!.icon.playAnimation()
            }
            (presenter as PrayedViewModel).togglePray(chantItem!!)
        }, PrayClickErrorAction)
        binding.buttonContainer.addView(rowView)
    }

    override fun createAdapter(): ObservableListAdapter<Pray> {
        val adapter = PrayAdapter(service)
        // it.second is the tapped Pray; its user must be non-null, because the !! fails otherwise.
        adapter.itemClicks.subscribe({
            openUserById(it.second.user!!.id)
        }, PrayListErrorAction)
        return adapter
    }

    override fun getEmptyImageRes(): Int {
        return R.drawable.img_heart
    }

    override fun getEmptyTitleRes(): Int {
        return R.string.Prayer_NoPrayedText
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        val ARG_CHANT = "arg_chant"
        val ARG_GROUP_ID = "arg_group_id"

        fun newInstance(resource: String, groupId: String?): PrayFragment {
            val fragment = PrayFragment()
            val args = Bundle()
            args.putString(ARG_CHANT, resource)
            // The key is left out for a null group, so getString returns null in onCreate and the
            // non-group flag is used; resource must be ChantItem JSON.
            if (groupId != null) {
                args.putString(ARG_GROUP_ID, groupId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private object PrayClickErrorAction : Action1<Throwable> {
        override fun call(t: Throwable?) {

        }
    }

    private object PrayCreateErrorAction : Action1<Throwable> {
        override fun call(t: Throwable?) {

        }
    }

    private object PrayListErrorAction : Action1<Throwable> {
        override fun call(t: Throwable?) {

        }
    }
}
