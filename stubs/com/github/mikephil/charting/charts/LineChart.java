/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Locale;

/** Draws each data set as a line (straight, stepped or smoothed), with optional circles and values. */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float xPadding(LineData data) {
        return 0f;
    }

    @Override
    protected boolean yRangeIncludesZero() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        for (ILineDataSet set : data.getDataSets()) {
            drawSet(canvas, set);
        }
    }

    private void drawSet(Canvas canvas, ILineDataSet set) {
        Path path = new Path();
        float prevX = 0;
        float prevY = 0;
        boolean started = false;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (Float.isNaN(x) || Float.isInfinite(x) || Float.isNaN(y) || Float.isInfinite(y)) {
                continue;
            }
            if (!started) {
                path.moveTo(x, y);
                started = true;
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, prevY);
                path.lineTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                path.lineTo(x, y);
            } else {
                float midX = (prevX + x) / 2;
                // CUBIC_BEZIER and HORIZONTAL_BEZIER both take this curve, with control points at
                // the horizontal midpoint; MPAndroidChart draws CUBIC_BEZIER from neighbouring
                // slopes scaled by the set's cubic intensity.
                path.cubicTo(midX, prevY, midX, y, x, y);
            }
            prevX = x;
            prevY = y;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (set.isDrawCirclesEnabled()) {
                // The radius is fixed at 3dp and no hole is drawn; in the library both come from
                // the data set, with an 8dp radius by default.
                canvas.drawCircle(x, y, dp(3), paint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", e.getY()), x, y - dp(5), textPaint);
            }
        }
    }
}
