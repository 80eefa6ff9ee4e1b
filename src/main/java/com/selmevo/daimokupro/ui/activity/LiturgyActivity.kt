/*
 * Shows the liturgy text in two localized pager tabs and plays a rin bell sound. Tab order and the
 * starting page depend on whether the default locale's language is Japanese. One MediaPlayer plays
 * the bell, and a tap during playback stops it, re-prepares it and starts it again from the
 * beginning. The player is released in onDestroy.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.PagerTabsBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.adapter.LocalizedPagerAdapter
import java.io.IOException
import java.util.Locale

class LiturgyActivity : BaseActivity() {
  private var rinPlayer: MediaPlayer? = null

  override fun getScreenTitle(): String {
    return getString(R.string.Liturgy_title)
  }

  private fun buildTabTitles(context: Context): List<String> {
    // Japanese gets [nav2, nav1] and others get [nav1, nav2]; together with currentItem below (1
    // for Japanese, 0 otherwise), the nav1 tab opens first in both cases.
    return if (Locale.getDefault().language == "ja") {
      listOf(
        context.getString(R.string.Liturgy_nav2),
        context.getString(R.string.Liturgy_nav1)
      )
    } else {
      listOf(
        context.getString(R.string.Liturgy_nav1),
        context.getString(R.string.Liturgy_nav2)
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = DataBindingUtil.setContentView<PagerTabsBinding>(this, R.layout.activity_liturgy)
    binding.viewpager.adapter = LocalizedPagerAdapter(supportFragmentManager, buildTabTitles(this))
    binding.viewpager.currentItem = if (Locale.getDefault().language == "ja") 1 else 0

    binding.tabs.setAllCaps(false)
    binding.tabs.setViewPager(binding.viewpager)

    // rin bell sound, restarted from the beginning when tapped while playing
    val mp = MediaPlayer.create(this, R.raw.rin)
    // The player is kept in a field only so that onDestroy can release it; the click listener uses
    // mp directly.
    rinPlayer = mp
    binding.rinButton.setOnClickListener {
      // After stop the player must be prepared again before start. If prepare throws, the error is
      // printed and start is still called.
      if (mp.isPlaying) {
        mp.stop()
        try {
          mp.prepare()
        } catch (e: IllegalStateException) {
          e.printStackTrace()
        } catch (e: IOException) {
          e.printStackTrace()
        }

      }
      mp.start()
    }
  }

  /**
   * The player is released before super.onDestroy and the field is cleared, so it isn't released
   * twice.
   */
  override fun onDestroy() {
    rinPlayer?.release()
    rinPlayer = null
    super.onDestroy()
  }
}
