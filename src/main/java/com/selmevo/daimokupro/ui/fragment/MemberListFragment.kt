/*
 * Shows a paged, searchable list of a group's members and changes its behaviour by a numeric mode.
 * newInstance puts the mode and the group (as JSON) into the arguments, and onCreate reads them
 * back. createPresenter and createAdapter both read the mode and group, so they depend on onCreate
 * having run first. Member click and check streams from the adapter go to the view model. In
 * DELETE and GRANT modes, a footer button shows how many members are selected and starts removal
 * or delegation. When either action succeeds, a toast is shown and the host activity is finished.
 */
package com.selmevo.daimokupro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.GroupMemberAdapter
import com.selmevo.daimokupro.databinding.ButtonCommonBinding
import com.selmevo.daimokupro.databinding.ButtonDeleteBinding
import com.selmevo.daimokupro.databinding.SearchBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.hideKeyboard
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.GroupMember
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.viewmodel.GroupMemberViewModel
import rx.functions.Action1

/**
 * Member list of a DomeiShodaiGroup.
 * It is used in different ways depending on the mode (list, manage, delete, grant).
 * The behavior is very similar and so they can share a model and view.
 */
class MemberListFragment : PagedListFragment<GroupMember>(), SearchView.OnQueryTextListener {

    /**
     * Set only in onCreate, from the JSON argument; outside code can read it but not assign it.
     */
    var group: DomeiShodaiGroup? = null
        private set
    /**
     * Stays List until onCreate parses the argument; the adapter, the view model and the footer
     * all depend on it.
     */
    private var mode: MemberListMode = MemberListMode.List

    /**
     * Assigned in createPresenter; the adapter callbacks and footer buttons below use it, so they
     * must not fire before it exists.
     */
    lateinit var viewModel: GroupMemberViewModel
    /**
     * Holds a ButtonDeleteBinding in DELETE mode and a ButtonCommonBinding in GRANT mode. It is
     * never assigned in List or MANAGE mode, so it is cast only inside those two mode branches.
     */
    lateinit var footerBinding: Any

    override fun getEmptyImageRes(): Int = R.drawable.img_tuto_friends

    /**
     * Only List mode uses the generic empty text; the other three modes show the no-member label.
     */
    override fun getEmptyTitleRes() : Int {
        return when(mode) {
            MemberListMode.List -> R.string.empty
            MemberListMode.DELETE -> R.string.Group_NoMemberLabel
            MemberListMode.MANAGE -> R.string.Group_NoMemberLabel
            MemberListMode.GRANT -> R.string.Group_NoMemberLabel
        }
    }

    /**
     * Both success streams end the same way: a toast, then the activity is finished, so the screen
     * closes after a removal or a delegation.
     */
    override fun createPresenter() : BaseAdViewModel<GroupMember> {
        viewModel = GroupMemberViewModel(activity!!, group!!, mode)
        viewModel.removeSubject
                .subscribe({
                    toast(context!!, getString(R.string.Group_RemovedMemberMessage))
                    activity!!.finish()
                }, RemovedMemberErrorIgnorer)
        viewModel.delegateSubject
                .subscribe({
                    toast(context!!, getString(R.string.Group_DelegatedMessage))
                    activity!!.finish()
                }, DelegatedErrorIgnorer)
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key falls back to 0, and fromValue maps any value it does not know to List.
        mode = MemberListMode.fromValue(arguments!!.getInt(ARG_TYPE_KEY, 0))
        // The group argument is required; if the string is absent, this line throws.
        val json = arguments!!.getString(ARG_GROUP_KEY)!!
        group = json.toObject(DomeiShodaiGroup::class.java)
    }

