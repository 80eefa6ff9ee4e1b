/*
 * Shows one chant item, passed in as JSON on the launching intent, with controls that depend on
 * whether a group id was supplied and whether the item's user is the current user. onCreate
 * decodes the item, binds it, and wires buttons that open the detail screen at a tab index or the
 * edit screen for a result. Pray-icon taps are throttled and then passed to togglePray. togglePray
 * picks unpray, refuse or pray from MyPray.getAction, calls the matching API, and on success
 * updates MyPray and the prayed count before rebinding. onActivityResult either closes the screen
 * or swaps in the edited item returned under the same extra key.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ChantDetailBinding
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.jakewharton.rxbinding.view.RxView
import retrofit2.HttpException
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GoalShowActivity : BaseActivity() {

    lateinit var chantItem: ChantItem
    lateinit var binding: ChantDetailBinding
    private var groupId: String? = null

    /**
     * Callers read these getters so they put extras under the same names that onCreate and
     * onActivityResult read back.
     */
    companion object extraKeys {
        private var extraChantItemKey: String = "extra_chant_item"
        private var extraGroupIdKey: String = "extra_group_id"

        val chantItemExtraKey: String get() = extraChantItemKey
        val groupIdExtraKey: String get() = extraGroupIdKey
    }

    override fun getScreenTitle() : String {
        return ""
    }

    /**
     * Used as the error callback of the click subscription so that an error there is dropped; with
     * no onError, RxJava 1 would throw it instead.
     */
    private object NoOpErrorHandler : Action1<Throwable> {
        override fun call(e: Throwable?) {
            // do nothing
        }
    }

    private fun togglePray(p: ChantItem) {
        // The same kind string is used to look up, add and remove the MyPray record, so group and
        // personal prayers are kept apart.
        val isGroup = groupId != null
        val action = MyPray.getAction(p.id, if (isGroup) "group_chant_item" else "chant_item")
        // 1: undo the prayer, 2: praying is not allowed, otherwise: pray
        val request = if (action == 1) {
            if (groupId == null) {
                service.api.unPrayChantItem(p.id.toString())
            } else {
                service.api.unPrayGroupChantItem(p.id.toString())
            }

        } else if (action == 2) {
            // Refused case: sets the icon to its full state, shows a message and returns before
            // any request is made.
            binding.prayButton.icon.progress = 1f

            toast(this, getString(R.string.Prayer_UnablePray))

            return
        } else {
            if (groupId == null) {
                service.api.prayChantItem(p.id.toString())
            } else {
                service.api.prayGroupChantItem(p.id.toString())
            }
        }

        // The request runs on the io scheduler, and the callbacks run on the main thread so they
        // can show toasts and touch the binding.
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 {
                // The stored copy is only looked up to decide whether to write p back; when none
                // exists, only the in-memory count changes.
                val chantItem: ChantItem? = ChantItem.getChantItem(p.id)
                if (action == 1) {
                    MyPray.remove(p.id, if (isGroup) "group_chant_item" else "chant_item")
                    runRealmTransaction {
                        // For example, a prayedCount of 5 becomes 4 here, or 6 in the pray branch
                        // below.
                        p.prayedCount -= 1
                        if (chantItem != null) {
                            it.copyToRealmOrUpdate(p)
                        }
                    }
                    toast(this, getString(R.string.Prayer_DidUnpray))
                } else {
                    MyPray.add(p.id, if (isGroup) "group_chant_item" else "chant_item")
                    runRealmTransaction {
                        p.prayedCount += 1
                        if (chantItem != null) {
                            it.copyToRealmOrUpdate(p)
                        }
                    }
                    toast(this, getString(R.string.Prayer_DidPrayed))
                }
                // After 200 ms, sets the icon to 1f or 0f from the selection flag for the current
                // mode and reassigns the binding so the layout shows the new count.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        val selected = if (groupId != null) {
                            p.selectedOfGroup
                        } else {
                            p.selected
                        }
                        binding.prayButton.icon.progress = if (selected) 1f else 0f
                        binding.chantItem = p
                    }
                }, 200)

            }, Action1 { e ->
                if (e is HttpException) {
                    // An HTTP failure shows the server's error body; any other failure shows the
                    // generic network error.
                    errorAlert(this, e.response()?.errorBody())
                } else {
                    errorAlert(
                        this, null,
                        getString(R.string.NetworkError)
                    )
                }
                // Puts the icon back to match the unchanged selection, undoing the animation
                // started on tap.
                val selected = if (groupId != null) {
                    p.selectedOfGroup
                } else {
                    p.selected
                }
                binding.prayButton.icon.progress = if (selected) 1f else 0f
            })
    }

    /**
     * i is sent as the index extra: 0 from the detail button, 1 from the prayer button, 2 from the
     * share view.
     */
    private fun startGoalDetail(i: Int, p: ChantItem) {
        val intent = Intent(this, GoalDetailActivity::class.java)
        intent.putExtra(GoalDetailActivity.getChantItemKey(), toJson(p))

        if (groupId != null) {
            intent.putExtra(GoalDetailActivity.getGroupIdKey(), groupId)
        }

        intent.putExtra(GoalDetailActivity.getIndexKey(), i)
        startActivity(intent)
    }

    /**
     * requestCode is not checked; only the result code decides between closing this screen and
     * refreshing the item.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == BaseActivity.finishResultCode) {
            finish()
        } else if (resultCode == BaseActivity.updateResultCode) {
            // An update result must carry the edited item's JSON under extraChantItemKey, or the
            // !! throws.
            val json = data!!.getStringExtra(extraChantItemKey)!!
            chantItem = toObject(json, ChantItem::class.java)!!
            // Falls back to the current user so the owner checks and avatar handler have a user.
            if (chantItem.user == null) {
                chantItem.user = currentMe
            }
            binding.chantItem = chantItem
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goal_show)
        // The item extra is required; a missing or undecodable value crashes here.
        val json = intent.getStringExtra(extraChantItemKey)!!
        chantItem = toObject(json, ChantItem::class.java)!!
        // A null groupId means personal mode; any value switches the API calls, the MyPray kind
        // and the visible controls.
        groupId = intent.getStringExtra(extraGroupIdKey)
        binding.chantItem = chantItem

        if (chantItem.user == null) {
            chantItem.user = currentMe
        }


        binding.goalContainer.avatarButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadUserAndOpen(chantItem.user!!.id, this@GoalShowActivity)
            }
        })
        // Group mode hides sharing and both status containers and always shows the date.
        if (groupId != null) {
            binding.goalContainer.shareSeparator.visibility = View.GONE
            binding.goalContainer.shareView.visibility = View.GONE
            binding.openStatus.container.visibility = View.GONE
            binding.homeStatus.container.visibility = View.GONE
            binding.mineDate.visibility = View.VISIBLE
        } else {
            // Personal mode shows the status containers and date only to the item's owner;
            // currentMe must be set.
            val isMine = chantItem.user!!.id == currentMe!!.id
            binding.openStatus.container.visibility = if (isMine) View.VISIBLE else View.GONE
            binding.homeStatus.container.visibility = if (isMine) View.VISIBLE else View.GONE
            binding.mineDate.visibility = if (isMine) View.VISIBLE else View.GONE
        }
        binding.backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })

        // Only the owner sees the edit menu; INVISIBLE keeps its space in the layout.
        binding.menuRight.visibility = if (chantItem.user!!.id == currentMe!!.id) View.VISIBLE else View.INVISIBLE
        binding.menuRight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(this@GoalShowActivity, GoalEditActivity::class.java)
                // Sends the currently bound item, which may already be one returned by an earlier
                // edit.
                intent.putExtra(GoalEditActivity.getChantItemKey(), toJson(binding.chantItem!!))
                if (groupId != null) {
                    intent.putExtra(GoalDetailActivity.getGroupIdKey(), groupId)
                }
                // The edit screen's outcome comes back through onActivityResult with
                // finishResultCode or updateResultCode.
                startActivityForResult(intent, BaseActivity.updateResultCode)
            }
        })
        binding.goalContainer.detailButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startGoalDetail(0, chantItem)
            }
        })
        binding.goalContainer.prayerButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startGoalDetail(1, chantItem)
            }
        })
        binding.goalContainer.shareView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startGoalDetail(2, chantItem)
            }
        })

        var selected = if (groupId != null) {
            chantItem.selectedOfGroup
        } else {
            chantItem.selected
        }
        binding.prayButton.icon.progress = if (selected) 1f else 0f
        // throttleFirst drops taps for one second after each one it passes, so taps at 0 ms and
        // 400 ms trigger only one request.
        RxView.clicks(binding.prayButton.icon)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Action1<Void?> {
                override fun call(v: Void?) {
                    // The flag is read again on each tap because chantItem can be replaced by
                    // onActivityResult; the animation plays only when a pray is about to be sent.
                    selected = if (groupId != null) {
                        chantItem.selectedOfGroup
                    } else {
                        chantItem.selected
                    }
                    if (!selected) {
                        binding.prayButton.icon.playAnimation()
                    }
                    togglePray(chantItem)
                }
            }, NoOpErrorHandler)

        // Keeps the display on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
