/*
 * A paged list of groups shown in one of three modes (Mine, Public, Other), picked by an int
 * argument. newInstance packs that mode and an optional user id into the arguments, and onCreate
 * unpacks them. createPresenter then hands both to the presenter, so it must run after onCreate or
 * it sees the defaults Public and null. Tapping a row opens the group's detail screen. Tapping the
 * row's group control asks whether to join or leave, then calls toggleMembership. Only the Public
 * mode gets a search header, whose submitted text goes to the presenter.
 */
package com.selmevo.daimokupro.ui.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.SearchBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.hideKeyboard
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.ui.activity.GroupDetailActivity
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.adapter.GroupAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.viewmodel.GroupPresenter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel

class GroupListFragment : PagedListFragment<DomeiShodaiGroup>(), SearchView.OnQueryTextListener {
    override fun getFilter(): String = "group"

    override fun getEmptyTitleRes(): Int {
            // The when covers all three enum values, so it needs no else branch.
            return when (listType) {
                GroupListType.Mine -> R.string.Group_NoGroupBelonged
                GroupListType.Public -> R.string.Group_NoGroupPublished
                GroupListType.Other -> R.string.Others_NoGroup
            }
        }
    override fun getEmptyImageRes(): Int = R.drawable.img_tuto_pray

    /**
     * Null until createPresenter runs, yet onQueryTextSubmit and the dialog's button use it with
     * !!, so both need the presenter to exist first.
     */
    private var viewModel: GroupPresenter? = null
    private var userId: String? = null
    /**
     * Public is only the value before onCreate replaces it with the mode from the arguments.
     */
    private var listType = GroupListType.Public

    enum class GroupListType(val value: Int) {
        Mine(0),
        Public(1),
        Other(2);

        companion object {
            // Unknown values fall back to Public
            fun fromValue(value: Int): GroupListType {
                // Scans the entries in order and returns the first with a matching value, so
                // fromValue(2) gives Other.
                GroupListType.values().forEach {
                    if (it.value == value) return it
                }
                return GroupListType.Public
            }
        }
    }

    companion object factory {
        /**
         * The keys here must match the ones onCreate reads. A null userId is stored as is and read
         * back as null.
         */
        fun newInstance(type: Int, userId: String? = null): GroupListFragment {
            val fragment = GroupListFragment()
            val args = Bundle()
            args.putInt("arg_type", type)
            args.putString("arg_user_id", userId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): BaseAdViewModel<DomeiShodaiGroup> {
        viewModel = GroupPresenter(activity!!, listType, userId)
        return viewModel!!
    }

    override fun createAdapter(): ObservableListAdapter<DomeiShodaiGroup> {
        val adapter = GroupAdapter(service)
        // Each click emits a pair whose second element is the group. The group goes to the detail
        // screen as a JSON string under EXTRA_GROUP.
        adapter.itemClicks.subscribe(
                {
                    val intent = Intent(context, GroupDetailActivity::class.java)
                    intent.putExtra(GroupDetailActivity.EXTRA_GROUP, toJson(it.second))
                    startActivity(intent)
                },
                {
                })

        adapter.groupClicks.subscribe({
            showJoinLeaveDialog(it)
        }, {
        })
        return adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt yields 0 for a missing key, so a missing type becomes Mine, not the Public
        // default.
        listType = GroupListType.fromValue(arguments!!.getInt("arg_type"))
        userId = arguments!!.getString("arg_user_id")
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query is sent as an empty string. Returning true marks the submit as handled.
        viewModel!!.setSearchQuery(query ?: "")
        activity!!.hideKeyboard()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing does not trigger a search; only a submit does.
        return true
    }

    /**
     * A non-null userRole counts as membership. Both the message and the positive button switch
     * between the Leave and Join strings on that same test.
     */
    private fun showJoinLeaveDialog(p: DomeiShodaiGroup){
        AlertDialog.Builder(context)
                .setMessage(getString(if (p.userRole != null) R.string.Group_LeaveMessage else R.string.Group_JoinMessage))
                .setPositiveButton(getString(if (p.userRole != null) R.string.Leave else R.string.Join), DialogInterface.OnClickListener { dialog, _ ->
                    viewModel!!.toggleMembership(p)
                    dialog.dismiss()
                })
                .setNeutralButton(getString(R.string.Cancel), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
                .show()
    }

    override fun onStop() {
        super.onStop()
        activity!!.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the public list gets a search bar above it
        if (listType == GroupListType.Public){
            // The view is inflated with the header as parent but not attached, so it can be added
            // explicitly below.
            val layout = LayoutInflater.from(context).inflate(R.layout.item_search, binding.headerContainer, false)
            val searchBinding = DataBindingUtil.bind<SearchBinding>(layout)!!
            searchBinding.searchView.setOnQueryTextListener(this)
            // Tapping anywhere on the container expands the search field, not only tapping the
            // field itself.
            searchBinding.container.setOnClickListener { searchBinding.searchView.onActionViewExpanded() }
            binding.headerContainer.addView(layout)
        }
    }
}
