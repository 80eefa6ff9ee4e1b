/*
 * Click listener that does nothing, so a tapped view stays inert.
 */
package com.selmevo.daimokupro.ui.activity

import android.view.View

internal object ClickIgnorer : View.OnClickListener {
    override fun onClick(v: View) = Unit
}
