/*
 * Edits which chant items appear on the home screen. ChantListController fills the scroll binding
 * and, whenever the scroll view reaches the bottom, loads more items through populateList. When
 * the controller signals editFinished, a result is set so the caller can refresh.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.custom.InteractiveScrollView
import com.selmevo.daimokupro.databinding.ScrollBaseBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.ChantListController
import rx.functions.Action1

class GoalListEditActivity : BaseActivity() {
    override fun getScreenTitle(): String {
        return getString(R.string.Home_ShowOnHomeEditTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityGoalListEditBinding = DataBindingUtil.setContentView<ScrollBaseBinding>(this, R.layout.activity_goal_list_edit)

        val chantListController = ChantListController(this, activityGoalListEditBinding)

        activityGoalListEditBinding.scrollView.setOnBottomReachedListener(object : InteractiveScrollView.OnBottomReachedListener {
            override fun onBottomReached() {
                chantListController.populateList()
            }
        })
        // requestCodes.goalListRequestCode is passed as the result code, and the screen stays open
        // until the user leaves it. Errors on the signal are ignored.
        chantListController.editFinished.subscribe(Action1<Void> { setResult(requestCodes.goalListRequestCode) }, Action1<Throwable> { })
    }

}
