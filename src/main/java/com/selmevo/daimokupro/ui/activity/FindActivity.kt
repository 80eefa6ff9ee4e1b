/*
 * Search screen: BaseFragmentActivity hosts a GroupUserListFragment, titled with the Search string
 * and with no right menu.
 */
package com.selmevo.daimokupro.ui.activity

import androidx.fragment.app.Fragment
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.ui.fragment.GroupUserListFragment

class FindActivity: BaseFragmentActivity() {
    override fun showRightMenu(): Boolean {
        return false
    }

    override fun getContainerTitle():String {
        return getString(R.string.Search)
    }

    override fun createFragment():Fragment  {
        return GroupUserListFragment()
    }
}
