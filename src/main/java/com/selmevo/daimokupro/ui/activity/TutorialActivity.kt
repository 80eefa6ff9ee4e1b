/*
 * Runs a five-page onboarding pager with one indicator dot per page. A bottom button advances page
 * by page and finishes on the last one, and an action-bar Skip finishes at once. Finishing stores
 * that onboarding is done and opens registration in a new task. Back exits the app.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActionbarTextBinding
import com.selmevo.daimokupro.databinding.OnboardingBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.adapter.TabPagerAdapter

class TutorialActivity : BaseActivity() {

    /**
     * The dots are kept in page order, so a dot's index equals its pager position.
     */
    private val pageViews : MutableList<ImageView> = mutableListOf()

    override fun getScreenTitle(): String = getString(R.string.OnBoarding_HowToTitle)

    // Back closes the whole app instead of returning to a previous screen.
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        finishAffinity()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: OnboardingBinding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)
        // A limit of 5 keeps all five pages alive while the user swipes between them.
        binding.pager.offscreenPageLimit = 5
        binding.pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Position here is the leftmost visible page. Dragging from page 2 toward page 3
                // keeps dot 2 lit until page 3 fully settles, while dragging back from 3 to 2
                // lights dot 2 at once.
                updateDots(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
            override fun onPageSelected(position: Int) { }
        })

        binding.pager.adapter = TabPagerAdapter(supportFragmentManager)
        binding.skipButton.setClickListener {
            // Index 4 is the last of the five pages, so there the button finishes onboarding
            // instead of advancing.
            if(binding.pager.currentItem == 4) {
                finishOnboarding()
            } else {
                binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
            }
        }

        pageViews.addAll(listOf(binding.dot1, binding.dot2, binding.dot3, binding.dot4, binding.dot5))
        // Lights the first dot before any scroll event arrives.
        updateDots(0)

        // Builds a custom action bar: the title is the screen title, the left button is hidden and
        // the right button reads Skip.
        val actionbarBinding = DataBindingUtil.bind<ActionbarTextBinding>(LayoutInflater.from(this).inflate(R.layout.actionbar_text, null))!!
        actionbarBinding.hint = getScreenTitle()
        actionbarBinding.menuLeft.visibility = View.INVISIBLE
        actionbarBinding.menuRight.text = getText(R.string.Skip)
        actionbarBinding.menuRight.setOnClickListener { finishOnboarding() }

        supportActionBar!!.customView = actionbarBinding.root
    }

    private fun finishOnboarding() {
        service.pref.isOnBoardingRequired = false
        val intent = Intent(this@TutorialActivity, RegisterActivity::class.java)
        // NEW_TASK together with finish() starts registration without this tutorial beneath it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun updateDots(select: Int) {

        // Exactly one dot is marked as selected, and a select value outside 0 until len leaves
        // every dot in the default style.
        val len = pageViews.size
        for (i in 0 until len) {
            if(i == select) {
                pageViews[i].setBackgroundResource(R.drawable.dot_select_style)
            } else {
                pageViews[i].setBackgroundResource(R.drawable.dot_default_style)
            }
        }
    }
}
