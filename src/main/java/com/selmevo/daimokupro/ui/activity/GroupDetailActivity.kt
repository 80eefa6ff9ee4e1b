/*
 * Shows one group's detail screen: the group arrives as JSON in EXTRA_GROUP, is parsed into the
 * group field and handed to a GroupDetailViewModel that drives the data-bound layout. Row clicks
 * and two action sheets open member lists, editing, posting, goals or a chant-mode copy of this
 * screen. Selections from both sheets come back through onOtherButtonClick, which tells them apart
 * by tag. In chant mode, set by EXTRA_IS_CHANT, the menu and create button are hidden and the
 * pager is skipped. The group field and viewModel.group are replaced together when an edit screen
 * returns an update result.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.baoyz.actionsheet.ActionSheet
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActivityGroupDetailBinding
import com.selmevo.daimokupro.adapter.GroupPagerAdapter
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.UserRole
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.fragment.TextDialogFragment
import com.selmevo.daimokupro.viewmodel.GroupDetailViewModel

class GroupDetailActivity : BaseActivity(), ActionSheet.ActionSheetListener {

    /**
     * Set in onCreate and replaced in onActivityResult; every click handler dereferences it with
     * !!, so it must be non-null before any view is clickable.
     */
    private var group: DomeiShodaiGroup? = null
    private lateinit var viewModel: GroupDetailViewModel
    var chantMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both !! calls throw if the caller omitted EXTRA_GROUP, so every launcher must put the
        // group JSON under this key, as the row handlers below do.
        group = intent.getStringExtra(EXTRA_GROUP)!!.toObject(DomeiShodaiGroup::class.java)
        chantMode = intent.getBooleanExtra(EXTRA_IS_CHANT, false)

        val binding = DataBindingUtil.setContentView<ActivityGroupDetailBinding>(this, R.layout.activity_group_detail)

        // Must be built before the leaveSubject subscription and before binding.viewModel is
        // assigned, since both read it.
        viewModel = GroupDetailViewModel(group!!, this, binding)

        // An emission, for example after leaveGroup, closes the screen; an error is swallowed and
        // the screen stays open.
        viewModel.leaveSubject.subscribe({ finish() }, { })

        binding.viewModel = viewModel
        binding.isOpen = chantMode

        // Hidden for both null and empty descriptions, so the dialog below opens only when there
        // is text; the empty fallback only satisfies the non-null parameter.
        binding.groupContent.descriptionText.visibility = if (viewModel.group.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.groupContent.descriptionText.setOnClickListener {
            TextDialogFragment.newInstance(viewModel.group.description ?: "")
                    .show(supportFragmentManager, "")
        }

        binding.groupContent.memberRow.setOnClickListener {
            val intent = Intent(this@GroupDetailActivity, GroupUserListActivity::class.java).apply {
                putExtra(GroupUserListActivity.Keys.titleKey, getString(R.string.Group_ManageMembers))
                // The type passed here is 1; the delegate-admin path in onOtherButtonClick uses 3
                // with the same list screen.
                putExtra(GroupUserListActivity.Keys.typeKey, 1)
                putExtra(GroupUserListActivity.Keys.groupKey, group!!.toJson())
            }

            startActivity(intent)
        }

        binding.groupContent.timelineRow.setOnClickListener {
            // Opens another instance of this activity for the same group with chant mode on; the
            // prayer row below launches the identical intent.
            val intent = Intent(this@GroupDetailActivity, GroupDetailActivity::class.java).apply {
                putExtra(EXTRA_GROUP, group!!.toJson())
                putExtra(EXTRA_IS_CHANT, true)
            }

            startActivity(intent)
        }

        binding.groupContent.prayerRow.setOnClickListener {
            val intent = Intent(this@GroupDetailActivity, GroupDetailActivity::class.java).apply {
                putExtra(EXTRA_GROUP, group!!.toJson())
                putExtra(EXTRA_IS_CHANT, true)
            }

            startActivity(intent)
        }

        // Thresholds use strict greater-than, so 1_000_000 prints as "1000000", while
        // 2_500_000_000 is above 1e9 and becomes "2.5" plus the billion suffix; String.format uses
        // the default locale for the decimal separator.
        binding.groupContent.totalCount.text = when {
            group!!.totalDaimokuCount > 1_000_000_000_000L -> "${String.format("%.1f", group!!.totalDaimokuCount.toDouble() / 1_000_000_000_000.0)}${getString(R.string.Trillion_Short)}"
            group!!.totalDaimokuCount > 1_000_000_000L -> "${String.format("%.1f", group!!.totalDaimokuCount.toDouble() / 1_000_000_000.0)}${getString(R.string.Billion_Short)}"
            group!!.totalDaimokuCount > 1_000_000L -> "${String.format("%.1f", group!!.totalDaimokuCount.toDouble() / 1_000_000.0)}${getString(R.string.Million_Short)}"
            else -> group!!.totalDaimokuCount.toString()
        }

        binding.backButton.setOnClickListener {
            finish()
        }

        // Menu/Create Button
        if (chantMode) {
            // INVISIBLE keeps the menu's layout space, while GONE removes the create button
            // entirely.
            binding.menuRight.visibility = View.INVISIBLE
            binding.createButton.visibility = View.GONE
        } else {
            // A null userRole is treated as not belonging to the group: no menu, no create button,
            // and the join button shows instead.
            binding.menuRight.visibility = if (group!!.userRole == null) View.INVISIBLE else View.VISIBLE
            binding.menuRight.setOnClickListener {
                showGroupMenu()
            }
            binding.createButton.visibility = if (group!!.userRole == null) View.GONE else View.VISIBLE
        }


        binding.joinButton.button.visibility = if (group!!.userRole == null) View.VISIBLE else View.GONE
        // This final assignment decides the create button's visibility, combining the role check
        // with chant mode.
        binding.createButton.visibility = if (group!!.userRole != null && !chantMode) View.VISIBLE else View.GONE

        binding.createButton.setOnClickListener {
            // This sheet sets no tag, so its clicks land in the else branch of onOtherButtonClick:
            // index 0 opens PostActivity, index 1 opens GoalEditActivity.
            val options = ActionSheet.createBuilder(this, supportFragmentManager).apply {
                setCancelButtonTitle(getString(R.string.Cancel))
                setOtherButtonTitles(getString(R.string.Group_SelectTimeline), getString(R.string.Group_SelectPrayer))
                setCancelableOnTouchOutside(true)
                setListener(this@GroupDetailActivity)
            }

            options.show()
        }

        // Chant mode stops here, so its viewpager never gets an adapter or tab binding.
        if (chantMode) return

        // Viewpager
        binding.viewpager.adapter = GroupPagerAdapter(supportFragmentManager, group!!.id.toString(), buildTabTitles(this))
        binding.tabLayout.setAllCaps(false)
        binding.tabLayout.setViewPager(binding.viewpager)
    }

    override fun onRestart() {
        super.onRestart()
        // Runs when the user returns from a screen launched here, so member or group changes made
        // there are reloaded.
        viewModel.refreshGroupInfo()
    }

    fun showGroupMenu() {
        val options = ActionSheet.createBuilder(this, supportFragmentManager).apply {
            setCancelButtonTitle(getString(R.string.Cancel))
            // The tag "1" is what routes this sheet's clicks into the first branch of
            // onOtherButtonClick.
            setTag("1")

            // Admins get three entries and others two, so index 1 means delegate for admins but
            // Leave for everyone else, and index 2 exists only for admins.
            if (group!!.userRole == UserRole.Admin.rawValue) {
                setOtherButtonTitles(
                        getString(R.string.Group_ManageMembers),
                        getString(R.string.Group_DelegateAdminRole),
                        getString(R.string.Group_EditGroup)
                )

            } else {
                setOtherButtonTitles(
                        getString(R.string.Group_ManageMembers),
                        getString(R.string.Leave)
                )
            }

            setCancelableOnTouchOutside(true)
            setListener(this@GroupDetailActivity)
        }

        options.show()
    }

    private fun buildTabTitles(context: Context): List<String> {
        return listOf(
                context.getString(R.string.Post),
                context.getString(R.string.Others_TabPrayer)
        )
    }

    companion object {
        /**
         * The same key is read both from the launching intent and from the result data in
         * onActivityResult.
         */
        val EXTRA_GROUP = "extra_group"
        val EXTRA_IS_CHANT = "extra_is_chant"
    }

    override fun getScreenTitle(): String {
        // An empty string leaves no screen title.
        return ""
    }

    /**
     * Menus from showGroupMenu carry the tag "1"; the create-button menu has no tag and falls to
     * the else branch. Each index is the position of its label in setOtherButtonTitles(...).
     */
    override fun onOtherButtonClick(menu: ActionSheet?, index: Int) {
        if (menu!!.tag == "1") {
            when (index) {
                0 -> {
                    val intent = Intent(this@GroupDetailActivity, GroupUserListActivity::class.java).apply {
                        putExtra(GroupUserListActivity.Keys.titleKey, getString(R.string.Group_ManageMembers))
                        putExtra(GroupUserListActivity.Keys.typeKey, 1)
                        putExtra(GroupUserListActivity.Keys.groupKey, group!!.toJson())
                    }

                    startActivity(intent)
                }

                1 -> {
                    // Repeats the role check from showGroupMenu so index 1 matches the label that
                    // was actually shown.
                    if (group!!.userRole == UserRole.Admin.rawValue) {
                        val intent = Intent(this@GroupDetailActivity, GroupUserListActivity::class.java).apply {
                            putExtra(GroupUserListActivity.Keys.titleKey, getString(R.string.Group_DelegateAdminRole))
                            putExtra(GroupUserListActivity.Keys.typeKey, 3)
                            putExtra(GroupUserListActivity.Keys.groupKey, group!!.toJson())
                        }

                        startActivity(intent)
                    } else {
                        viewModel.leaveGroup()
                    }
                }

                2 -> {
                    val intent = Intent(this@GroupDetailActivity, GroupEditActivity::class.java).apply {
                        putExtra(GroupEditActivity.extraGroupKey, group!!.toJson())
                    }

                    // The request code is the bitwise OR of the two result codes; onActivityResult
                    // ignores it and branches only on resultCode.
                    startActivityForResult(intent, BaseActivity.finishResultCode or BaseActivity.updateResultCode)
                }
            }
        } else {
            when (index) {
                0 -> {
                    val intent = Intent(this@GroupDetailActivity, PostActivity::class.java).apply {
                        putExtra(PostActivity.groupIdExtraKey1, group!!.id.toString())
                    }

                    startActivity(intent)
                }

                1 -> {
                    val intent = Intent(this@GroupDetailActivity, GoalEditActivity::class.java).apply {
                        putExtra(GoalEditActivity.getGroupIdKey(), group!!.id.toString())
                    }

                    startActivity(intent)
                }
            }
        }
    }

    /**
     * No action is needed on dismissal; the work happens in onOtherButtonClick.
     */
    override fun onDismiss(menu: ActionSheet?, itemClicked: Boolean) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A finish result from the launched screen closes this one too.
        if (resultCode == BaseActivity.finishResultCode) {
            finish()
        } else if (resultCode == BaseActivity.updateResultCode) {
            // An update result must carry the new group JSON under EXTRA_GROUP, otherwise the !!
            // calls throw.
            group = data!!.getStringExtra(EXTRA_GROUP)!!.toObject(DomeiShodaiGroup::class.java)!!

            // Keeps the field and the view model on the same object; notifyChange then
            // re-evaluates the bindings that read viewModel.
            viewModel.group = group!!
            viewModel.notifyChange()
        }
    }
}
