/*
 * Shows a paged, searchable list of the users in one group, keyed by the group id that onCreate
 * reads from the fragment arguments. createPresenter builds the view model from that id, so it
 * must run after onCreate. onViewCreated adds a search bar to the base layout, and submitting a
 * query sets the view model's keyword. The adapter's streams send row clicks to a user profile,
 * the select action to togglePray and the primary action to sendFriendRequest.
 */
package com.selmevo.daimokupro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.SearchBinding
import com.selmevo.daimokupro.model.hideKeyboard
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.adapter.UserSelectAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.viewmodel.UserListViewModel2
import com.selmevo.daimokupro.ui.base.BaseAdViewModel

class GroupUserListFragment : PagedListFragment<User>(), SearchView.OnQueryTextListener {


    override fun getFilter(): String = "user"
    private var groupId: Int? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so groupId stays null only when there are
            // no arguments at all.
            groupId = arguments?.getInt(ARG_GROUP_ID_KEY)
        }
    }


    override fun createPresenter(): BaseAdViewModel<User> {
        // setKeyword and the adapter callbacks use this lateinit field, so they throw if they run
        // before createPresenter has.
        viewModel = UserListViewModel2(groupId, activity!!)
        return viewModel
    }
    lateinit var viewModel: UserListViewModel2

    override fun getEmptyImageRes(): Int {
        return R.drawable.img_tuto_friends
    }

    override fun getEmptyTitleRes(): Int {
        return R.string.Friends_NoFriends
    }

    companion object {
        private val ARG_GROUP_ID_KEY = "arg_group_id"
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query becomes an empty keyword.
        viewModel.setKeyword(query?:"")
        activity!!.hideKeyboard()
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Typing alone changes nothing; the keyword is updated only on submit.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchView = LayoutInflater.from(context).inflate(R.layout.item_search, binding.searchContainer, false)
        val searchBinding = DataBindingUtil.bind<SearchBinding>(searchView)!!
        searchBinding.searchView.setOnQueryTextListener(this)
        // A tap anywhere in the container expands the search view, not just a tap on its icon.
        searchBinding.container.setOnClickListener{searchBinding.searchView.onActionViewExpanded()}
        binding.searchContainer.addView(searchBinding.root)
    }

    override fun createAdapter(): ObservableListAdapter<User> {
        val adapter = UserSelectAdapter(null, service)
        adapter.selectedId = me?.id
        // With these empty error handlers, an error ends that stream without being thrown, and it
        // emits nothing after.
        adapter.itemClicks.subscribe({ p ->
            openUserById(p.second.id)
        }, { t -> })
        adapter.selectSubject.subscribe({ user ->
            viewModel.togglePray(user)
        }, { t -> })
        adapter.primarySubject.subscribe({ user ->
            viewModel.sendFriendRequest(user)
        }, { t -> })
        return adapter
    }
}
