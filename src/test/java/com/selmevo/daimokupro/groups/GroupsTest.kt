package com.selmevo.daimokupro.groups

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.account.AccountTest
import com.selmevo.daimokupro.ui.activity.GroupEditActivity
import com.selmevo.daimokupro.ui.activity.GroupListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class GroupsTest : AccountTest() {

    /** G3: Create from the list opens the editor; the name is required, a new open group is confirmed, and the group lands on the stand-in with the creator as admin. */
    @Test
    fun createsGroupFromList() {
        signedIn("Aiko")
        val list = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        list.views(TextView::class.java).first { it.text == list.getString(R.string.Create) }.performClick()
        val edit = Robolectric.buildActivity(GroupEditActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val create = edit.views(TextView::class.java).first { it.text == edit.getString(R.string.Create_min) }

        create.performClick() // no name yet
        assertTrue(dialogText().contains(edit.getString(R.string.Group_NamePlaceholder)))
        ShadowDialog.getLatestDialog().dismiss()

        edit.views(EditText::class.java)[0].setText("Dawn circle")
        create.performClick()
        assertTrue(dialogText().contains(edit.getString(R.string.Group_OpenAlertText)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { edit.isFinishing }
        val made = app.service.api.getMyGroups(1, 50).execute().body()!!.single()
        assertEquals("Dawn circle", made.name)
        assertEquals(1, app.service.api.getDaimokuGroupInfo(made.id.toString()).execute().body()!!.userRole)
    }
}
