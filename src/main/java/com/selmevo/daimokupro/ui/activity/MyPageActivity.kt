/*
 * Shows a user's profile page with a two-tab timeline pager, taking the user from a JSON extra or
 * falling back to the stored own user, and closing itself if neither exists. onCreate compares
 * that user with currentMe to choose between self and other. For self, the menu button opens
 * profile editing. For others, it opens a report-or-block action sheet, and the page also shows a
 * pray toggle and friend buttons. The user field is shared state, replaced by the view model's
 * subject and by a returning profile edit, and most handlers dereference it with !!. Blocking runs
 * an Rx call, then refreshBlocks reloads the block list into Realm and closes the page after a
 * second.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ToolbarPagerBinding
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.infoDialog
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.Block
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.monetization.LanguageProvider
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.adapter.TimelinePagerAdapter
import com.selmevo.daimokupro.ui.fragment.TextDialogFragment
import com.selmevo.daimokupro.viewmodel.UserProfileViewModel

import com.baoyz.actionsheet.ActionSheet

import com.jakewharton.rxbinding.view.RxView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

import java.util.concurrent.TimeUnit

class MyPageActivity : BaseActivity(), ActionSheet.ActionSheetListener {

    /**
     * Reached only after a successful block request, while loading is toggled on. Each callback
     * path calls toggleLoading once, pairing the call made before the block request.
     */
    private fun refreshBlocks() {
        service.api.getBlocks().enqueue(object : Callback<List<Block>> {
            override fun onFailure(call: Call<List<Block>>, t: Throwable) {
                toggleLoading()
                errorAlert(this@MyPageActivity, null, getString(R.string.NetworkError))
            }

            override fun onResponse(call: Call<List<Block>>, response: Response<List<Block>>) {
                toggleLoading()

                // The response can arrive after the activity has started closing, so the toast is
                // skipped then.
                if (!this@MyPageActivity.isFinishing) toast(this@MyPageActivity, getString(R.string.Others_BlockedMessage))

                response.body()?.let { blocks ->
                    runRealmTransaction {
                        // Deleting first makes the server list fully replace the local rows,
                        // because copyToRealmOrUpdate alone would keep blocks the server no longer
                        // returns.
                        it.delete(Block::class.java)
                        it.copyToRealmOrUpdate(blocks)
                    }
                    service.updateBlocks()
                }
                // Runs whether or not a body arrived, and the delay leaves the toast visible
                // before the page closes.
                Handler().postDelayed({ this@MyPageActivity.finish() }, 1000)
            }
        })
    }

    private lateinit var binding: ToolbarPagerBinding
    /**
     * Stays null only when onCreate returns early, and that return also skips registering every
     * handler that uses user!!.
     */
    private var user: User? = null
    /**
     * Built at construction with the activity as its context, before onCreate runs.
     */
    private val languageProvider = LanguageProvider(this)

    companion object {

        // The key for a User encoded as a JSON string, which onCreate decodes with toObject.
        val extraUserKey = "extra_user"

    }

    override fun getScreenTitle(): String {
        return ""
    }

    /**
     * Always returns two titles, one per pager tab. Only the second differs between one's own page
     * and another user's.
     */
    private fun getTabTitles(context: Context): List<String> {
        if (this.user!!.id == this.currentMe.id) {
            return listOf(context.getString(R.string.Post), context.getString(R.string.Others_TabPrayer))
        }
        return listOf(context.getString(R.string.Post), context.getString(R.string.Others_PublishedPrayers))
    }

    private fun handleMenuClick(isSelf: Boolean) {
        if (isSelf) {
            val intent = Intent(this, ProfileEditActivity::class.java)
            startActivityForResult(intent, BaseActivity.profileEditCode)
        } else {
            // The activity is the listener, so a tap reaches onOtherButtonClick with its index in
            // title order: 0 for report, 1 for block.
            val options = ActionSheet.createBuilder(this, supportFragmentManager).apply {
                setCancelButtonTitle(getString(R.string.Cancel))
                setOtherButtonTitles(
                        getString(R.string.Others_Report),
                        getString(R.string.Others_Block)
                )
                setCancelableOnTouchOutside(true)
                setListener(this@MyPageActivity)
            }
            options.show()
        }
    }


    private fun updatePrayButton(binding: ToolbarPagerBinding) {
        // Any value other than true, including false, gets the not-prayed drawable.
        val drawable = when (this.user!!.selected) {
            true -> ContextCompat.getDrawable(this, R.drawable.round_button_prayed)
            else -> ContextCompat.getDrawable(this, R.drawable.round_button_pray)
        }
        binding.commonView.prayButton.background = drawable
    }

    override fun onOtherButtonClick(dialog: ActionSheet, which: Int) {
        // Indexes follow the order given to setOtherButtonTitles in handleMenuClick.
        when (which) {
            0 -> {
                val it = Intent(this, ReportActivity::class.java)
                it.putExtra(ReportActivity.extraType, "User")
                it.putExtra(ReportActivity.extraId, this.user!!.id)
                startActivity(it)
            }

                /**
                 * Block
                 */
            1 -> {
                toggleLoading()
                // The request runs on the io scheduler and its result is handled on the main
                // thread. On success, refreshBlocks takes over turning loading off. On error, it
                // is turned off here: an HttpException passes the server's error body to
                // errorAlert, and any other failure shows the generic network error.
                service.api.block(this.user!!.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    this.refreshBlocks()
                }, { e ->
                    toggleLoading()
                    if (e is HttpException) {
                        errorAlert(this@MyPageActivity, e.response()?.errorBody())
                    } else {
                        errorAlert(this@MyPageActivity, null, getString(R.string.NetworkError))
                    }
                })
            }
        }
    }

    /**
     * Required by ActionSheetListener, and nothing needs undoing on cancel.
     */
    override fun onDismiss(dialog: ActionSheet, isCancel: Boolean) {
    }

    /**
     * Builds "country [/ district ]/ division / gender". Country is stored as a 1-based numeric
     * string: "3" reads countries[2], and "0" or a negative value falls back to countries[0]. With
     * country C, district D, division V and gender G the text is "C / D / V / G", and with an
     * empty district it is "C / V / G". Division and gender index their lists directly.
     */
    private fun updatePropertyText() {
        val countries = languageProvider.getCountries()
        val country = countries[if (this.user!!.country.toInt() > 0) this.user!!.country.toInt() - 1 else 0];
        val district = if (this.user!!.district.length > 0) "/ ${this.user!!.district} " else "";
        val division = languageProvider.getDivisions()[this.user!!.division]
        val gender = languageProvider.getGenders()[this.user!!.gender]
        binding.commonView.propertyText.text = "$country $district/ $division / $gender";
    }

    private var viewModel: UserProfileViewModel? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only when the edit screen returns profileEditCode itself as the result code.
        if (requestCode == BaseActivity.profileEditCode && resultCode == requestCode) {
            val me = this.currentMe
            this.user = me;
            // The view model is set in onCreate, so it exists by the time an edit result can
            // arrive.
            this.viewModel!!.user = me
            this.viewModel!!.notifyChange()
            this.updatePropertyText()
            (binding.viewpager.adapter as TimelinePagerAdapter).refreshFragments()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView<ToolbarPagerBinding>(this, R.layout.activity_mypage)

        // A missing extra, or a decode that yields null, falls back to pref.me.
        this.user = intent.getStringExtra(extraUserKey)?.let {
            it.toObject(User::class.java)
        } ?: pref.me;

        if (this.user == null) {
            toast(this, getString(R.string.NetworkError))
            // Returning here skips all view setup. Finishing after 1000 ms keeps the toast on
            // screen first.
            Handler(Looper.getMainLooper()).postDelayed({
                this@MyPageActivity.finish()
            }, 1000)
            return
        }

        // currentMe must be non-null here even when a user came from the extra, or this
        // throws.
        val isSelf = this.user!!.id == this.currentMe.id
        binding.setEnabled(isSelf)

        /**
         * Setup view model
         */
        this.viewModel = UserProfileViewModel(this, this.user!!)
        // Each emitted user replaces the field and redraws the pray button. Errors are swallowed.
        this.viewModel!!.userSubject.subscribe({
            this.user = it
            updatePrayButton(binding)
        }, { _ -> })

        // Setup Binding
        binding.setViewModel(this.viewModel)

        /**
         * Setup Tab
         */
        binding.tabStrip.setAllCaps(false)
        // The adapter receives the shown user's id and the two titles from getTabTitles.
        binding.viewpager.adapter = TimelinePagerAdapter(supportFragmentManager, this.user!!.id, this.getTabTitles(this))
        binding.tabStrip.setViewPager(binding.viewpager)
        // Selecting page 1 and then page 0, both without animation, leaves the first tab showing
        // after the pager has selected the second tab once.
        binding.viewpager.setCurrentItem(1, false)
        binding.viewpager.setCurrentItem(0, false)

        binding.backButton.setOnClickListener { this.finish() }
        binding.menuButton.setImageDrawable(
                ContextCompat.getDrawable(this, when (isSelf) {
                    true -> R.drawable.ic_nav_edit
                    else -> R.drawable.ic_nav_dot
                })
        )

        binding.menuButton.setOnClickListener {
            handleMenuClick(isSelf)
        }

        /**
         * setup prayButton
         */
        binding.commonView.prayButton.visibility = when (isSelf) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        updatePrayButton(binding)

        // throttleFirst drops further taps within one second, so a quick double tap calls
        // togglePray only once.
        RxView.clicks(binding.commonView.prayButton).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            this.viewModel!!.togglePray()
        }

        /**
         * Description
         */
        binding.commonView.descriptionText.visibility = when {
            (this.viewModel?.user?.description ?: "").length == 0 -> View.GONE
            else -> View.VISIBLE
        }

        // The dialog shows the full description, or an empty string when the description or view
        // model is null.
        binding.commonView.descriptionText.setOnClickListener {
            TextDialogFragment.newInstance(this.viewModel?.user?.description ?: "").show(supportFragmentManager, "")
        }

        /**** Bar Button ****/
        binding.otherView.buttonItem.setClickListener(View.OnClickListener {
            // Status 1 or 2 opens FriendActivity with the submit flag set, and any other status
            // asks the view model to send a request.
            if (this.user!!.friendStatus == 1 || this.user!!.friendStatus == 2) {
                val intent = Intent(this@MyPageActivity, FriendActivity::class.java)
                intent.putExtra(FriendActivity.getSubmitKey(), true)
                this@MyPageActivity.startActivity(intent)
            } else {
                this.viewModel!!.sendFriendRequestIfNotFriend()
            }
        })

        binding.otherView.friendButton.setOnClickListener {
            // Only status 3 opens the detail page, which receives the user as JSON.
            if (this.user!!.friendStatus != 3) {
                infoDialog(this@MyPageActivity, getString(R.string.Others_NotFriendYetError))
            } else {
                val intent = Intent(this@MyPageActivity, UserDetailActivity::class.java)
                intent.putExtra(UserDetailActivity.extraUser, this.user!!.toJson())
                this@MyPageActivity.startActivity(intent)
            }
        }
        binding.navigationBar.groupItem.label.setOnClickListener {
            this@MyPageActivity.startActivity(Intent(this@MyPageActivity, GroupListActivity::class.java))
        }
        binding.navigationBar.journalItem.label.setOnClickListener {
            val intent = Intent(this@MyPageActivity, JournalActivity::class.java)
            this@MyPageActivity.startActivity(intent)
        }

        binding.navigationBar.targetItem.label.setOnClickListener {
            // If a total target is set, its detail page opens with it as JSON. Otherwise the
            // target list opens.
            val total = TotalTarget.onSetTotalTarget;
            if (total != null) {
                val intent = Intent(this@MyPageActivity, TargetDetailActivity::class.java)
                intent.putExtra(TargetDetailActivity.extraKey, total.toJson())
                this@MyPageActivity.startActivity(intent)
            } else {
                this@MyPageActivity.startActivity(Intent(this@MyPageActivity, TargetListActivity::class.java))
            }
        }

        binding.navigationBar.friendItem.label.setOnClickListener {
            this@MyPageActivity.startActivity(Intent(this@MyPageActivity, FriendActivity::class.java))
        }
        binding.navigationBar.settingItem.label.setOnClickListener {
            this@MyPageActivity.startActivity(Intent(this@MyPageActivity, SettingActivity::class.java));
        }

        // Runs last, once user is known to be non-null.
        this.updatePropertyText();
    }

    /**
     * onRestart screen
     */
    override fun onRestart() {
        super.onRestart()
        // Uses a safe call because onCreate may have returned before creating the view model. On
        // every restart it re-notifies the bindings for this single property id.
        viewModel?.notifyPropertyChanged(53)
    }

}
