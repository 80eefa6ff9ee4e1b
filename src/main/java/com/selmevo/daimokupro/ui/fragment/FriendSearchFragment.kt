/*
 * Lists a user's friends as a paged list through a FriendListViewModel, with actions to search,
 * pray for, add to a group or unfriend them. newInstance packs the search type, an optional user
 * id and an optional group as JSON into the arguments. onCreate unpacks them, and createPresenter
 * and createAdapter build the view model and adapter from those fields. When no user id is given,
 * a search header and an add-friend footer are inserted into the base list's containers.
 * Submitting a search sets the view model's query, and a successful group addition shows a toast
 * and closes the activity.
 */
package com.selmevo.daimokupro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.FriendListAdapter
import com.selmevo.daimokupro.databinding.ActionButtonBinding3
import com.selmevo.daimokupro.databinding.SearchBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.hideKeyboard
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.Friend
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.activity.FindActivity
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.viewmodel.FriendListViewModel

class FriendSearchFragment : PagedListFragment<Friend>(), SearchView.OnQueryTextListener {

  override fun createPresenter(): BaseAdViewModel<Friend> {
    mViewModel = FriendListViewModel(userId, group, activity!!)
    // After a user is added to the group, this confirms with a toast and closes the hosting
    // activity.
    mViewModel.addedSignal
        .subscribe({
          context!!.toast(getString(R.string.Group_AddedUserMessage))
          activity!!.finish()
        }, {})
    return mViewModel
  }

  enum class SearchType(val value: Int) {
    Friend(0), Opponent(1);

    companion object {
      /**
       * Scans the constants one by one, and any unmatched value, such as 5, falls back to Friend.
       */
      fun fromValue(value: Int): SearchType {
        for (at in SearchType.values()) {
          if (at.value == value) return at
        }
        return Friend
      }
    }
  }

  lateinit var mViewModel: FriendListViewModel

  private var userId: String? = null
  private var group: DomeiShodaiGroup? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    SearchType.fromValue(arguments!!.getInt(ARG_TYPE, 0))
    userId = arguments!!.getString(ARG_USER_ID)
    // The group is present in the arguments only when newInstance received one, so it is decoded
    // only then; otherwise group stays null.
    if (arguments!!.get(ARG_GROUP) != null) {
      group = toObject(arguments!!.getString(ARG_GROUP)!!, DomeiShodaiGroup::class.java)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The search header and the add-friend footer appear only when no specific user id was passed.
    if (userId == null) {
      val container: SearchBinding? = DataBindingUtil
          .bind(LayoutInflater.from(context)
              .inflate(R.layout.item_search, binding.headerContainer, false))
      container!!.searchView.setOnQueryTextListener(this)
      // Tapping anywhere in the header container expands the search view, not just its icon.
      container.container.setOnClickListener(SearchExpandClickListener(container))
      binding.headerContainer.addView(container.root)

      val addFrtContainer: ActionButtonBinding3? = DataBindingUtil
          .bind(LayoutInflater.from(context)
              .inflate(R.layout.button_common, binding.footerContainer, false))
      addFrtContainer!!.setText(getString(R.string.Friends_AddNewFriend))
      addFrtContainer.setClickListener(View.OnClickListener {
        startActivity(Intent(context, FindActivity::class.java))
      })
      binding.footerContainer.addView(addFrtContainer.root)
    }
  }

  /**
   * Typing alone does nothing, and the list is searched only when the query is submitted.
   */
  override fun onQueryTextChange(newText: String?): Boolean {
    return true
  }

  override fun onQueryTextSubmit(query: String?): Boolean {
    // A null query becomes an empty string before it is handed to the view model.
    mViewModel.query = query ?: ""
    hideKeyboard(activity!!)
    return true
  }

  override fun onStop() {
    super.onStop()
    hideKeyboard(activity!!)
  }

  override fun createAdapter(): ObservableListAdapter<Friend> {
    // If me is null, an empty string is passed as the id.
    val adapter: FriendListAdapter = FriendListAdapter(group, me?.id ?: "", service)

    adapter.itemClicks.subscribe({
      // Each action uses withUser when it is present and falls back to user; the !! throws if both
      // are null.
      openUserById((it.second.withUser ?: it.second.user)!!.id)
    }, {})
    adapter.prayedSubject.subscribe({
      mViewModel.togglePrayer((it.withUser ?: it.user)!!)
    }, {})
    adapter.acceptSubject.subscribe({
      mViewModel.addToGroup((it.withUser ?: it.user)!!)
    }, {})
    adapter.removeSubject.subscribe({
      mViewModel.confirmUnfriend((it.withUser ?: it.user)!!)
    }, {})
    return adapter
  }

  override fun getEmptyImageRes(): Int {
    return R.drawable.img_tuto_friends
  }

  override fun getEmptyTitleRes(): Int {
    return R.string.Friends_NoFriends
  }

  companion object factory {
    private val ARG_TYPE = "arg_type"
    private val ARG_USER_ID = "arg_user_id"
    private val ARG_GROUP = "arg_group"

    fun argType(): String {
      return ARG_TYPE
    }

    fun argUserId(): String {
      return ARG_USER_ID
    }

    fun argGroup(): String {
      return ARG_GROUP
    }

    fun newInstance(searchType: Int, userId: String? = null, group: DomeiShodaiGroup? = null): FriendSearchFragment {
      val fragment = FriendSearchFragment()
      val args = Bundle()
      args.putInt(argType(), searchType)
      args.putString(argUserId(), userId)
      if (group != null) args.putString(argGroup(), group.toJson())
      fragment.arguments = args
      return fragment
    }
  }
}
