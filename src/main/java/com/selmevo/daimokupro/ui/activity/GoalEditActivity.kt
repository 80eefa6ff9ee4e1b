/*
 * Form for creating or editing a chant item. When a parsable chant item JSON extra is present the
 * form edits that item; otherwise it creates a new one. GoalEditViewModel owns the form and
 * reports back through three subjects: a plain save just finishes, an updated item is returned
 * with updateResultCode, and a delete returns finishResultCode. A custom action bar holds the
 * close button and the Save or Create button. That button checks the title first and may ask for
 * confirmation before it saves.
 */
package com.selmevo.daimokupro.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.BaseFormBinding
import com.selmevo.daimokupro.databinding.ActionbarTextBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.infoDialog
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.GoalEditViewModel
import rx.functions.Action1

class GoalEditActivity : BaseActivity() {
    companion object Keys {
        fun getChantItemKey(): String {
            return chantItemKey
        }

        fun getGroupIdKey(): String {
            return groupIdKey
        }

        private val chantItemKey = "extra_chant_item"
        private val groupIdKey = "extra_group_id"
    }

    /**
     * Parses the extra here instead of reading a field, so it gives the same result whenever it is
     * called. An absent or unparsable extra gives the create title.
     */
    override fun getScreenTitle(): String {
        val chantItemString: String? = intent.getStringExtra(chantItemKey)
        val chantItem = if (chantItemString != null) {toObject(chantItemString, ChantItem::class.java)} else {null}
        return getString(if (chantItem != null) R.string.Prayer_EditItem else R.string.Prayer_CreateItemTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val chantItemString: String? = intent.getStringExtra(chantItemKey)
        val chantItem: ChantItem? = if (chantItemString != null) {toObject(chantItemString, ChantItem::class.java)} else {null}
        val groupId = intent.getStringExtra(groupIdKey)

        val activityGoalEditBinding = DataBindingUtil.setContentView<BaseFormBinding>(this, R.layout.activity_goal_edit)

        val goalEditViewModel = GoalEditViewModel(chantItem, groupId, this, activityGoalEditBinding)
        // The Throwable handlers do nothing, so an error on a subject neither finishes the screen
        // nor shows anything.
        goalEditViewModel.saveSubject.subscribe(Action1<Void> { finish() }, Action1<Throwable> { })
        goalEditViewModel.chantItemSubject.subscribe(Action1<ChantItem> {
            // The launching intent is reused as the result data. The caller reads the updated item
            // as JSON under GoalShowActivity's chantItemExtraKey.
            intent.putExtra(GoalShowActivity.extraKeys.chantItemExtraKey, it.toJson()); setResult(BaseActivity.updateResultCode, intent); finish(); }, Action1<Throwable> { })
        goalEditViewModel.deleteSubject.subscribe(Action1<Void> {
            setResult(BaseActivity.finishResultCode); finish(); }, Action1<Throwable> { })
        activityGoalEditBinding.chant = goalEditViewModel

        val actionBar = this.supportActionBar
        val actionBarTitleBinding = DataBindingUtil.bind<ActionbarTextBinding>(LayoutInflater.from(this).inflate(R.layout.actionbar_text, null))!!
        actionBarTitleBinding.hint = getScreenTitle()

        actionBarTitleBinding.closeButton.setOnClickListener { finish() }
        actionBarTitleBinding.menuRight.text = getString( if (chantItem != null) R.string.Save_min else R.string.Create_min)
        actionBarTitleBinding.menuRight.setOnClickListener {
            // An empty title only shows an info dialog, and nothing is saved.
            if(goalEditViewModel.title.isEmpty()) {
                infoDialog(this, getString(R.string.Prayer_NoTitleAleart))
                return@setOnClickListener
            }

            // The status stored under key 0 decides the path. A value of 1 needs the open-alert
            // confirmation before saving, and any other value saves at once.
            val prayerStatus = goalEditViewModel.prayerStatusMap.get(0)
            if (prayerStatus != 1 ) {
                goalEditViewModel.saveChantItem()
            } else {
                val listener = DialogInterface.OnClickListener { dialog, which ->
                    goalEditViewModel.saveChantItem()

                    dialog.dismiss()
                }
                // Cancel only closes the dialog, so the form and its edits stay as they are.
                val cancelListener = DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }

                AlertDialog.Builder(this)
                        .setMessage(getString(R.string.Prayer_OpenAlertText))
                        .setPositiveButton(getString(R.string.ok), listener)
                        .setNeutralButton(getString(R.string.Cancel), cancelListener)
                        .show()
            }
        }
        // The non-null assertion requires the theme to provide a support action bar; otherwise
        // this line throws.
        actionBar!!.setCustomView(actionBarTitleBinding.root)
    }
}
