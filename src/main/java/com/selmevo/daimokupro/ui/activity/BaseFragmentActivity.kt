/*
 * Hosts one fragment per screen: subclasses supply the title and the fragment, and onCreate places
 * the fragment in the shared container layout.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.ui.activity.base.BaseActivity

abstract class BaseFragmentActivity : BaseActivity() {
    abstract fun getContainerTitle(): String

    abstract fun createFragment(): Fragment

    override fun getScreenTitle() = getContainerTitle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Uses replace rather than add, so the container holds only the newly created fragment,
        // and this runs again whenever onCreate does.
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            createFragment()
        ).commit()
    }
}
