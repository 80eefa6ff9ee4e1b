/*
 * Fetches an RSS feed from config.newsUrl on the IO dispatcher and shows each article as a
 * tappable card with its publication date reformatted. onCreate launches the fetch in a
 * main-thread scope tied to job and hands the list to addNewsItems. onDestroy cancels job, so a
 * fetch still running when the activity goes away never reaches its views.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ProfileCardBinding
import com.selmevo.daimokupro.databinding.SimpleContainerBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.jakewharton.rxbinding.view.RxView
import com.prof.rssparser.Article
import com.prof.rssparser.Parser
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists news items loaded from config.newsUrl as cards; tapping a card opens its link in
 * WebActivity.
 */
class NewsActivity : BaseActivity() {

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun getScreenTitle(): String = getString(R.string.Setting_NewsFromAdmin)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<SimpleContainerBinding>(this, R.layout.ui_simple)


        scope.launch(Dispatchers.Main) {
            try {
                val news = Parser()
                // Network and parsing run off the main thread, and the result resumes on Main,
                // where views can be touched.
                val profiles = withContext(Dispatchers.IO) { news.getArticles(config.newsUrl) }

                addNewsItems(profiles, binding)
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    private fun addNewsItems(profiles: List<Article>, binding:SimpleContainerBinding) {
        // Clears earlier cards so the container holds only this batch.
        binding.container.removeAllViews()
        for (profile in profiles) {
            val view = LayoutInflater.from(this)
                    .inflate(R.layout.item_news, binding.container, false)
            val newsBinding = DataBindingUtil.bind<ProfileCardBinding>(view)!!
            newsBinding.profile = profile
            val pubDateString = profile.pubDate
            if (pubDateString != null) {
                // RSS date form, parsed with English names so the day and month words parse under
                // any device locale, e.g. "Tue, 3 Mar 2020 10:00:00 +0900".
                val rssSdf = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
                val date = rssSdf.parse(pubDateString)
                // Shown as month and day with the 月 and 日 marks in the device time zone; the
                // example above becomes 03月03日.
                val viewSdf = SimpleDateFormat("MM月dd日", Locale.getDefault())


                newsBinding.name = viewSdf.format(date!!)
            }


            // throttleFirst lets one tap through per second, so a quick double tap opens the page
            // once.
            RxView.clicks(newsBinding.cardRoot)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe( {
                        // Nothing happens on tap when the link is null.
                        profile.link?.let { openWebPage(it) }
                    }, ErrorIgnorer)
            binding.container.addView(view)
        }
    }

    private fun openWebPage(reference: String) {
        val showWebIntent = Intent(this, WebActivity::class.java)
        showWebIntent.putExtra(WebActivity.extraUrl, reference)
        startActivity(showWebIntent)
    }
}
