/*
 * Checks data binding under Robolectric. The first test binds a PrayViewHolder row to a Pray whose
 * user has a name and a prayed count. It reads both the row's own binding and the binding of the
 * included button. The second test shows RecordDialogFragment and gets its binding from the
 * dialog's content view. It then presses "+" and checks that the change reaches both the field and
 * the view model.
 */
package com.selmevo.daimokupro.binding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.databinding.FragmentRecordDialogBinding
import com.selmevo.daimokupro.databinding.ViewholderUserBinding
import com.selmevo.daimokupro.model.resource.Pray
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.ui.fragment.RecordDialogFragment
import com.selmevo.daimokupro.viewholder.PrayViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DataBindingTest : AppTest() {

    /**
     * Collects the text of every TextView under view, depth-first, and ignores views of any other
     * kind.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The "prayed" list row: viewholder_user inflated through DataBindingUtil, its user set. */
    @Test
    fun rowShowsBoundUserAndIncludedCount() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A bare FrameLayout serves as the parent the holder inflates its row into.
        val holder = PrayViewHolder(FrameLayout(activity))

        // Only the user is set on the Pray, so the name and the count both come from that user.
        holder.bind(Pray().apply { user = User().apply { id = "5"; name = "Aiko"; prayedCount = 7 } })

        val binding = holder.binding as ViewholderUserBinding
        // The collected texts serve as the failure message, so a failing run shows what the row
        // actually contains.
        assertTrue(texts(binding.root).toString(), "Aiko" in texts(binding.root))
        // button_prayed is an included layout: its own binding, reached through the row's
        assertEquals("7", binding.buttonPrayed.countText.text.toString())
    }

    /** The add-record dialog: a @Bindable count changed by its "+" button reaches the field. */
    @Test
    fun observedCountChangeReachesDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The second argument is the count the field starts with, "100".
        RecordDialogFragment.newInstance("00:10:00", "100").show(activity.supportFragmentManager, "")
        // The dialog is shown only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        val content = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)
        // DataBindingUtil.bind attaches to the view that is already inflated, the first child of
        // the dialog's content.
        val binding = DataBindingUtil.bind<FragmentRecordDialogBinding>(content.getChildAt(0))!!
        assertEquals("100", binding.countField.text.toString())

        // One press of "+" takes 100 to 101, and the idle lets the observed change reach the
        // field.
        binding.countUpButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("101", binding.countField.text.toString())
        assertEquals("101", binding.viewModel!!.count)
    }
}
