/*
 * Runs the main screen: five bottom-bar tabs that swap fragments in one container, a custom
 * toolbar bar bound through data binding, a navigation drawer, and an action sheet that picks a
 * language filter on the ongoing tab. onCreate wires the bar's click handlers and subscribes to
 * view model subjects, application-wide login, logout and sync streams, and HomeFragment subjects
 * that drive the toolbar timer, start button and header fade. selectTab restyles the toolbar for
 * each tab and records the position in the bar binding, which gates count updates. selectedIndex
 * and selectedTitle are shared state between selectTab, showAccountDialog and onOtherButtonClick.
 * Only the three application-stream subscriptions are kept in fields, and onDestroy releases them.
 */
package com.selmevo.daimokupro.ui.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.custom.CircleTransformation
import com.selmevo.daimokupro.databinding.ActivityMainBinding
import com.selmevo.daimokupro.databinding.ItemInfoBinding
import com.selmevo.daimokupro.model.dpToPx
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.fragment.ChantTabsFragment
import com.selmevo.daimokupro.ui.fragment.HomeFragment
import com.selmevo.daimokupro.ui.fragment.NotificationListFragment
import com.selmevo.daimokupro.ui.fragment.PagerTabFragment
import com.selmevo.daimokupro.ui.fragment.ViewPagerTabFragment
import com.selmevo.daimokupro.viewmodel.WorldStatsViewModel
import com.google.android.material.navigation.NavigationView
import com.baoyz.actionsheet.ActionSheet
import com.jakewharton.rxbinding.view.RxView
import rx.android.schedulers.AndroidSchedulers
import de.hdodenhof.circleimageview.CircleImageView
import rx.Subscription
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, ActionSheet.ActionSheetListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var barBinding: ItemInfoBinding
    private lateinit var viewModel: WorldStatsViewModel

    /**
     * Kept in fields so that onDestroy can unsubscribe from the application-level streams.
     */
    private var refreshSubscription: Subscription? = null
    private var dataSubscription: Subscription? = null
    private var syncSubscription: Subscription? = null

    /**
     * Each fragment is created once with the activity and reused on every tab switch. The subjects
     * subscribed in onCreate therefore stay tied to the same instances.
     */
    private val timerFragment = HomeFragment()
    private val editFragment = ViewPagerTabFragment()
    private val ongoingFragment = ChantTabsFragment()
    private val settingsFragment = PagerTabFragment()
    private val fourthTabFragment = NotificationListFragment()

    /**
     * Set by initBadge at the end of onCreate. It is null before that, so the sync handler reaches
     * it only through safe calls.
     */
    private var badgeLayout: LinearLayout? = null

    /**
     * selectedIndex indexes the full list of languages followed by "All". selectedTitle is that
     * entry's text, shown as the title on page 0 of the ongoing tab.
     */
    private var selectedIndex = 0
    private var selectedTitle = ""

    companion object {
        /**
         * Intent extra key. When it is true, onCreate opens the store listing.
         */
        val openStoreWhenDeleted = "open_store_when_deleted"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = WorldStatsViewModel(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // The bar is inflated without a parent and then added to the toolbar by hand. The !!
        // asserts that bind returned a binding.
        barBinding = DataBindingUtil.bind<ItemInfoBinding>(LayoutInflater.from(this).inflate(R.layout.actionbar_main, null))!!
        binding.toolbar.addView(barBinding.root)


        // Set listeners
        barBinding.backButton.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        barBinding.nextButton.setOnClickListener { openTabActivity() }
        barBinding.confirmButton.setOnClickListener { startActivity(Intent(this, PostActivity::class.java)) }
        barBinding.headerLayout.setOnClickListener {
            // Flips between stats 0 and 1; any value other than 0 becomes 0. The chosen
            // currentStat pair supplies the subtitle (first) and the title (second).
            viewModel.tabIndex = if (viewModel.tabIndex == 0) 1 else 0
            barBinding.subtitle = viewModel.currentStat!!.first
            barBinding.title = viewModel.currentStat!!.second
        }
        barBinding.prayersView.setOnClickListener {
            val intent = Intent(this, ChantUserListActivity::class.java)
            // Passes the count exactly as the bar currently displays it, as a string.
            intent.putExtra(ChantUserListActivity.countExtraKey, barBinding.prayers.text.toString())
            startActivity(intent)
        }
        barBinding.statusContainer.setOnClickListener { showAccountDialog() }
        binding.navigationView.setNavigationItemSelectedListener(this)
        binding.bottomBar.setOnTabSelectListener { selectTab(binding.bottomBar.findPositionForTabWithId(it)) }

        viewModel.daimokuCountSubject.subscribe({
            // Updates the header only while the home tab (position 0) is selected. A null position
            // before any tab is chosen compares as false.
            if (barBinding.position?.equals(0) == true) {
                barBinding.subtitle = viewModel.currentStat!!.first
                barBinding.title = viewModel.currentStat!!.second
            }
        }, {
        })

        viewModel.userCountSubject.subscribe({
            barBinding.prayers.text = it.toString()
        }, {
        })

        // Logged-in users load their counts. Other users are sent to the tutorial if onboarding is
        // still required, and to registration otherwise. This activity is not finished in either
        // case.
        if (service.pref.isLoggedIn) {
            viewModel.loadHomeCounts()
        } else {
            if (service.pref.isOnBoardingRequired) {
                val intent = Intent(this, TutorialActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } else {
                val intent = Intent(this, RegisterActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

        // Observe login event
        refreshSubscription = (application as DaimokuApplication)
                .loginObservable
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe({
                    // Login events are throttled to the first one per second. Each one reloads the
                    // home fragment and the header counts.
                    timerFragment.reloadData()
                    viewModel.loadHomeCounts()
                }, { })

        // Items are ignored. The subscription is held only so that onDestroy can release it.
        dataSubscription = (application as DaimokuApplication)
                .logoutObservable
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe({
                }, { })

        syncSubscription = (application as DaimokuApplication)
                .syncObservable
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe({
                    // A missing user counts as not saved. Unsaved accounts get the reminder dialog
                    // and the visible "!" badge; saved accounts hide the badge.
                    val user = pref.me
                    if (user?.isSaved != true) {
                        showSaveAccountDialog()
                        badgeLayout?.visibility = View.VISIBLE
                    } else {
                        badgeLayout?.visibility = View.INVISIBLE
                    }
                }, {
                })

        // Observe fragments
        timerFragment.scrollSubject.subscribe({
            // The scroll value crossfades two views. For example, 0.3 keeps prayersView visible at
            // alpha 0.7 and hides minWatchContainer, which gets alpha 0.3. At 0.5 and above, the
            // visibilities swap.
            barBinding.prayersView.visibility = if (it < 0.5) View.VISIBLE else View.INVISIBLE
            barBinding.prayersView.alpha = 1 - it
            barBinding.minWatchContainer.visibility = if (it >= 0.5) View.VISIBLE else View.INVISIBLE
            barBinding.minWatchContainer.alpha = it
        }, { })
        timerFragment.stringSubject.subscribe({ barBinding.timer.text = it }, {})
        timerFragment.integerSubject.subscribe({
            // A value of 2 refreshes the start button. Every other value resets the timer label to
            // the zero string.
            if (it == 2) {
                updateStartButton()
            } else {
                barBinding.timer.text = getString(R.string.zero)
            }
        }, {})
        ongoingFragment.getPageSubject().subscribe({
            // Page 0 shows the status picker with the chosen status as title; other pages show
            // the current bottom tab's title instead.
            if (it == 0) {
                barBinding.statusContainer.visibility = View.VISIBLE
                barBinding.titleContainer.visibility = View.GONE
                barBinding.countText.visibility = View.GONE
                barBinding.title = selectedTitle
            } else {
                barBinding.statusContainer.visibility = View.GONE
                barBinding.titleContainer.visibility = View.VISIBLE
                barBinding.countText.visibility = View.VISIBLE
                barBinding.title = binding.bottomBar.getTabAtPosition(binding.bottomBar.currentTabPosition).title
            }
        }, {})

        barBinding.viewModel = viewModel
        timerFragment.booleanSubject.subscribe({
            // Forwards the fragment's running state so that the view model bound to the bar can
            // reflect it.
            viewModel.setTimerRunning(it)
        }, {})

        // Taps are throttled to the first per second. The button label is refreshed before the
        // fragment switches its layout mode.
        RxView.clicks(barBinding.startButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe({
            updateStartButton()
            timerFragment.updateLayoutMode()
        }, {})
        // Clears the toolbar timer label before asking the fragment to refresh its data.
        RxView.clicks(barBinding.resetButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe({
            barBinding.timer.text = getString(R.string.zero)
            timerFragment.refreshData()
        }, {})
        RxView.clicks(barBinding.rightButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe({ timerFragment.clearData() }, {})

        if (intent.getBooleanExtra(openStoreWhenDeleted, false)) {
            openStoreListing()
        }

        // Runs after all subscriptions are set up. A sync event delivered before this point finds
        // badgeLayout null and changes no badge.
        initBadge()
    }

    override fun onNavigationItemSelected(p0: MenuItem): Boolean {
        // Each drawer item maps to an activity. menu_item8 opens the configured web page and
        // returns early, so the drawer is not closed for that item.
        val intent: Intent? = when (p0.itemId) {
            R.id.menu_item2 -> Intent(this, FriendActivity::class.java)
            R.id.menu_item3 -> Intent(this, GroupListActivity::class.java)
            R.id.menu_item4 -> Intent(this, JournalActivity::class.java)
            R.id.menu_item5 -> Intent(this, PeaceActivity::class.java)
            R.id.menu_item6 -> Intent(this, SettingActivity::class.java)
            R.id.menu_item7 -> Intent(this, FindActivity::class.java)
            R.id.menu_item8 -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra(WebActivity.extraUrl, config.webPageUrl)
                startActivity(intent)
                return true
            }
            else -> null
        }

        binding.drawerLayout.closeDrawer(GravityCompat.START)

        startActivity(intent)

        return true
    }

    /**
     * The position comes from the bottom bar. Tab 0 uses the globe background and keeps the screen
     * on. The other tabs use the primary color and clear that flag, either directly or through
     * applyTabStyle. Tab 4 leaves the next button's icon as the previous tab set it.
     */
    private fun selectTab(position: Int) {
        barBinding.position = position
        when (position) {
            0 -> {
                barBinding.statusContainer.visibility = View.GONE
                // Uses a safe call because the counts may not have loaded yet, which leaves the
                // title null.
                barBinding.title = viewModel.currentStat?.second
                barBinding.nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_nav_account))
                binding.toolbar.background = getDrawable(R.drawable.img_globe_home)
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                showFragment(timerFragment)
            }
            1 -> {
                barBinding.nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_nav_edit))
                applyTabStyle(position)
                showFragment(editFragment)
            }
            2 -> {
                // Entering the ongoing tab resets the status selection to index 0. This keeps
                // selectedIndex in range for showAccountDialog.
                selectedIndex = 0
                // Matches index 0, so the title on page 0 agrees with the reset selection.
                selectedTitle = getString(R.string.OnGoing)
                barBinding.nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_drawer_cog))
                binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                showFragment(ongoingFragment)
            }
            3 -> {
                barBinding.nextButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_drawer_cog))
                applyTabStyle(position)
                showFragment(settingsFragment)
            }
            4 -> {
                applyTabStyle(position)
                showFragment(fourthTabFragment)
            }
        }
    }

    /**
     * The bar inflated in onCreate serves as the action bar, so the base class does not supply
     * one.
     */
    override fun useCustomActionBar(): Boolean
        = false

    override fun getScreenTitle(): String
        = ""

    // Called with the index among the remaining (unselected) options
    override fun onOtherButtonClick(dialog: ActionSheet, position: Int) {
        // Positions at or after the current index shift up by one to map back into the full list.
        // With selectedIndex 1, tapping position 1 selects 2, while tapping position 0 selects 0.
        if (selectedIndex <= position) {
            selectedIndex = position + 1
        } else {
            selectedIndex = position
        }

        // Rebuilt in the same order as in showAccountDialog, so that the indices line up.
        val items = ArrayList<String>()
        items.addAll(LanguageProvider(this).getLanguages())
        items.add(getString(R.string.All))
        selectedTitle = items[selectedIndex]
        barBinding.title = selectedTitle

        // The fragment receives the index into the full list, not the action-sheet position.
        ongoingFragment.selectTab(selectedIndex)
    }

    override fun onDismiss(dialog: ActionSheet, wasCancelled: Boolean) {
    }

    private fun showAccountDialog() {
        val items = ArrayList<String>()
        items.addAll(LanguageProvider(this).getLanguages())
        items.add(getString(R.string.All))

        // The list holds the prayer statuses plus "All", with the current one removed. Reading items 0
        // to 3 needs at least four statuses, and selectedIndex must be below the full list's
        // size.
        val builder = ActionSheet.createBuilder(this, supportFragmentManager)
        // The current choice becomes the cancel button. Tapping it only closes the sheet, because
        // onDismiss does nothing and the selection stays unchanged.
        builder.setCancelButtonTitle(items[selectedIndex])
        items.removeAt(selectedIndex)
        builder.setOtherButtonTitles(items[0], items[1], items[2], items[3])
        builder.setCancelableOnTouchOutside(true)
        builder.setListener(this)
        builder.show()
    }

    /**
     * Shared by tabs 1, 3 and 4. It hides the status picker, takes the title from the bottom bar's
     * tab at that position, and lets the screen turn off.
     */
    private fun applyTabStyle(position: Int) {
        barBinding.statusContainer.visibility = View.GONE
        barBinding.title = binding.bottomBar.getTabAtPosition(position).title
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // Adds a hidden "!" badge to the settings menu item
    private fun initBadge() {
        val binding = binding.navigationView
        val button = binding.menu.findItem(R.id.menu_item6)

        // The settings item's action view serves as the badge container. The sync handler later
        // toggles its visibility. The safe calls below act on values that are never null here.
        val layout = button.actionView as LinearLayout
        badgeLayout = layout
        layout?.gravity = Gravity.CENTER_VERTICAL

        val badgeTextView = TextView(this)
        badgeTextView?.gravity = Gravity.CENTER
        badgeTextView?.setTextColor(ContextCompat.getColor(this, R.color.white))
        badgeTextView?.text = "!"
        badgeTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        badgeTextView?.setTypeface(Typeface.DEFAULT_BOLD)
        badgeTextView?.setBackgroundResource(R.drawable.badge)
        // Converts 24dp to pixels for both width and height, so the badge is square.
        val dpToPx = dpToPx(resources, 24f)
        val layoutParam = LinearLayout.LayoutParams(dpToPx, dpToPx(resources, 24f))
        layoutParam.weight = 1.0f
        badgeTextView?.layoutParams = layoutParam
        badgeLayout!!.addView(badgeTextView)
        // Starts hidden until a sync event finds an unsaved account.
        badgeLayout!!.visibility = View.INVISIBLE
    }

    // Reminds the user to save the account
    private fun showSaveAccountDialog() {
        // Skips the reminder once the user chose not to see it again. This flag is separate from
        // the user's isSaved check that triggers this call.
        if (!pref.isNeverShowSaveAlert) {
            val now = Date().time
            // 604800 * 1000 milliseconds is seven days, so the reminder appears only when at least
            // a week has passed since signUpTime.
            if (now >= service.pref.signUpTime + 604800 * 1000L) {
                // Offers three choices. The first opens the save screen. "Later" just dismisses,
                // so the next sync event can show the reminder again. The third sets the
                // never-show flag checked above.
                AlertDialog.Builder(this)
                        .setMessage(getString(R.string.Setting_NeedSaveAccountAlert))
                        .setNeutralButton(getString(R.string.Setting_GoToSaveAccount))
                        { dialog, _ ->
                            startActivity(Intent(this, AccountSaveActivity::class.java))
                            dialog.dismiss()
                        }
                        .setNegativeButton(getString(R.string.Setting_SaveAccountLator))
                        { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton(getString(R.string.Setting_DoNotShowAnymore))
                        { dialog, _ ->
                            pref.setNeverShowSaveAlert(true)
                            dialog.dismiss()
                        }
                        .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the drawer header on each resume, so name and icon changes made in other
        // screens show up here.
        updateHeader()
    }

    override fun onDestroy() {
        // Releases the three application-stream subscriptions before the activity is torn down.
        refreshSubscription?.unsubscribe()
        dataSubscription?.unsubscribe()
        syncSubscription?.unsubscribe()
        super.onDestroy()
    }

    private fun openTabActivity() {
        // The next button's target depends on the current tab. Tabs 1 and 4 produce no intent, so
        // a tap there does nothing.
        val intent: Intent? = when (binding.bottomBar.currentTabPosition) {
            0 -> Intent(this, MyPageActivity::class.java)
            2 -> Intent(this, GoalSettingActivity::class.java)
            3 -> Intent(this, RecordEditActivity::class.java)
            else -> null
        }
        intent?.let { startActivity(it) }
    }

    private fun openStoreListing() {
        // Tries the market: scheme first. If no app handles it, the same package is opened as the
        // Play Store web page.
        try {
            val marketUri = Uri.parse("market://details?id=" + this.packageName)
            startActivity(Intent(Intent.ACTION_VIEW, marketUri))
        } catch (e: ActivityNotFoundException) {
            val marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)
            startActivity(Intent(Intent.ACTION_VIEW, marketUri))
        }
    }

    private fun showFragment(fragment: Fragment) {
        // commitAllowingStateLoss lets the swap go through even after the state has been saved, at
        // the cost that it may not survive a restore.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss()
    }

    /**
     * A missing user or an empty icon URL loads the local placeholder. Otherwise the URL is
     * loaded, with the placeholder shown until it arrives. Both paths circle-crop, fit and
     * center-crop into the header icon.
     */
    private fun updateHeader() {
        val user = pref.me

        val headerImage = binding.navigationView.getHeaderView(0).findViewById<CircleImageView>(R.id.icon)
        val imageUrlString = user?.iconUrlString

        if (user == null || imageUrlString.isNullOrEmpty()) {
            val builder = picasso.load(R.drawable.img_setting_empty)
            builder.transform(CircleTransformation())
            builder.fit()
            builder.centerCrop()
            builder.into(headerImage)
        } else {
            val builder = picasso.load(user.iconUrlString)
            builder.transform(CircleTransformation())
            builder.placeholder(R.drawable.img_setting_empty)
            builder.fit()
            builder.centerCrop()
            builder.into(headerImage)
        }

        binding.navigationView.getHeaderView(0).findViewById<TextView>(R.id.name_text).text = user?.name
    }

    private fun updateStartButton() {
        // While isChanting is true, the button reads Start on the plain background. Otherwise it
        // reads Stop on the yellow background.
        if (service.pref.isChanting) {
            barBinding.startButton.text = getString(R.string.Start)
            barBinding.startButton.background = getDrawable(R.drawable.corner_radius_12)
        } else {
            barBinding.startButton.text = getString(R.string.Stop)
            barBinding.startButton.background = getDrawable(R.drawable.corner_radius_12_yellow)
        }
    }
}
