/*
 * Draws a progress ring in a square centred in the view: first a full gray circle as the track,
 * then a red arc over it whose sweep is the rate as a percentage of 360 degrees. setRate stores
 * the rate and invalidates the view, so the next onDraw paints the new arc.
 */
package com.selmevo.daimokupro.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.daimokupro.DAIMOKUPRO.R

/**
 * Ring chart of today's progress: a gray track with a red arc for the rate (0 to 100).
 */
class ChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var rate = 0f
    /**
     * 8 dp in pixels; at density 3 this is 24 px.
     */
    private val strokeWidth = 8 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ChartView.strokeWidth
        color = ContextCompat.getColor(context, R.color.light_gray)
    }
    private val ratePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@ChartView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.red)
    }
    private val bounds = RectF()

    fun setRate(rate: Float) {
        // The value is not clamped. For example, 25 gives a 90-degree arc.
        this.rate = rate
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = Math.min(width, height).toFloat()
        val inset = strokeWidth / 2
        // Fits the ring into the square of the shorter side, inset by half a stroke so the stroke
        // stays inside the view. A 200x100 view with an 8 px stroke gives (54, 4, 146, 96).
        bounds.set((width - size) / 2 + inset, (height - size) / 2 + inset, (width + size) / 2 - inset, (height + size) / 2 - inset)
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
        // Starts at the top and runs clockwise.
        canvas.drawArc(bounds, -90f, 360f * rate / 100f, false, ratePaint)
    }
}
