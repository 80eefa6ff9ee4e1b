/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/** Base of the chart views: holds the data and the description/legend switches. */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /** Sets the data to draw and redraws. */
    public void setData(T data) {
        // Null is stored here and leads to the empty-data text, whereas MPAndroidChart ignores a
        // null and keeps the data it had.
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The message is fixed here; in the library it defaults to "No chart data available."
            // and can be changed with setNoDataText.
            canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawChart(canvas, data);
    }

    /** Draws non-empty data into the view bounds. */
    protected abstract void drawChart(Canvas canvas, T data);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
