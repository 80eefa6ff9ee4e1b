/*
 * Shows a report form for one item. The item is named by a type string and an id string read from
 * the launching Intent. ReportViewModel receives both values, and its reportedSignal closes the
 * screen once a report is sent.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ReportBindingBase
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.ReportViewModel
import rx.functions.Action1

class ReportActivity : BaseActivity()  {

    override fun getScreenTitle(): String = getString(R.string.Others_ReportTitle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ReportBindingBase>(this, R.layout.activity_report)
        // Both extras are required; if either is absent, the !! assertion throws during onCreate.
        val type = intent.getStringExtra(EXTRA_TYPE)!!
        val id = intent.getStringExtra(EXTRA_ID)!!
        val viewModal = ReportViewModel(type, id, this)
        viewModal.reportedSignal.subscribe({
            finish()
        }, ReportErrorHandler)
        binding.viewModel = viewModal
    }
    companion object {
        /**
         * Callers use extraType and extraId to fill the Intent, because the backing key fields are
         * private.
         */
        val extraType: String
            get() = EXTRA_TYPE
        private var EXTRA_TYPE = "extra_type"
        val extraId: String
            get() = EXTRA_ID
        private var EXTRA_ID = "extra_id"
    }
    object ReportErrorHandler: Action1<Throwable> {

        override fun call(error: Throwable?) {

        }
    }
}
