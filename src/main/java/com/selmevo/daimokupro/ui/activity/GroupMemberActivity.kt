/*
 * Shows two tabs, friends and public users, for adding members to one group. The group is parsed
 * from required JSON in the intent, and both tabs get it through GroupMembersPagerAdapter.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.TabPagerBinding
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.adapter.GroupMembersPagerAdapter

class GroupMemberActivity : BaseActivity() {
  override fun getScreenTitle(): String {
    return getString(R.string.Group_AddGroupMember)
  }

  private fun buildTabTitles(context: Context): List<String> {
    return listOf(
      context.getString(R.string.Friends),
      context.getString(R.string.Group_PublicTab)
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The extra is required: if it is missing, or toObject returns null, a !! throws and the
    // screen fails to open.
    val group = intent.getStringExtra(EXTRA_GROUP)!!.toObject(DomeiShodaiGroup::class.java)!!
    val binding = DataBindingUtil.setContentView<TabPagerBinding>(this, R.layout.ui_pager_tab)
    // The same parsed group is handed to the adapter along with the two titles, friends first.
    binding.viewpager.adapter = GroupMembersPagerAdapter(supportFragmentManager, group, buildTabTitles(this))

    binding.tabStrip.setAllCaps(false)
    binding.tabStrip.setViewPager(binding.viewpager)
  }

  companion object {
    /**
     * Callers such as GroupUserListActivity put the group JSON under this key through
     * extraGroupKey.
     */
    private var EXTRA_GROUP = "extra_group"

    val extraGroupKey: String
      get() = EXTRA_GROUP
  }
}
