/*
 * Builds one intent per activity the app declares, each carrying the extras its callers send, then
 * sets every activity up in turn and collects a message for each one that throws or finishes
 * itself. The models are filled in memory and passed as JSON, so no screen first has to load them
 * from the server. Before anything is launched, the declared activity names from the package
 * manager are compared with the intents' targets, so a manifest entry with no intent here fails
 * the test. All failures are gathered into one list, so a single run reports every broken screen.
 */
package com.selmevo.daimokupro.screens

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.base.signUp
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.Journal
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.activity.*
import com.selmevo.daimokupro.ui.fragment.RecordDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** Every activity of the app in the manifest opens, logged in, from the intent its caller sends. */
class AllScreensTest : AppTest() {

    @Test
    fun everyActivityOpensFromItsCallersIntent() {
        // The later signedIn call makes Me the app's user; Other is a second account for the
        // screens that show someone else (profile, report, timeline).
        val other = signUp("Other").second
        val me = signedIn("Me").second
        // Epoch seconds, the unit the models' dates use here; 86400 below is one day later.
        val now = System.currentTimeMillis() / 1000
        val group = DomeiShodaiGroup().apply { id = 1; name = "Group"; userRole = 1; memberCount = 1 }
        val item = ChantItem().apply { id = 1; title = "Prayer"; user = me; startDate = now; targetDate = now + 86400 }
        val timeline = Timeline().apply { id = 1; content = "Post"; user = other; createdAt = now }
        val target = TotalTarget().apply { id = 1; name = "Target"; startDate = now; endDate = now + 86400; totalTarget = 1000 }
        val journal = Journal().apply { id = "1"; text = "Journal"; date = now }
        val record = ChantRecord().apply { id = 1; chantDate = now; chantTime = 600; chantCount = 1000 }
        val url = app.service.config.webPageUrl

        // Builds an explicit intent for the class and lets the block add extras or flags; by
        // default it adds none.
        fun open(type: Class<out Activity>, extras: Intent.() -> Unit = {}) = Intent(app, type).apply(extras)
        // The first entry is the launcher intent the package manager resolves, so the launcher
        // activity is opened as the home screen opens it.
        val intents = listOf(
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!,
            open(TutorialActivity::class.java) { flags = Intent.FLAG_ACTIVITY_NEW_TASK },
            open(RegisterActivity::class.java) { flags = Intent.FLAG_ACTIVITY_NEW_TASK },
            open(LoginActivity::class.java),
            open(EmailLoginActivity::class.java) { putExtra(EmailLoginActivity.saveExtraKey, false) },
            open(EmailLoginActivity::class.java) { putExtra(EmailLoginActivity.saveExtraKey, true) },
            open(AccountSaveActivity::class.java),
            open(MyPageActivity::class.java),
            open(MyPageActivity::class.java) { putExtra(MyPageActivity.extraUserKey, other.toJson()) },
            open(ProfileEditActivity::class.java),
            open(UserDetailActivity::class.java) { putExtra(UserDetailActivity.extraUser, other.toJson()) },
            open(FriendActivity::class.java) {
                // The friend screen is opened with the submit flag set and index 1.
                putExtra(FriendActivity.getSubmitKey(), true); putExtra(FriendActivity.getSubmitIndexKey(), 1)
            },
            open(FindActivity::class.java),
            open(ReportActivity::class.java) { putExtra(ReportActivity.extraType, "User"); putExtra(ReportActivity.extraId, other.id) },
            open(BlockListActivity::class.java),
            open(ApplicationSettingActivity::class.java),
            open(NotificationSettingActivity::class.java),
            open(NewsActivity::class.java),
            open(SettingActivity::class.java),
            open(WebActivity::class.java) { putExtra(WebActivity.extraUrl, url) },
            open(GoalSettingActivity::class.java),
            open(RecordEditActivity::class.java),
            open(GoalListEditActivity::class.java),
            open(GoalShowActivity::class.java) { putExtra(GoalShowActivity.chantItemExtraKey, item.toJson()) },
            open(GoalDetailActivity::class.java) {
                putExtra(GoalDetailActivity.getChantItemKey(), item.toJson()); putExtra(GoalDetailActivity.getIndexKey(), 1)
            },
            open(GoalEditActivity::class.java) { putExtra(GoalEditActivity.getChantItemKey(), item.toJson()) },
            open(GoalEditActivity::class.java) { putExtra(GoalEditActivity.getGroupIdKey(), group.id.toString()) },
            open(TargetListActivity::class.java),
            open(TargetEditActivity::class.java),
            open(TargetEditActivity::class.java) { putExtra(TargetEditActivity.extraTargetKey, target.toJson()) },
            open(TargetDetailActivity::class.java) { putExtra(TargetDetailActivity.extraKey, target.toJson()) },
            open(JournalActivity::class.java),
            open(CreateJournalActivity::class.java),
            open(CreateJournalActivity::class.java) { putExtra(CreateJournalActivity.journalExtraKey, journal.toJson()) },
            open(RecordDayActivity::class.java) { putExtra(RecordDayActivity.extraKey, record.toJson()) },
            open(RecordDetailActivity::class.java) { putExtra(RecordDetailActivity.EXTRA_RECORD, record.toJson()) },
            open(PostActivity::class.java),
            open(PostActivity::class.java) { putExtra(PostActivity.groupIdExtraKey1, group.id.toString()) },
            open(TimelineDetailActivity::class.java) {
                putExtra(TimelineDetailActivity.timelineKey, timeline.toJson()); putExtra(TimelineDetailActivity.showKeyboardKey, true)
            },
            open(FileViewerActivity::class.java) {
                // The photo key is the prefix plus the photo's index, so with a count of 1 only
                // the key ending in "0" is read.
                putExtra(FileViewerActivity.photoCountKey, 1); putExtra(FileViewerActivity.photoPathPrefixKey + "0", url)
            },
            open(GroupListActivity::class.java),
            open(GroupDetailActivity::class.java) { putExtra(GroupDetailActivity.EXTRA_GROUP, group.toJson()) },
            open(GroupEditActivity::class.java),
            open(GroupEditActivity::class.java) { putExtra(GroupEditActivity.extraGroupKey, group.toJson()) },
            open(GroupUserListActivity::class.java) {
                putExtra(GroupUserListActivity.titleKey, "Members"); putExtra(GroupUserListActivity.typeKey, 1)
                putExtra(GroupUserListActivity.groupKey, group.toJson())
            },
            open(GroupMemberActivity::class.java) { putExtra(GroupMemberActivity.extraGroupKey, group.toJson()) },
            open(ChantUserListActivity::class.java) { putExtra(ChantUserListActivity.countExtraKey, "0") },
            open(PremiumActivity::class.java),
            open(PaymentActivity::class.java) { putExtra(PaymentActivity.getExtraPriceKey(), null as String?) },
            open(LiturgyActivity::class.java),
            open(PeaceActivity::class.java),
            open(PeaceWebActivity::class.java) {
                putExtra(PeaceWebActivity.urlExtraKey1, url); putExtra(PeaceWebActivity.idExtraKey1, "1")
                putExtra(PeaceWebActivity.unreadExtraKey1, true)
            },
            open(GoalListActivity::class.java),
            open(PrayerDetailActivity::class.java),
        )

        // Filtering to the app's package drops activities declared under other packages, such as
        // those merged in from libraries.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
            .activities!!.map { it.name }.filter { it.startsWith("com.selmevo.daimokupro.") }.toSet()
        // Both sides are sets, so screens opened twice (EmailLogin, GoalEdit, TargetEdit and
        // others) count once; a declared activity with no intent here, or an intent for an
        // undeclared class, fails this check.
        assertEquals(declared, intents.map { it.component!!.className }.toSet())
        val failed = intents.mapNotNull { intent ->
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            try {
                // setup drives the activity through create, start and resume; settle() runs before
                // isFinishing is read.
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                settle()
                // The message names the screen and its sorted extra keys, so the two
                // GoalEditActivity intents, which carry different keys, can be told apart.
                if (activity.isFinishing) "${type.simpleName} ${intent.extras?.keySet()?.sorted()}: closed itself" else null
            } catch (e: Throwable) {
                e.printStackTrace()
                "${type.simpleName} ${intent.extras?.keySet()?.sorted()}: $e"
            }
        }
        // Compared with an empty list, so a failure prints every broken screen at once.
        assertEquals(listOf<String>(), failed)
    }

}
