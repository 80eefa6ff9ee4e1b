/*
 * A text view whose paint gets the underline flag ORed in when it is built, so the paint flags
 * already set are kept.
 */
package com.selmevo.daimokupro.custom

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView drawn underlined, for links.
 */
class UnderlineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
