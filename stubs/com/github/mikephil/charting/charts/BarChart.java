/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Locale;

/** Draws each entry as a bar rising from 0; several data sets share each bar slot side by side. */
public class BarChart extends BarLineChartBase<BarData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float xPadding(BarData data) {
        return data.getBarWidth() / 2f;
    }

    @Override
    protected boolean yRangeIncludesZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        int sets = data.getDataSetCount();
        // Each data set gets an equal share of the bar width, so several sets stand side by side
        // at each x without any grouping call, unlike MPAndroidChart, where bars of different sets
        // at the same x overlap until BarData.groupBars is called.
        float slot = data.getBarWidth() / sets;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < sets; s++) {
            IBarDataSet set = data.getDataSets().get(s);
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float start = e.getX() - data.getBarWidth() / 2f + s * slot;
                float left = toPixelX(start);
                float right = toPixelX(start + slot);
                float top = toPixelY(Math.max(e.getY(), 0f));
                float bottom = toPixelY(Math.min(e.getY(), 0f));
                canvas.drawRect(left, top, right, bottom, paint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.format(Locale.getDefault(), "%.1f", e.getY()),
                            (left + right) / 2, top - dp(3), textPaint);
                }
            }
        }
    }
}
