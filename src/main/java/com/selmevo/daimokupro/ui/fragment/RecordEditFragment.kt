/*
 * Edits a chant record, either a new one or an existing one passed in as JSON. newInstance packs a
 * type flag and the optional record into the arguments. onCreateView unpacks them, builds
 * ChantRecordViewModel and binds it to the layout. save asks the view model to update the record,
 * and when finishedSubject fires, the fragment sets BaseActivity.requestCode as the result and
 * closes the host activity. AnalyticsChartFragment watches for that result to reload.
 */
package com.selmevo.daimokupro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.CalendarDateBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.fragment.base.BaseFragment
import com.selmevo.daimokupro.viewmodel.ChantRecordViewModel

class RecordEditFragment: BaseFragment() {

    companion object Factory {
        private const val ARG_TYPE = "arg_type"
        private const val ARG_RECORD = "arg_record"

        fun newInstance(type: Int, record: ChantRecord? = null) : RecordEditFragment {
            val fragment = RecordEditFragment()
            val args = Bundle()

            args.putInt(ARG_TYPE, type)
            // A missing record stores a null string, which onCreateView reads back as "no record",
            // meaning a new entry.
            args.putString(ARG_RECORD, record?.toJson())

            fragment.arguments = args
            return fragment
        }
    }

    lateinit var viewModel : ChantRecordViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding : CalendarDateBinding
            = DataBindingUtil.inflate(inflater, R.layout.fragment_record_edit, container, false)

        val type = arguments!!.getInt(ARG_TYPE, 0)
        val recordString = arguments!!.getString(ARG_RECORD)
        val record = if (recordString != null) recordString.toObject(ChantRecord::class.java) else null

        // Only type 1 means build-up; any other value, including 0 when the key is missing, does
        // not.
        val isBuildUp : Boolean = type == 1

        viewModel = ChantRecordViewModel(isBuildUp, record, activity!!, binding)
        viewModel.finishedSubject.subscribe({
            // Only newly created records get the saved toast.
            if (record == null) {
                context!!.toast(getString(R.string.Record_SavedNewAleart))
            }
            activity!!.setResult(BaseActivity.requestCode)
            activity!!.finish()
        }, { })

        binding.dateSelection = viewModel

        // Fills the summary from the existing record's values. New records skip this step.
        if (record != null) {
            viewModel.updateSummaryFromRecord()
        }

        return binding.root
    }

    /**
     * Saves the record being edited.
     */
    fun save() {
        // viewModel is lateinit, so save must not be called before onCreateView has run.
        viewModel.updateRecord()
    }
}
