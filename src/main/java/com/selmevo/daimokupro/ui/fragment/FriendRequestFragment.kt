/*
 * Shows a paged list of friend requests, either sent or received depending on an argument, and
 * passes each row action to a FriendRequestViewModel. newInstance stores the flag in the
 * arguments, and onCreate reads it into isSend. The view model and the adapter are both built with
 * that flag. Tapping a row opens the requesting user's profile, and each of the adapter's three
 * action streams calls one view model method.
 */
package com.selmevo.daimokupro.ui.fragment

import android.os.Bundle
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.FriendSubmitAdapter
import com.selmevo.daimokupro.model.resource.FriendSubmit
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.viewmodel.FriendRequestViewModel

class FriendRequestFragment : PagedListFragment<FriendSubmit>() {
  override fun createAdapter(): ObservableListAdapter<FriendSubmit> {
    val adapter = FriendSubmitAdapter(isSend, service)
    // Rows whose request has no user are ignored rather than opened.
    adapter.itemClicks.subscribe({
      if (it.second.user != null) {
        openUserById(it.second.user!!.id)
      }
    }, {})
    adapter.rejectSubject.subscribe({
      mViewModel.acceptRequest(it)
    }, {})
    adapter.acceptSubject.subscribe({
      mViewModel.cancelRequest(it)
    }, {})
    adapter.cancelSubject.subscribe({
      mViewModel.ignoreRequest(it)
    }, {})

    return adapter
  }

  override fun getEmptyImageRes(): Int {
    return R.drawable.img_bored
  }

  override fun getEmptyTitleRes(): Int {
    return R.string.Friends_NoRequest
  }

  /**
   * Stays false until onCreate reads the argument, and the view model and adapter take its value
   * at the moment they are constructed.
   */
  private var isSend: Boolean = false
  lateinit var mViewModel: FriendRequestViewModel

  override fun createPresenter(): BaseAdViewModel<FriendSubmit> {
    mViewModel = FriendRequestViewModel(isSend, activity!!)
    return mViewModel
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws if the fragment was created without arguments, so instances are expected to come from
    // newInstance.
    isSend = arguments!!.getBoolean(ARG_IS_SEND)
  }

  companion object factory {
    private val ARG_IS_SEND = "arg_is_send"

    fun argIsSend(): String = ARG_IS_SEND
    fun newInstance(isSend: Boolean): FriendRequestFragment {
      val friendListFragment = FriendRequestFragment()
      val args = Bundle()
      args.putBoolean(argIsSend(), isSend)
      friendListFragment.arguments = args
      return friendListFragment
    }
  }
}
