package com.selmevo.daimokupro.viewmodel

import android.view.View
import com.selmevo.daimokupro.ui.base.BaseViewModel

/**
 * Item models of the list rows.
 */
class ListBase {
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
}
