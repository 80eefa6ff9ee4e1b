/*
 * Shows a journal calendar through JournalCalendarPresenter and opens CreateJournalActivity from
 * it. A tapped day opens that screen with no extra, and a tapped journal opens it with that
 * journal as JSON. The journals and dates are reloaded whenever the activity restarts, for example
 * on return from that screen.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.CalendarBaseBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.JournalCalendarPresenter

class JournalActivity : BaseActivity() {
  /**
   * Assigned in onCreate, and onRestart uses it with !!.
   */
  private var viewModel: JournalCalendarPresenter? = null

  override fun getScreenTitle(): String {
    return getString(R.string.Journal)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding =
      DataBindingUtil.setContentView<CalendarBaseBinding>(this, R.layout.activity_journal)

    viewModel = JournalCalendarPresenter(this, binding)

    viewModel!!.dayClickSubject.subscribe({
      // No journal extra is added, so CreateJournalActivity gets nothing to edit.
      val intent = Intent(this, CreateJournalActivity::class.java)
      startActivity(intent)
    }, { })
    viewModel!!.journalClickSubject.subscribe({
      val intent = Intent(this, CreateJournalActivity::class.java)
      intent.putExtra(CreateJournalActivity.journalExtraKey, it.toJson())
      startActivity(intent)
    }, {  })

    // onCreate loads only the marked dates; showJournals runs here only on restart.
    viewModel!!.showJournalDates()
  }

  /**
   * onRestart runs when returning from CreateJournalActivity, so both the journal list and the
   * calendar marks reflect any changes made there.
   */
  override fun onRestart() {
    super.onRestart()
    // refresh journals
    viewModel!!.showJournals()
    viewModel!!.showJournalDates()
  }
}
