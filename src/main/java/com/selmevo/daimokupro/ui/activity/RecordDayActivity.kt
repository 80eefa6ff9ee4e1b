/*
 * Shows every chant record of one day as a list of tappable rows. The caller passes one record as
 * JSON under extraKey. Both the title and onCreate decode that JSON: the title comes from the
 * record's date, and the rows come from ChantRecord.getDayRecords followed by ChantRecord.convert.
 * Tapping a row opens RecordDetailActivity for that record. When that screen returns the matching
 * result code, this list closes as well.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.SimpleContainerBinding
import com.selmevo.daimokupro.databinding.ThreeTextBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.fragment.RecordDetailActivity
import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
import java.util.Locale
import java.util.concurrent.TimeUnit

class RecordDayActivity : BaseActivity() {

    override fun getScreenTitle(): String {
        // getScreenTitle parses the extra on its own, apart from onCreate, so a missing extra or
        // JSON that toObject cannot parse fails the !! assertions here too.
        val recordJson = intent!!.getStringExtra(EXTRA_RECORDS)!!
        val chantRecord = recordJson.toObject(ChantRecord::class.java)
        return DateUtils2.formatDate(chantRecord!!.date, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recordJson = intent!!.getStringExtra(EXTRA_RECORDS)!!
        val chantRecord = recordJson.toObject(ChantRecord::class.java)!!
        val monthRecords = ChantRecord.getDayRecords(chantRecord)
        val dayRecords = ChantRecord.convert(monthRecords)

        val binding = DataBindingUtil.setContentView<SimpleContainerBinding>(this, R.layout.ui_simple)
        dayRecords.forEach { dayRecord ->
            val view = LayoutInflater.from(this).inflate(R.layout.item_record_day, binding.container, false)
            val recordBinding = DataBindingUtil.bind<ThreeTextBinding>(view)!!
            recordBinding.thirdText = DateUtils2.formatClockTime(dayRecord.chantRecord!!.date)
            recordBinding.secondText = DateUtils2.formatDuration(dayRecord.chantRecord!!.chantTime.toLong(), this)

            // The "%,d" pattern groups digits by the default locale, e.g. 12345 becomes "12,345"
            // under an English locale.
            val count = String.format("%,d", dayRecord.chantRecord!!.chantCount)
            // Only the language code "ja" gets the "遍" suffix; every other language, including an
            // empty one, gets "Daimoku".
            val hasCount = if(Locale.getDefault().getLanguage().equals("ja")) {
                count + " 遍"
            } else {
                count + " Daimoku"
            }
            recordBinding.firstText = hasCount

            // throttleFirst passes the first tap and drops any further taps within one second, so
            // a quick double tap starts only one detail screen.
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe({
                val intent = Intent(this, RecordDetailActivity::class.java)
                // The record is a detached copy, so it serializes outside the Realm.
                val chantRecord = dayRecord.chantRecord!!
                intent.putExtra(RecordDetailActivity.EXTRA_RECORD, chantRecord.toJson())
                startActivityForResult(intent, BaseActivity.requestCode)
            }, RecordDayErrorHandler)

            binding.container.addView(view)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is compared against the same BaseActivity.requestCode value used to
        // launch the detail screen; any other result leaves this list showing.
        if(requestCode == BaseActivity.requestCode && resultCode == BaseActivity.requestCode) {
            finish()
        }
    }

    companion object {
        /**
         * Callers use extraKey to put the record JSON into the launching Intent, because the key
         * constant itself is private.
         */
        val extraKey: String
            get() = EXTRA_RECORDS
        private val EXTRA_RECORDS = "extra_records"
    }
    object RecordDayErrorHandler : Action1<Throwable> {

        override fun call(error: Throwable?) {

        }
    }
}
