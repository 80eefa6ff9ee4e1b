/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart with an x axis and left/right y axes. Draws grid, axis lines, labels and legend, and
 * leaves the data itself to the subclass, which maps values with {@link #toPixelX}/{@link #toPixelY}.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private boolean scaleEnabled = true;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /** Kept for the callers; this stand-in has no touch zoom. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleEnabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Extra x room on each side of the data (half a bar for bar charts). */
    protected abstract float xPadding(T data);

    /** Whether the y range must include 0 (bars grow from 0). */
    protected abstract boolean yRangeIncludesZero();

    /** Draws the data sets inside {@link #contentRect()}. */
    protected abstract void drawData(Canvas canvas, T data);

    protected RectF contentRect() {
        return content;
    }

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void drawChart(Canvas canvas, T data) {
        if (!computeRanges(data)) {
            return;
        }
        float textHeight = textPaint.getTextSize();
        float gap = dp(4);
        float[] yValues = axisValues(axisLeft, yMin, yMax);
        float[] xValues = axisValues(xAxis, xMin, xMax);
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        XAxis.XAxisPosition pos = xAxis.getPosition();
        boolean xLabelsTop = xLabels && pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE;
        boolean xLabelsBottom = xLabels && pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE;
        boolean legend = getLegend().isEnabled() && hasLabels(data);

        content.set(getPaddingLeft() + gap, getPaddingTop() + textHeight / 2,
                getWidth() - getPaddingRight() - gap, getHeight() - getPaddingBottom() - textHeight / 2);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            content.left += maxLabelWidth(axisLeft, yValues) + gap;
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            content.right -= maxLabelWidth(axisRight, yValues) + gap;
        }
        if (xLabelsTop) {
            content.top += textHeight + gap;
        }
        if (xLabelsBottom) {
            content.bottom -= textHeight + gap;
        }
        if (legend) {
            content.bottom -= textHeight + 2 * gap;
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        drawYAxis(canvas, axisLeft, yValues, true);
        drawYAxis(canvas, axisRight, yValues, false);
        drawXAxis(canvas, xValues, xLabelsTop, xLabelsBottom);

        canvas.save();
        canvas.clipRect(content);
        drawData(canvas, data);
        canvas.restore();

        if (legend) {
            drawLegend(canvas, data);
        }
    }

    private boolean computeRanges(T data) {
        float pad = xPadding(data);
        xMin = data.getXMin() - pad;
        xMax = data.getXMax() + pad;
        // The left axis alone sets the y range, and the right axis reuses it and its label values,
        // unlike MPAndroidChart, where each y axis keeps its own range. Unlike the library, whose
        // YAxis adds 10% space above and below the data by default, no extra space is added here,
        // so the highest and lowest values touch the content edges.
        yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : data.getYMin();
        yMax = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : data.getYMax();
        if (yRangeIncludesZero()) {
            if (!axisLeft.isAxisMinCustom()) {
                yMin = Math.min(yMin, 0f);
            }
            if (!axisLeft.isAxisMaxCustom()) {
                yMax = Math.max(yMax, 0f);
            }
        }
        if (!isFinite(xMin) || !isFinite(xMax) || !isFinite(yMin) || !isFinite(yMax)) {
            return false;
        }
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        return true;
    }

    private static boolean isFinite(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }

    /** Label positions: a round step near range/labelCount, from the first multiple on. */
    private static float[] axisValues(AxisBase axis, float min, float max) {
        double raw = (max - min) / axis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.round(raw / magnitude) * magnitude;
        if (step <= 0) {
            step = magnitude;
        }
        double first = Math.ceil(min / step) * step;
        int count = 0;
        for (double v = first; v <= max + step * 1e-4; v += step) {
            count++;
        }
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    private float maxLabelWidth(AxisBase axis, float[] values) {
        float width = 0;
        for (float v : values) {
            width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return width;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float gap = dp(4);
        if (axis.isDrawGridLinesEnabled()) {
            stroke(axis.getGridColor(), axis.getGridLineWidth());
            for (float v : values) {
                float y = toPixelY(v);
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
            stroke(axis.getZeroLineColor(), Math.max(1f, axis.getAxisLineWidth()));
            canvas.drawLine(content.left, toPixelY(0), content.right, toPixelY(0), linePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            stroke(axis.getAxisLineColor(), axis.getAxisLineWidth());
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? content.left - gap : content.right + gap;
            int last = axis.isDrawTopYLabelEntryEnabled() ? values.length : values.length - 1;
            for (int i = 0; i < last; i++) {
                String label = axis.getValueFormatter().getFormattedValue(values[i], axis);
                canvas.drawText(label, x, toPixelY(values[i]) + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float[] values, boolean labelsTop, boolean labelsBottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float gap = dp(4);
        if (xAxis.isDrawGridLinesEnabled()) {
            stroke(xAxis.getGridColor(), xAxis.getGridLineWidth());
            for (float v : values) {
                float x = toPixelX(v);
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            stroke(xAxis.getAxisLineColor(), xAxis.getAxisLineWidth());
            if (labelsTop || !labelsBottom) {
                canvas.drawLine(content.left, content.top, content.right, content.top, linePaint);
            }
            if (labelsBottom) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float v : values) {
            String label = xAxis.getValueFormatter().getFormattedValue(v, xAxis);
            if (labelsTop) {
                canvas.drawText(label, toPixelX(v), content.top - gap, textPaint);
            }
            if (labelsBottom) {
                canvas.drawText(label, toPixelX(v), content.bottom + gap + textPaint.getTextSize(), textPaint);
            }
        }
    }

    private boolean hasLabels(T data) {
        for (IDataSet<?> set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas, T data) {
        float size = textPaint.getTextSize();
        float x = content.left;
        float y = getHeight() - getPaddingBottom() - dp(4);
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet<?> set : data.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            box.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, box);
            x += size + dp(4);
            canvas.drawText(set.getLabel(), x, y, textPaint);
            x += textPaint.measureText(set.getLabel()) + dp(12);
        }
    }

    private void stroke(int color, float widthDp) {
        linePaint.setColor(color);
        linePaint.setStrokeWidth(dp(widthDp));
    }
}
