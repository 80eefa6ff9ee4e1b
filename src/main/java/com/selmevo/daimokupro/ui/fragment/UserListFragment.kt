/*
 * A paged list of users, in Friend or All mode, tied to a group that arrives as JSON in the
 * arguments. The view model and adapter are wired both ways. Ids emitted by the view model go into
 * the adapter, and the adapter's select and primary events go back to the view model. When the
 * view model signals completion, a toast appears and the host activity closes. A search header is
 * always added, and only a submitted query reaches the view model.
 */
package com.selmevo.daimokupro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.SearchBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.hideKeyboard
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.adapter.UserSelectAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.viewmodel.UserListViewModel
import com.selmevo.daimokupro.ui.base.BaseAdViewModel

class UserListFragment : PagedListFragment<User>(), SearchView.OnQueryTextListener {
    /**
     * Always returns true, so typing alone never changes the keyword.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    /**
     * Both are set only in createPresenter and createAdapter. Each subscription reads the other
     * property, so an event before both exist would throw UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: UserListViewModel
    lateinit var mAdapter: UserSelectAdapter
    private var listType = UserListType.Friend
    /**
     * Parsed from the arguments in onCreate, and createPresenter requires it to be non-null.
     */
    private var group: DomeiShodaiGroup? = null

    enum class UserListType(val value: Int) {
        Friend(0),
        All(1);

        companion object {
            // Unknown values fall back to Friend
            fun fromValue(value: Int): UserListType {
                UserListType.values().forEach {
                    if (it.value == value) return it
                }
                return UserListType.Friend
            }
        }
    }

    companion object factory {
        val ARG_TYPE = "arg_type"
        val ARG_GROUP = "arg_group"

        /**
         * The group travels as a JSON string and is parsed back with toObject in onCreate.
         */
        fun newInstance(type: Int, group: DomeiShodaiGroup): UserListFragment {
            val fragment = UserListFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            args.putString(ARG_GROUP, toJson(group))
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): BaseAdViewModel<User> {
        mViewModel = UserListViewModel(listType, group!!, activity!!)
        // Each emitted set of ids is passed to the adapter as member ids.
        mViewModel.excludedIdsSubject.subscribe(
                {
                    mAdapter.addMemberIds(it)
                },{})
        // On completion the fragment shows a confirmation toast and finishes the host activity.
        mViewModel.completeSubject2.subscribe({
            toast(context!!, getString(R.string.Group_AddedUserMessage))
            activity?.finish()
        }, {})
        return mViewModel
    }

    override fun createAdapter(): ObservableListAdapter<User> {
        mAdapter = UserSelectAdapter(group, service)
        mAdapter.itemClicks.subscribe(
                { openUserById(it.second.id) },
                { })
        // Select events toggle the user in the view model, and primary events add the user.
        mAdapter.selectSubject.subscribe({ mViewModel.togglePray(it) }, {})
        mAdapter.primarySubject.subscribe({ mViewModel.addUser(it) }, {})
        return mAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type reads as 0, which is Friend.
        listType = UserListType.fromValue(arguments!!.getInt(ARG_TYPE))
        // A missing group argument throws on the !! before parsing.
        group = toObject(arguments!!.getString(ARG_GROUP)!!, DomeiShodaiGroup::class.java)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        mViewModel.setKeyword(query ?: "")
        activity!!.hideKeyboard()
        return true
    }

    override fun onStop() {
        super.onStop()
        activity!!.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the group list, every mode gets the search header.
        val layout = LayoutInflater.from(context).inflate(R.layout.item_search, binding.headerContainer, false)
        val searchBinding = DataBindingUtil.bind<SearchBinding>(layout)!!
        searchBinding.searchView.setOnQueryTextListener(this)
        searchBinding.container.setOnClickListener { searchBinding.searchView.onActionViewExpanded() }
        binding.headerContainer.addView(layout)
    }
}
