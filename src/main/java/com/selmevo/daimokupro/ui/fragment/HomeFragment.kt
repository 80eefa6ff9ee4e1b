/*
 * Runs the home screen on a data-bound layout whose view model signals user actions through
 * subjects. The fragment turns those signals into activity launches, a dialog and an error alert,
 * and forwards time text, state and running values to its own public subjects for outside
 * listeners. setupViewModel runs inside onCreateView, so onResume, the public methods and
 * onActivityResult all assume the view has been created. Results from the edit screens return
 * through onActivityResult, which re-renders chant items or reloads the target. The timer
 * subscription is cancelled in onDestroyView.
 */
package com.selmevo.daimokupro.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.StatsDetailBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.showErrorAlert
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.activity.GoalListEditActivity
import com.selmevo.daimokupro.ui.activity.GoalShowActivity
import com.selmevo.daimokupro.ui.activity.LiturgyActivity
import com.selmevo.daimokupro.ui.activity.TargetDetailActivity
import com.selmevo.daimokupro.ui.activity.TargetEditActivity
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.fragment.base.BaseFragment
import com.selmevo.daimokupro.viewmodel.HomeViewModel
import rx.Observable
import rx.subjects.PublishSubject

class HomeFragment : BaseFragment() {
    /**
     * Set only in setupViewModel; every method below that uses !! throws NullPointerException if
     * it is called before onCreateView.
     */
    private var viewModel: HomeViewModel? = null

    /**
     * Scroll offset in pixels at which the emitted scroll value crosses zero.
     */
    private val scrollThreshold = 400f
    /**
     * Declared as Observable but created as a PublishSubject, which the fragment casts back to
     * emit into; subscribers receive only values emitted after they subscribe.
     */
    val scrollSubject: Observable<Float> = PublishSubject.create()

    /**
     * These three subjects pass on values from the view model unchanged: the time text, the state
     * and the running flag.
     */
    val stringSubject: Observable<String> = PublishSubject.create()
    val integerSubject: Observable<Int> = PublishSubject.create()
    val booleanSubject: Observable<Boolean> = PublishSubject.create()

    private fun setupViewModel(binding: StatsDetailBinding): HomeViewModel {
        viewModel = HomeViewModel(context!!, activity!!, binding, fragmentManager!!)

        // Each subscription has an empty error handler, so an error ends that stream quietly
        // instead of crashing.
        viewModel!!.getStartSubjectValue().subscribe({
            startActivity(Intent(context, LiturgyActivity::class.java))
        }, {})

        viewModel!!.getNoteSubjectValue().subscribe({
            // When a target exists, it is opened as JSON in the detail screen; otherwise the edit
            // screen opens for a result that onActivityResult handles.
            viewModel!!.getTarget()?.also {
                startActivity(Intent(context, TargetDetailActivity::class.java).apply {
                    putExtra(TargetDetailActivity.extraKey, toJson(it))
                })
            } ?: startActivityForResult(
                    Intent(context, TargetEditActivity::class.java),
                    BaseActivity.requestCodes.targetRequestCode
            )
        }, {})

        viewModel!!.getTimeSubjectValue().subscribe({
            startActivityForResult(
                    Intent(context, GoalListEditActivity::class.java),
                    BaseActivity.requestCodes.goalListRequestCode
            )
        }, {})

        viewModel!!.getResetSubjectValue().subscribe({
            JournaledDialogFragment().also {
                it.show(childFragmentManager, "")
            }
        }, {})


        viewModel!!.getChantItemSubjectValue().subscribe({
            startActivity(
                    Intent(context, GoalShowActivity::class.java).apply {
                        putExtra(GoalShowActivity.extraKeys.chantItemExtraKey, toJson(it))
                    })
        }, {})

        viewModel!!.getTimeTextSubjectValue().subscribe({
            (stringSubject as PublishSubject<String>).onNext(it)
        }, {})

        viewModel!!.getStateSubjectValue().subscribe({
            (integerSubject as PublishSubject<Int>).onNext(it)
        }, {})

        viewModel!!.getRunningSubjectValue().subscribe({
            (booleanSubject as PublishSubject<Boolean>).onNext(it)
        }, {})

        // The emitted value is ignored, and every error shows the same network error text.
        viewModel!!.getErrorSubjectValue().subscribe({
            activity.showErrorAlert(getString(R.string.NetworkError))
        }, {})

        return viewModel!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<StatsDetailBinding>(
                inflater, R.layout.fragment_home, container, false)
        val viewModel = setupViewModel(binding)

        // The layout reads from and calls into the view model directly through this variable.
        binding.goal = viewModel

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setOnScrollChangeListener on View exists only from API 23, so scrollSubject never
            // emits on older devices; for example, scrollY 600 gives 2.0 and scrollY 0 gives -4.0.
            binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                // Scroll offset past the threshold, scaled down by 100
                val newPosition = (scrollY - scrollThreshold) / 100f
                (scrollSubject as PublishSubject<Float>).onNext(newPosition)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return from a launched activity.
        viewModel!!.refreshState()
    }

    fun reloadData() {
        viewModel!!.loadTarget()
    }

    fun refreshData() {
        viewModel!!.confirmReset()
    }

    fun clearData() {
        viewModel!!.onAddChantClick()
    }

    fun updateLayoutMode() {
        // Stops the timer while the preference says chanting is in progress, and starts it
        // otherwise.
        if (service.pref.isChanting) {
            viewModel!!.stopTimer()
        } else {
            viewModel!!.startTimer()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val requestCodes = BaseActivity.requestCodes
        when {
            // Each check compares the result code with the same constant as the request code, so
            // the launched screen must return that code; cancellation or any other result falls
            // through and does nothing.
            requestCode == requestCodes.goalListRequestCode && resultCode == requestCodes.goalListRequestCode -> {
                viewModel!!.renderChantItems()
            }
            requestCode == requestCodes.targetRequestCode && resultCode == requestCodes.targetRequestCode -> {
                // notifyChange makes the bound views read the newly set target.
                viewModel!!.setTarget(TotalTarget.onSetTotalTarget)
                viewModel!!.notifyChange()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // ?. keeps this from throwing when no view model was created; only the timer subscription
        // is cancelled here.
        viewModel?.timeSubscription?.unsubscribe()
    }
}
