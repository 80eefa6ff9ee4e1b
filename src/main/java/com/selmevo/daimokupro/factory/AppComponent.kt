package com.selmevo.daimokupro.factory

import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.binding.BaseViewHolder
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.activity.base.BaseImageCropActivity
import com.selmevo.daimokupro.ui.fragment.base.BaseFragment
import com.selmevo.daimokupro.ui.base.BaseViewModel

/**
 * Parameters are base types, so an instance of any subclass can be passed to the matching method.
 */
interface AppComponent {
    fun injectActivity(activity: BaseImageCropActivity)
    fun injectAdapter(adapter: BaseViewModel)
    fun injectFragment(fragment: BaseFragment)
    fun injectApplication(application: DaimokuApplication)
    fun injectSplashActivity(activity: BaseActivity)
    fun injectViewHolder(viewHolder: BaseViewHolder)
}
