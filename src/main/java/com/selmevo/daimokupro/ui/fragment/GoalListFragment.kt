/*
 * Lists the chant items of one chant type, which newInstance puts in the arguments and onCreate
 * reads back. That type then decides the list filter, whether the list reloads on resume, which
 * header is added (a search bar for type 2, a create button for type 0) and how the adapter is
 * built. The adapter's click streams either open another activity or call the ChantItemPresenter
 * kept in viewModel. The search bar sends submitted keywords to that same presenter. Translation
 * asks for premium status first, then caches the result in the adapter.
 */
package com.selmevo.daimokupro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActionButtonBinding3
import com.selmevo.daimokupro.databinding.SearchBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.hideKeyboard
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.activity.GoalDetailActivity
import com.selmevo.daimokupro.ui.activity.GoalEditActivity
import com.selmevo.daimokupro.ui.activity.GoalShowActivity
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.adapter.ChantAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.viewmodel.ChantItemPresenter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel

class GoalListFragment : PagedListFragment<ChantItem>(), SearchView.OnQueryTextListener {
    private var chantType: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This needs arguments to be set, as newInstance does; a fragment created without them
        // throws here. The other overrides branch on chantType, so it has to be read here.
        chantType = arguments!!.getInt(ARG_TYPE_KEY)
    }

    override fun getFilter(): String {
        // Only type 2 gets the "chant_item" filter; every other type gets an empty string.
        return when (chantType) {
            2 -> "chant_item"
            else -> ""
        }
    }

    override fun shouldLoadOnResume(): Boolean {
        // Only type 0, the type that also gets the create button, answers true.
        return when (chantType) {
            0 -> true
            else -> false
        }
    }

    override fun createPresenter(): BaseAdViewModel<ChantItem> {
        // The presenter is also kept in viewModel, so setViewType, search and the adapter's pray
        // and share clicks can reach ChantItemPresenter methods. If any of these runs before this
        // method, the lateinit throws.
        viewModel = ChantItemPresenter(activity!!, chantType)
        return viewModel
    }
    lateinit var viewModel: ChantItemPresenter

    /**
     * This forwards to the presenter and throws if createPresenter has not run yet.
     */
    fun setViewType(type: Int) {
        viewModel.setFilterType(type)
    }


    override fun getEmptyImageRes(): Int {
        return R.drawable.img_tuto_variable
    }

    override fun getEmptyTitleRes(): Int {
        return R.string.Prayer_NoDataMessage
    }

    companion object {
        private val ARG_TYPE_KEY = "arg_type"

        fun getArgTypeKey(): String {
            return ARG_TYPE_KEY
        }

        fun newInstance(chantType: Int): GoalListFragment {
            val fragment = GoalListFragment()
            val args = Bundle()
            args.putInt(getArgTypeKey(), chantType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query becomes an empty string, so submitting clears the keyword. Returning true
        // marks the submit as handled.
        viewModel.setKeyword(query?:"")
        activity!!.hideKeyboard()
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Typing does nothing; only a submit searches.
        return true
    }

    override fun onStop() {
        super.onStop()
        activity!!.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // type 2 gets a search bar, type 0 a button to create a new item
        when (chantType) {
            2 -> {
                // The view is inflated with attachToRoot false and then added by hand with addView
                // below.
                val searchView = LayoutInflater.from(context).inflate(R.layout.item_search, binding.searchContainer, false)
                val searchBinding = DataBindingUtil.bind<SearchBinding>(searchView)!!
                searchBinding.searchView.setOnQueryTextListener(this)
                // A tap anywhere on the container expands the search view, not just a tap on its
                // icon.
                searchBinding.container.setOnClickListener { searchBinding.searchView.onActionViewExpanded() }
                binding.searchContainer.addView(searchBinding.root)

            }
            0 -> {
                val buttonContainer = LayoutInflater.from(context).inflate(R.layout.button_common, binding.buttonContainer, false)
                val bindingButton = DataBindingUtil.bind<ActionButtonBinding3>(buttonContainer)!!
                bindingButton.setText(getString(R.string.Prayer_CreateNewItem))
                bindingButton.setClickListener({
                    startActivity(
                        Intent(
                            context,
                            GoalEditActivity::class.java
                        )
                    )
                })
                binding.buttonContainer.addView(bindingButton.root)
            }
        }
    }

    override fun createAdapter(): ObservableListAdapter<ChantItem> {
        val adapter = ChantAdapter(service, null, chantType)
        // p is a pair whose second element is the ChantItem; it is sent to GoalShowActivity as
        // JSON.
        adapter.itemClicks.subscribe({ p ->
            val i = Intent(context, GoalShowActivity::class.java)
            i.putExtra(GoalShowActivity.chantItemExtraKey, p.second.toJson())
            startActivity(i)
        }, { t -> })
        adapter.prayClicks.subscribe({ chantItem ->
            openUserById(chantItem.user!!.id)
        }, { t -> })
        adapter.prayIconClicks.subscribe({ chantItem ->
            viewModel.togglePray(chantItem)
        }, { t -> })
        adapter.commentClicks.subscribe({ chantItem ->
            val i = Intent(context, GoalDetailActivity::class.java)
            i.putExtra(GoalDetailActivity.getChantItemKey(), chantItem.toJson())
            i.putExtra(GoalDetailActivity.getIndexKey(), 1)
            startActivity(i)
        }, { t -> })
        adapter.shareClicks.subscribe({ chantItem ->
            viewModel.toggleShare(chantItem)
        }, { t -> })
        adapter.translateClicks.subscribe({ chantItem ->
            if (service.pref.isPremium()) {
                val dialog = TranslateDialogFragment.newInstance("ChantItem", chantItem.id.toString())
                dialog.resultSubject.subscribe({ translation ->
                    adapter.translations.put(chantItem.id, translation)
                    adapter.notifyDataSetChanged()
                }, { t -> })
                dialog.show(requireActivity().supportFragmentManager, "")
            } else {
                startActivity(Intent(requireContext(), PremiumActivity::class.java))
            }
        }, { t ->

        })
        return adapter
    }
}
