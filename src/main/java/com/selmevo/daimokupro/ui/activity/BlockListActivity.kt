/*
 * Lists blocked users and unblocks a user when their row is tapped. The adapter's userClicks
 * stream passes the tapped user to the presenter. Once the unblock is done, the presenter's
 * refreshEvents show a confirmation toast. Both subscriptions send errors to private handlers that
 * ignore them.
 */
package com.selmevo.daimokupro.ui.activity

import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.activity.base.BaseListActivity
import com.selmevo.daimokupro.adapter.UserAdapter
import com.selmevo.daimokupro.ui.adapter.ObservableListAdapter
import com.selmevo.daimokupro.viewholder.BlockedUsersPresenter
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import rx.functions.Action1

class BlockListActivity : BaseListActivity<User>() {
    override fun getScreenTitle(): String {
        return getString(R.string.BlockList)
    }

    override fun createAdapter(): ObservableListAdapter<User> {
        return UserAdapter(service).apply {
            // The cast runs on every click, so it depends on createViewModel returning a
            // BlockedUsersPresenter; any other type throws ClassCastException.
            userClicks.subscribe( {
                (viewModel as BlockedUsersPresenter).unblockUser(it)
            }, BlockListLoadErrorHandler)


        }
    }

    override fun createViewModel(): BaseAdViewModel<User> {
        return BlockedUsersPresenter(this).apply {
            // Inside apply, this is the presenter, so the label is needed to reach the activity's
            // toast. Every refresh event shows the same message.
            refreshEvents.subscribe( {
                this@BlockListActivity.toast(getString(R.string.Others_UnblockedMessage))
            }, BlockListUnblockErrorHandler)
        }
    }

    override fun getEmptyIconRes(): Int {
        return R.drawable.img_tuto_friends
    }

    override fun getEmptyDescriptionRes(): Int {
        return R.string.empty_block_list
    }

    /**
     * In RxJava 1 an error still ends the subscription; this handler only stops the error from
     * being thrown, so no later clicks are delivered.
     */
    private object BlockListLoadErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }

    private object BlockListUnblockErrorHandler : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // Errors are ignored.
        }
    }
}
