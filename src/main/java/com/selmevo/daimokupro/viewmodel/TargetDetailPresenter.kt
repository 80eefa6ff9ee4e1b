/*
 * Draws a target's progress chart and status label from its start and end dates, daily minutes and
 * recorded values. Init styles the chart, then, when a target is present, derives the period
 * length and record values. It calls updateAxisRange, which sets maxValue and the total target,
 * and then updateStateLabel, which reads them, so that order matters. It then draws a straight
 * target line and, if records exist, a curved progress line, both over x values 0 to 4 labelled
 * Start to End.
 */
package com.selmevo.daimokupro.viewmodel

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ChartBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.activity.TargetDetailActivity
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.util.Date

class TargetDetailPresenter(
    var target: TotalTarget?,
    private val context: Context,
    private val binding: ChartBinding
) : BaseViewModel() {

    private var maxValue = 0f
    /**
     * Holds the total target in hours for the whole period, not a per-day amount; set by
     * updateAxisRange.
     */
    private var dailyTarget = 0f
    private var recordValues: List<Double> = ArrayList()
    private var periodDays = 0

    init {
        binding.lineChart.apply {
            setScaleEnabled(false)
            description.isEnabled = false
            legend.isEnabled = false
            axisRight.isEnabled = false
            // offsetLeftAndRight is the View method that shifts the chart horizontally by 50
            // pixels.
            offsetLeftAndRight(50)
        }

        // With a null target only the base styling above is applied; updateStateLabel is only
        // called inside this block, where target is non-null.
        target?.let { total ->

            val start = (total.startDate * 1000)
            // Both dates are stored in seconds; multiplying by 1000 gives the milliseconds that
            // DateUtils2 and Date expect.
            val end = (total.endDate * 1000)

            binding.apply {
                startText.text = DateUtils2.formatMonthDay(start)
                endText.text = DateUtils2.formatMonthDay(end)
            }

            periodDays = ChantRecord.periodDays(start, end)

            // Widens the range to whole days, with the start at midnight and the end at the last
            // millisecond of its day, so the query covers both days fully.
            val startDate = org.joda.time.DateTime(Date(start)).withTimeAtStartOfDay().toDate()
            val endDate = org.joda.time.DateTime(Date(end)).millisOfDay().withMaximumValue().toDate()

            recordValues = ChantRecord.getTotalTargetGraphDataRecords(
                startDate.time,
                endDate.time
            )

            // Must run after periodDays and recordValues are set and before updateStateLabel and
            // the y-axis setup, which read dailyTarget and maxValue.
            updateAxisRange(total)
            updateStateLabel()

            val labels = listOf("Start", "25%", "50%", "75%", "End")

            binding.lineChart.xAxis.apply {
                setAxisLineWidth(1.0f)
                setGridLineWidth(1.0f)
                setGridColor(Color.parseColor("#E6E7E9"))
                setAxisLineColor(Color.parseColor("#E6E7E9"))
                // The index formatter maps x values 0 to 4 onto the five labels, the same x range
                // both datasets below use.
                valueFormatter = IndexAxisValueFormatter(labels)
                setLabelCount(labels.size - 1)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawLabels(true)
                setDrawGridLines(true)
                setDrawAxisLine(true)
            }

            binding.lineChart.axisLeft.apply {
                setGridColor(Color.parseColor("#E6E7E9"))
                setZeroLineColor(Color.parseColor("#0B4F6C"))
                setAxisLineColor(Color.parseColor("#E6E7E9"))
                setAxisMinimum(0f)
                setAxisMaximum(maxValue)
                setLabelCount(5)
                setDrawGridLines(true)
                setDrawZeroLine(true)
                setDrawTopYLabelEntry(true)
                valueFormatter = TwoDecimalFormatter
            }

            // The target line ends at the total target, headroom excluded. For example, a total
            // target of 5.0 gives a step of 1.25.
            val lineStep = dailyTarget / 4f

            // Target line rising evenly up to the total target
            val entries1 = ArrayList<Entry>().apply {
                add(Entry(0f, 0f))
                add(Entry(1f, 1 * lineStep))
                add(Entry(2f, 2 * lineStep))
                add(Entry(3f, 3 * lineStep))
                add(Entry(4f, 4 * lineStep))
            }

            // Recorded progress, spread over the same 0..4 range
            val entries2 = ArrayList<Entry>()
            if (recordValues.isNotEmpty()) {
                // With periodDays 10 each record advances x by 0.4, so record 0 sits at 0.4 and
                // record 9 at 4.0. The leading point (0, 0) starts the curve at the origin.
                val valueLine = 4f / periodDays
                entries2.add(Entry(0f, 0f))
                recordValues.forEachIndexed { index, v ->
                    entries2.add(Entry(index * valueLine + valueLine, v.toFloat()))
                }
            }

            val data = LineData().apply {
                addDataSet(
                    LineDataSet(entries1, "").apply {
                        setColor(Color.parseColor("#E1E1E1"))
                        setLineWidth(3f)
                        setDrawValues(false)
                        setDrawCircles(false)
                    }
                )
                if (entries2.isNotEmpty()) {
                    addDataSet(
                        LineDataSet(entries2, "").apply {
                            setColor(Color.parseColor("#0D1920"))
                            setLineWidth(3f)
                            mode = LineDataSet.Mode.CUBIC_BEZIER
                            setDrawValues(false)
                            setDrawCircles(false)
                        }
                    )
                }
            }

            binding.lineChart.data = data
        }
    }

    private fun updateAxisRange(target: TotalTarget) {
        // Daily minutes times days gives total minutes, and dividing by 60 gives hours: 30 minutes
        // over 10 days gives 300 / 60 = 5.0. The top of the axis uses only the last record, so a
        // last value of 6.0 gives maxValue 6.6, while anything up to 5.0 gives 5.5.
        val totalDailyTarget = (target.dailyTargetMin * periodDays) / 60.0
        val max = if (recordValues.size >= 1 && recordValues.isNotEmpty()) {
            Math.max(recordValues.last(), totalDailyTarget)
        } else {
            totalDailyTarget
        }
        maxValue = max.toFloat() * 1.1f
        dailyTarget = totalDailyTarget.toFloat()
    }

    private fun updateStateLabel() {
        // Closed takes precedence once the end date has passed. Behind means the last record is
        // below the pro-rated share of the total. With a total of 5.0, 10 period days and 4
        // records, the expected value is 2.0, so a last value of 1.5 is Behind.
        val state = when {
            (target!!.endDate * 1000) < Date().time -> {
                TargetDetailActivity.TargetStatus.Closed
            }
            recordValues.isNotEmpty() &&
                    recordValues.last() < (dailyTarget * recordValues.size).toDouble() / periodDays -> {
                TargetDetailActivity.TargetStatus.Behind
            }
            else -> {
                TargetDetailActivity.TargetStatus.OnGoing
            }
        }

        when (state) {
            TargetDetailActivity.TargetStatus.OnGoing -> {
                binding.stateText.text = "ON-GOING"
                binding.stateText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            }
            TargetDetailActivity.TargetStatus.Behind -> {
                binding.stateText.text = "BEHIND"
                binding.stateText.setTextColor(ContextCompat.getColor(context, R.color.red))
            }
            TargetDetailActivity.TargetStatus.Closed -> {
                binding.stateText.text = "CLOSED"
                binding.stateText.setTextColor(ContextCompat.getColor(context, R.color.black54))
            }
            else -> {
            }
        }
    }

    /** Two decimal places only */
    private object TwoDecimalFormatter : IAxisValueFormatter {
        /**
         * Always shows two decimals; String.format uses the default locale, so the decimal
         * separator follows the device settings.
         */
        override fun getFormattedValue(value: Float, axis: AxisBase?): String =
            String.format("%.2f", value)
    }
}
