/*
 * Crops the bitmap to its centred square, then paints that square through a BitmapShader as an
 * anti-aliased circle on a new bitmap of the same size. The cropped square is recycled after
 * drawing, so the new bitmap is the only one returned.
 */
package com.selmevo.daimokupro.custom

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops the image to a circle of its shorter side.
 */
class CircleTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        // Centres the crop: a 300x200 image is cut from x 50, y 0, at size 200.
        val squared = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // createBitmap can return the source itself when the crop covers the whole image, and
        // recycling it in that case would destroy the bitmap still being drawn.
        if (squared != source) {
            source.recycle()
        }
        val bitmap = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val radius = size / 2f
        Canvas(bitmap).drawCircle(radius, radius, radius, paint)
        squared.recycle()
        return bitmap
    }

    /**
     * Picasso adds this key to its cache key, so it must change whenever the output would change.
     */
    override fun key(): String = "circle"
}
