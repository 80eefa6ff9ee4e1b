/*
 * Hosts a MemberListFragment for one group, with the title, list type and group JSON all read from
 * the intent. Type 1 shows a right menu. That menu opens an action sheet that either starts
 * GroupMemberActivity to add members or reopens this activity with type 2 to remove members. The
 * fragment is kept in a field so the action sheet handlers can read its group.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.baoyz.actionsheet.ActionSheet
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.ui.fragment.MemberListFragment

class GroupUserListActivity : BaseFragmentActivity(), ActionSheet.ActionSheetListener {
  /**
   * The title extra is required, and a missing one throws.
   */
  override fun getContainerTitle(): String
    = intent.getStringExtra(EXTRA_TITLE)!!
  /**
   * Only type 1 shows the menu. Type 2, the remove screen, and the default 0 don't, so a remove
   * screen can't open another remove screen.
   */
  override fun showRightMenu(): Boolean
    = intent.getIntExtra(EXTRA_TYPE, 0) == 1
  /**
   * Set in createFragment, and the action sheet handlers use it with !!, so a menu click depends
   * on the fragment having been created first.
   */
  private var fragment: MemberListFragment? = null

  override fun onRightMenuClick() {
    val screenSetup = ActionSheet.createBuilder(this, supportFragmentManager)
    screenSetup.setCancelButtonTitle(getString(R.string.Cancel))
    screenSetup.setOtherButtonTitles(getString(R.string.Group_AddGroupMember),
                                     getString(R.string.Group_RemoveMemberTitle)
    )
    screenSetup.setCancelableOnTouchOutside(true)
    screenSetup.setListener(this)
    screenSetup.show()
  }

  public override fun createFragment(): Fragment {
    val type = intent.getIntExtra(EXTRA_TYPE, 0)
    val group = intent.getStringExtra(EXTRA_GROUP)!!.toObject(DomeiShodaiGroup::class.java)!!
    // The intent type goes through MemberListMode.fromValue before its value is passed on, so the
    // fragment gets a value that the enum knows.
    fragment = MemberListFragment.newInstance(MemberListFragment.MemberListMode.fromValue(type).value, group)
    return fragment!!
  }

  /**
   * The index follows the order given to setOtherButtonTitles: 0 is add member and 1 is remove
   * member.
   */
  override fun onOtherButtonClick(actionSheet: ActionSheet?, index: Int) {
    when (index) {
      0 -> {
        val addIntent = Intent(this, GroupMemberActivity::class.java)
        addIntent.putExtra(GroupMemberActivity.extraGroupKey,
                           fragment!!.group!!.toJson())
        startActivity(addIntent)
      }
      1 -> {
        val removeIntent = Intent(this, GroupUserListActivity::class.java)
        removeIntent.putExtra(EXTRA_TITLE, getString(R.string.Group_RemoveMemberTitle))
        // Type 2 opens the new instance in remove mode, with no right menu.
        removeIntent.putExtra(EXTRA_TYPE, 2)
        removeIntent.putExtra(EXTRA_GROUP, fragment!!.group!!.toJson())
        startActivity(removeIntent)
      }
    }
  }

  /**
   * Dismissal needs no handling, because actions run only through onOtherButtonClick.
   */
  override fun onDismiss(actionSheet: ActionSheet?, isCancel: Boolean) {}

  companion object Keys {
    private var EXTRA_TITLE = "extra_title"
    private var EXTRA_TYPE = "extra_type"
    private var EXTRA_GROUP = "extra_group"

    val titleKey: String
      get() = EXTRA_TITLE
    val typeKey: String
      get() = EXTRA_TYPE
    val groupKey: String
      get() = EXTRA_GROUP
  }
}
