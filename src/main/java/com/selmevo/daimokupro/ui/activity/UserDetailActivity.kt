/*
 * Shows a user in four titled tabs inside a ViewPager with a tab strip. The user arrives as JSON
 * in the extra_user intent extra and is parsed in onCreate. It is then passed with the tab titles
 * to UserTabsPagerAdapter, and the user's name becomes the screen title.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.UserTabsPagerAdapter
import com.selmevo.daimokupro.databinding.TabPagerBinding
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.ui.activity.base.BaseActivity

class UserDetailActivity : BaseActivity() {
    companion object Companion {
        val extraUser: String get() = "extra_user"
    }

    lateinit var user: User

    override fun getScreenTitle() = user.name

    private fun getTabTitles(context: Context): List<String> = listOf(
        context.getString(R.string.Prayer),
        context.getString(R.string.Others_TabGroup),
        context.getString(R.string.Timeline),
        context.getString(R.string.Friends))


    override fun onCreate(savedInstanceState: Bundle?) {
        val userJson = intent.getStringExtra(UserDetailActivity.extraUser)!!
        user = userJson.toObject(User::class.java)!!
        // user must be set before super.onCreate, because BaseActivity builds the action bar there
        // and calls getScreenTitle, which reads user.name.
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<TabPagerBinding>(this, R.layout.ui_pager_tab)

        // Tabs keep their natural widths rather than stretching to fill the strip, and
        // setAllCaps(false) below keeps the titles' own case.
        binding.tabStrip.setShouldExpand(false)
        val viewPager = binding.viewpager
        val titles = getTabTitles(this)
        viewPager.adapter = UserTabsPagerAdapter(supportFragmentManager, user, titles)
        binding.tabStrip.setAllCaps(false)
        binding.tabStrip.setViewPager(viewPager)
    }
}
