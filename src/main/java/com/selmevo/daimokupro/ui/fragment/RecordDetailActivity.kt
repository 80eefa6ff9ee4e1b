/*
 * Hosts a RecordEditFragment for one ChantRecord, which is passed as JSON in EXTRA_RECORD, under a
 * custom action bar. The bar has a close button that finishes the activity and a right-hand "save"
 * action. That action calls onRightMenuClick, which forwards to the fragment's save, so it relies
 * on createFragment having already assigned the fragment field.
 */
package com.selmevo.daimokupro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActionbarTextBinding
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.ui.activity.BaseFragmentActivity

class RecordDetailActivity : BaseFragmentActivity() {

    /**
     * lateinit: reading it before createFragment runs throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: RecordEditFragment

    override fun onRightMenuClick() {
        fragment.save()
    }

    override fun createFragment(): Fragment {
        // The extra is required; the !! fails when the activity was started without it.
        val chantJson = intent.getStringExtra(EXTRA_RECORD)!!
        val chantRecord = chantJson.toObject(ChantRecord::class.java)

        fragment = RecordEditFragment.newInstance(0, chantRecord)
        return fragment
    }

    override fun getContainerTitle(): String {
        return getString(R.string.Record_Edit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent; the action bar must exist, because supportActionBar is
        // dereferenced with !!.
        val binding = DataBindingUtil.bind<ActionbarTextBinding>(LayoutInflater.from(this).inflate(R.layout.actionbar_text, null))!!
        binding.hint = getScreenTitle()
        binding.closeButton.setOnClickListener { finish() }
        binding.menuRight.text = getString(R.string.Save_min)
        binding.menuRight.setOnClickListener {
            onRightMenuClick()
        }
        supportActionBar!!.customView = binding.root
    }

    override fun showRightMenu(): Boolean {
        return true
    }

    companion object {

        val EXTRA_RECORD = "extra_record"

    }
}
