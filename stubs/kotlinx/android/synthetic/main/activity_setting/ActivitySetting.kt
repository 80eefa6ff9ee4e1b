// Stands in for the Kotlin Android Extensions plugin (Gradle-only, removed from Kotlin): the views
// of layout activity_setting that `import kotlinx.android.synthetic.main.activity_setting.*` exposes.
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R

val Activity.container: ViewGroup get() = findViewById(R.id.container)
