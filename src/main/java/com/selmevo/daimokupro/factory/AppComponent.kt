/*
 * Interface of overloaded inject methods, one per base type: the image-crop activity,
 * BaseViewModel, fragment, DaimokuApplication, activity and view holder, plus triggerJournals
 * taking a TimelineDetailPresenter. Which overload runs is chosen at compile time by the static
 * type of the argument passed.
 */
package com.selmevo.daimokupro.factory

import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.binding.BaseViewHolder
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.activity.base.BaseImageCropActivity
import com.selmevo.daimokupro.ui.fragment.base.BaseFragment
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.selmevo.daimokupro.viewmodel.TimelineDetailPresenter

interface AppComponent {
    fun inject(activity: BaseImageCropActivity)
    fun inject(adapter: BaseViewModel)
    fun inject(fragment: BaseFragment)
    fun inject(application: DaimokuApplication)
    fun inject(activity: BaseActivity)
    fun inject(viewHolder: BaseViewHolder)
    fun triggerJournals(presenter: TimelineDetailPresenter)
}
