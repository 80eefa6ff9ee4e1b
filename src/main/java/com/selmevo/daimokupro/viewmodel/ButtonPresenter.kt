/*
 * Holds an optional click listener that only this class can assign.
 */
package com.selmevo.daimokupro.viewmodel

import android.view.View
import com.selmevo.daimokupro.ui.base.BaseViewModel

class ButtonPresenter : BaseViewModel() {
    var clickListener: View.OnClickListener? = null
        private set
}