    override fun createAdapter() : ObservableListAdapter<GroupMember> {
        val adapter = GroupMemberAdapter(mode, me?.id ?: "", service)
        // The clicked member is in click.second; its user is opened by id, and nothing happens
        // when the member has no user.
        adapter.itemClicks
                .subscribe({ click ->
                    click.second.user?.let { openUserById(it.id) }
                }, UserChangeErrorIgnorer)
        adapter.onMemberClick
                .subscribe({ member ->
                    viewModel.togglePray(member)
                }, MemberSelectErrorIgnorer)
        // Only DELETE and GRANT modes react to checks; other modes ignore them. The footer label
        // is rebuilt from the selection size after each toggle, so checking two members formats
        // the string with 2.
        adapter.onMemberChecked
                .subscribe({ member ->
                    when {
                        mode == MemberListMode.DELETE -> {
                            // role 1 is the group admin, who cannot be removed
                            if (member.userRole == 1) {
                                toast(context!!, getString(R.string.Group_UnebaleToLeaveAdmin))
                            } else {
                                // The toggle runs before the label update so the count includes
                                // this change.
                                viewModel.toggleSelection(member)
                                (footerBinding as ButtonDeleteBinding).setText(getString(R.string.Group_RemoveSelectedMember, viewModel.selectedIds.size))
                            }
                        }
                        mode == MemberListMode.GRANT -> {
                            viewModel.toggleSelection(member)
                            (footerBinding as ButtonCommonBinding).setText(getString(R.string.Group_DelegateToSelectedUser, viewModel.selectedIds.size))
                        }
                    }
                }, MemberActionErrorIgnorer)
        return adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search row is inflated without being attached (false) and is then added to
        // searchContainer explicitly below.
        val searchBinding  = DataBindingUtil.bind<SearchBinding>(LayoutInflater.from(context).inflate(R.layout.item_search, binding.searchContainer, false))!!
        searchBinding.searchView.setOnQueryTextListener(this)
        // Tapping anywhere on the search row expands the SearchView.
        searchBinding.container.setOnClickListener(SearchExpandClickListener(searchBinding))
        binding.searchContainer.addView(searchBinding.root)

        // A footer is added only for DELETE and GRANT; its label starts with zero selected.
        when (mode) {
            MemberListMode.DELETE -> {
                val removeButtonBinding  = DataBindingUtil.bind<ButtonDeleteBinding>(LayoutInflater.from(context).inflate(R.layout.button_delete, binding.footerContainer, false))!!
                removeButtonBinding.setText(getString(R.string.Group_RemoveSelectedMember, 0))
                removeButtonBinding.setClickListener({
                    viewModel.removeSelectedMembers()
                })
                footerBinding  = removeButtonBinding
                binding.footerContainer.addView(removeButtonBinding.root)
            }
            MemberListMode.GRANT -> {
                val delegateButtonBinding  = DataBindingUtil.bind<ButtonCommonBinding>(LayoutInflater.from(context).inflate(R.layout.button_common, binding.footerContainer, false))!!
                delegateButtonBinding.setText(getString(R.string.Group_DelegateToSelectedUser, 0))
                delegateButtonBinding.setClickListener({
                    // Delegation starts only when at least one member is selected; otherwise the
                    // tap does nothing.
                    if (viewModel.selectedIds.size != 0) {
                        viewModel.delegateAdmin()
                    }
                })
                footerBinding = delegateButtonBinding
                binding.footerContainer.addView(delegateButtonBinding.root)
            }
            else -> {
            }
        }
    }

    private class SearchExpandClickListener(private val binding: SearchBinding) : View.OnClickListener {
        override fun onClick(v: View?) {
            binding.searchView.onActionViewExpanded()
        }
    }

    /**
     * Hide keyboard on search and change data.
     * @param query search text
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query is searched as an empty string.
        viewModel.search(query ?: "")
        hideKeyboard(activity!!)
        return true
    }

    /**
     * Searching happens only on submit; text changes are reported as handled without any
     * filtering.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the fragment stops so it does not stay open on the next screen.
        hideKeyboard(activity!!)
    }

    /**
     * value is the integer stored under ARG_TYPE_KEY in the arguments.
     */
    enum class MemberListMode(val value: Int) {
        List(0), MANAGE(1), DELETE(2), GRANT(3);

        companion object {
            /**
             * A linear scan over all entries; for example, 2 returns DELETE and 7 falls through to
             * List.
             */
            fun fromValue(type: Int) : MemberListMode {
                for (item in values()) {
                    if (item.value == type) {
                        return item
                    }
                }
                return List
            }
        }
    }

    companion object {

        val ARG_TYPE_KEY = "arg_type"
        val ARG_GROUP_KEY = "arg_group"

        /**
         * type is expected to be a MemberListMode value. The group is stored as its JSON string
         * and parsed again in onCreate.
         */
        fun newInstance(type: Int, group: DomeiShodaiGroup): MemberListFragment {
            val fragment = MemberListFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE_KEY, type)
            args.putString(ARG_GROUP_KEY, group.toJson())
            fragment.arguments = args
            return fragment
        }

        /**
         * This and the four handlers below are the error callbacks passed to subscribe. Each one
         * has an empty body, so an error on its stream produces no visible effect in this
         * fragment.
         */
        private object UserChangeErrorIgnorer : Action1<Throwable>{
            override fun call(t1: Throwable?) {

            }
        }
        private object MemberSelectErrorIgnorer : Action1<Throwable>{
            override fun call(t1: Throwable?) {

            }
        }
        private object MemberActionErrorIgnorer : Action1<Throwable>{
            override fun call(t1: Throwable?) {

            }
        }
        private object RemovedMemberErrorIgnorer : Action1<Throwable>{
            override fun call(t1: Throwable?) {

            }
        }
        private object DelegatedErrorIgnorer : Action1<Throwable>{
            override fun call(t1: Throwable?) {

            }
        }
    }
}
