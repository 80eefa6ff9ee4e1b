/*
 * Lists groups in two tabs, the user's own groups and public groups, through
 * MinePublicPagerAdapter and a tab strip. The custom action bar closes the screen or opens
 * GroupEditActivity with no group extra, so that screen starts in create mode.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActionbarTextBinding
import com.selmevo.daimokupro.databinding.TabPagerBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.adapter.MinePublicPagerAdapter

class GroupListActivity : BaseActivity() {
  override fun getScreenTitle(): String {
    return getString(R.string.Home_GroupCellTitle)
  }

  val isHomeEnabled: Boolean
    get() = true

  /**
   * The titles go to the adapter in this order, own groups first, then public groups.
   */
  private fun buildTabTitles(context: Context): List<String> {
    return listOf(
      context.getString(R.string.Group_MyGroup),
      context.getString(R.string.Group_PublicGroup)
    )
  }

  fun openCreateGroup() {
    // No group extra is added, so GroupEditActivity parses nothing and shows its create title and
    // Create button.
    val createIntent = Intent(this, GroupEditActivity::class.java)
    startActivity(createIntent)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = DataBindingUtil.setContentView<TabPagerBinding>(this, R.layout.ui_pager_tab)
    binding.viewpager.adapter =
      MinePublicPagerAdapter(supportFragmentManager, buildTabTitles(this))

    binding.tabStrip.setAllCaps(false)
    // The tab strip is attached only after the adapter is set, so it is linked to a pager that
    // already has its pages.
    binding.tabStrip.setViewPager(binding.viewpager)

    val barBinding = DataBindingUtil.bind<ActionbarTextBinding>(
      LayoutInflater.from(this).inflate(R.layout.actionbar_text, null))
    barBinding!!.hint = getScreenTitle()
    barBinding.closeButton.setOnClickListener { finish() }
    barBinding.menuRight.text = getString(R.string.Create)
    barBinding.menuRight.setOnClickListener { openCreateGroup() }

    // The !! throws if the theme provides no action bar, so this screen needs one.
    supportActionBar!!.setCustomView(barBinding.root)
  }
}
