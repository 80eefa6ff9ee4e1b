package com.selmevo.daimokupro.model.resource

import androidx.core.content.ContextCompat
import com.daimokupro.DAIMOKUPRO.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/**
 * The yearly chart: one bar per month (x 0 is January), hours on the left axis from 0.
 */
class BarChartCreator(chart: BarChart) {

    init {
        chart.apply {
            setScaleEnabled(false)
            description.isEnabled = false
            legend.isEnabled = false
            axisRight.isEnabled = false
        }
        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setLabelCount(12)
            valueFormatter = IndexAxisValueFormatter((1..12).map { it.toString() })
        }
        chart.axisLeft.apply {
            setAxisMinimum(0f)
            setDrawGridLines(true)
        }
    }

    companion object {
        /**
         * Entry i becomes the bar at x = i, drawn in the app's primary colour.
         */
        fun getBarData(chart: BarChart, entries: List<Double>): BarDataSet {
            val bars = entries.mapIndexed { index, hours -> BarEntry(index.toFloat(), hours.toFloat()) }
            return BarDataSet(bars, "").apply {
                setColor(ContextCompat.getColor(chart.context, R.color.colorPrimary))
                setDrawValues(false)
            }
        }
    }
}
