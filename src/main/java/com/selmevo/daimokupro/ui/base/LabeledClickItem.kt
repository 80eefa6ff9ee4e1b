package com.selmevo.daimokupro.ui.base

import android.view.View

/**
 * label and clicked action
 */
abstract class LabeledClickItem : BaseViewModel() {
    /**
     * Open so subclasses can supply their own text; null when a subclass does not override it.
     */
    open val label: String? = null
    val clickListener: View.OnClickListener? = null
}
