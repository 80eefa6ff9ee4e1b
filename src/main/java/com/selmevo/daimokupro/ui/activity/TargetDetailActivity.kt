/*
 * Shows a detail table for one TotalTarget. The target arrives in the intent extra under extraKey
 * as a string and is converted to an object, then bindTargetDetails fills parallel label and value
 * lists on the ChartBinding. A TargetDetailPresenter built from the same target is bound as
 * chartData. On restart the target is reloaded by id and the title, presenter and table are
 * refreshed, or the screen finishes if no target is found; the right menu opens the target list.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ChartBinding
import com.selmevo.daimokupro.json.DateUtils2 as DateUtils
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.TargetDetailPresenter
import java.util.Locale

class TargetDetailActivity : BaseActivity() {
    enum class TargetStatus {
        OnGoing,
        Behind,
        Closed
    }

    companion object {
        /**
         * Key for the serialized TotalTarget extra; it can be read from outside but only set here.
         */
        var extraKey = "extra_target"
            private set
    }

    private var target: TotalTarget? = null

    lateinit var binding: ChartBinding
    lateinit var viewModel: TargetDetailPresenter

    /**
     * yValues holds the labels and xValues the value at the same index, so both lists must keep
     * the same order of eight entries.
     */
    private fun bindTargetDetails(){
        binding.yValues = listOf(
            getString(R.string.StartDate),
            getString(R.string.TargetTotal),
            getString(R.string.EndDate),
            getString(R.string.ActualTotal),
            getString(R.string.TotalDays),
            getString(R.string.TargetDaimoku),
            getString(R.string.Min_Day),
            getString(R.string.Progress)
        )

        // startDate and endDate are multiplied by 1000, which treats them as seconds. Dividing the
        // millisecond span by 86400000 gives days, so a 10-day span gives 10.0.
        val days: Float =
            (target!!.endDate * 1000 - target!!.startDate * 1000).toFloat() / 86400000
        // Days times dailyTargetMin over 60: a 10-day target at 30 per day gives 10 × 0.5 = 5.0.
        val targetMinutes: Double = days.toDouble() * (target!!.dailyTargetMin / 60.0)

        val records = ChantRecord.getPeriodRecords(target!!.startDate*1000, target!!.endDate*1000)
        // The first element of the period records is divided by 3600, so 9000 gives 2.5.
        val actualHours: Double = records[0].toDouble() / 60.0 / 60.0

        val formattedHours = String.format("%.1f", actualHours)
        // The unit suffix depends only on whether the default locale language is ja.
        val actualTotal = formattedHours + if (Locale.getDefault().language == "ja") "時間" else "h"

        // This is actualHours as a percentage of targetMinutes, so 2.5 against 5.0 gives 50.0%. If
        // targetMinutes is zero, the division gives Infinity, or NaN when actualHours is also
        // zero.
        val formattedProgress = String.format("%.1f", actualHours / targetMinutes * 100)
        val progress = formattedProgress + "%"

        binding.xValues= listOf(
            DateUtils.formatMonthDay(target!!.startDate*1000),
            getString(R.string.time, String.format("%.0f", targetMinutes)),
            DateUtils.formatMonthDay(target!!.endDate*1000),
            actualTotal,
            getString(R.string.day, String.format("%.0f", days)),
            getString(R.string.times, target!!.totalTarget),
            getString(R.string.minutes,target!!.dailyTargetMin.toString()),
            progress
        )
    }

    override fun onRightMenuClick() {
        startActivity(Intent(this, TargetListActivity::class.java))
    }

    override fun getScreenTitle(): String {
        return target?.name ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // target is set before super.onCreate, so getScreenTitle already has the name if it is
        // called during base creation.
        target = toObject(intent.getStringExtra(extraKey)!!, TotalTarget::class.java)!! as TotalTarget
        super.onCreate(savedInstanceState)
        actionBarBinding.menuRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_list))

        binding = DataBindingUtil.setContentView(this, R.layout.activity_target_detail)
        viewModel = TargetDetailPresenter(target,this,binding)

        binding.chartData = viewModel

        if (target == null) {
            finish()
            return
        }

        bindTargetDetails()
    }

    override fun onRestart() {
        super.onRestart()
        // The target is reloaded by id so the table matches the stored target, and the activity
        // finishes if nothing is found for that id.
        target = TotalTarget.getTotalTarget(target?.id)
        if (target == null) {
            finish()
            return
        }
        actionBarBinding.title = getScreenTitle()
        // The presenter holds its own target reference, so it is replaced and rebound before the
        // table is recomputed.
        viewModel.target = target!!
        binding.chartData = viewModel

        bindTargetDetails()
    }

    override fun showRightMenu(): Boolean {
        return true
    }
}
