/*
 * Lists the shares of one chant item in a paged list. It lets the user share the item, open a
 * sharer's profile or toggle prayer for a sharer. The item travels as JSON in the fragment
 * arguments and is restored in onCreate. createPresenter hands it to a ChantShareController, which
 * is kept in viewModel and serves both the added share button and the adapter callbacks.
 * createPresenter therefore needs onCreate to have run first with valid arguments.
 */
package com.selmevo.daimokupro.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.ShareListAdapter
import com.selmevo.daimokupro.databinding.ActionButtonBinding3
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.Share
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.viewmodel.ChantShareController
import rx.functions.Action1

class ChantShareFragment : PagedListFragment<Share>() {

    companion object {
        val argChantItemKey = "arg_chant_item"

        /**
         * Serialises the item to JSON so it can be stored as a String argument and rebuilt by
         * onCreate.
         */
        fun newInstance(resource: ChantItem) = ChantShareFragment().apply {
            arguments = Bundle().also {
                it.putString(argChantItemKey, resource.toJson())
            }
        }
    }

    lateinit var viewModel: ChantShareController
    override fun getEmptyImageRes(): Int
        = R.drawable.img_share
    override fun getEmptyTitleRes(): Int
        = R.string.Prayer_NoSharedText
    private var chantItem: ChantItem? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = arguments?.getString(argChantItemKey)
        // Stays null when the arguments or the key are missing; createPresenter then fails on its
        // non-null assertion.
        chantItem = json?.toObject(ChantItem::class.java)
    }

    override fun createPresenter(): BaseAdViewModel<Share> {
        // viewModel is only assigned here, so the button listener and adapter callbacks depend on
        // this having run.
        viewModel = ChantShareController(chantItem!!, activity!!)
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated without attaching, so the data binding can be set up before the view is added
        // to the container at the end.
        val buttonView  = LayoutInflater.from(context).inflate(R.layout.button_common, binding.buttonContainer,false)
        // This local binding shadows the fragment's binding field, which is why the container is
        // reached through this.binding.
        val binding = DataBindingUtil.bind<ActionButtonBinding3>(buttonView)
        binding!!.text = getString(R.string.Prayer_ShareThisItem)
        binding.clickListener = View.OnClickListener {
            viewModel.share()
        }
        this.binding.buttonContainer.addView(buttonView)
    }

    @SuppressLint("CheckResult")
    override fun createAdapter(): ObservableListAdapter<Share> {
        val adapter =  ShareListAdapter(me?.id ?: "", service)
        // Row clicks carry a position and a Share. Only the share's user id is used, and that user
        // must be non-null.
        adapter.itemClicks.subscribe(Action1<Pair<Int, Share>> {
            openUserById(it.second.user!!.id)
        }, ShareUserErrorHandler)
        // The adapter's subject emits a Share, and the prayer is toggled for that share's user.
        adapter.subject.subscribe(Action1<Share> {
            viewModel.togglePrayer(it.user!!)
        }, ShareItemErrorHandler)
        return adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
