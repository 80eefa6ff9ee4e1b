// Stands in for the Kotlin Android Extensions plugin (Gradle-only, removed from Kotlin): the views
// of layout activity_web that `import kotlinx.android.synthetic.main.activity_web.*` exposes.
package kotlinx.android.synthetic.main.activity_web

import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar
import com.daimokupro.DAIMOKUPRO.R

val Activity.webview: WebView get() = findViewById(R.id.webview)
val Activity.progress_bar: ProgressBar get() = findViewById(R.id.progress_bar)
