/*
 * Builds the settings menu and sends each tapped row to another screen, a web page, the store or
 * the share sheet. It also shows a rotating premium banner, localized by language, to users who
 * are neither premium nor purchased. getItems supplies the rows and onItemClick maps a tapped
 * position back to a row's label text. The pref flags isPremium and isPurchased are read in
 * several places and decide both the banner's visibility and whether a Premium row is added. Each
 * call to getBannerDrawable also writes the next banner index back to the service's pref.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.ui.activity.base.ItemType
import com.selmevo.daimokupro.ui.activity.base.SettingItem
import com.selmevo.daimokupro.ui.activity.base.SettingListActivity
import java.util.Locale

class SettingActivity : SettingListActivity() {

    /**
     * Picks one of five banner images for the default locale's language and saves the next
     * bannerIndex, so the following call shows the next image. Only the seven language codes
     * tested here get their own set.
     */
    private fun getBannerDrawable(): Drawable {
        val locale = Locale.getDefault()

        var banner = 0
        val lang = locale.language
        // This is read once, before the rotation below overwrites it, so this call shows the image
        // for the old value.
        val bannerIndex = service.pref.bannerIndex

        if (lang == "ja") {
            banner = when (bannerIndex) {
                1 -> R.drawable.premium_banner_ja_small_1
                2 -> R.drawable.premium_banner_ja_small_2
                3 -> R.drawable.premium_banner_ja_small_3
                4 -> R.drawable.premium_banner_ja_small_4
                5 -> R.drawable.premium_banner_ja_small_5
                else -> banner
            }
        } else if (lang == "es") {
            banner = when (bannerIndex) {
                1 -> R.drawable.premium_banner_es_small_1
                2 -> R.drawable.premium_banner_es_small_2
                3 -> R.drawable.premium_banner_es_small_3
                4 -> R.drawable.premium_banner_es_small_4
                5 -> R.drawable.premium_banner_es_small_5
                else -> banner
            }
        } else if (lang == "it") {
            banner = when (bannerIndex) {
                1 -> R.drawable.premium_banner_it_small_1
                2 -> R.drawable.premium_banner_it_small_2
                3 -> R.drawable.premium_banner_it_small_3
                4 -> R.drawable.premium_banner_it_small_4
                5 -> R.drawable.premium_banner_it_small_5
                else -> banner
            }
        } else if (lang == "ko") {
            banner = when (bannerIndex) {
                1 -> R.drawable.premium_banner_ko_large_1
                2 -> R.drawable.premium_banner_ko_small_2
                3 -> R.drawable.premium_banner_ko_small_3
                4 -> R.drawable.premium_banner_ko_small_4
                5 -> R.drawable.premium_banner_ko_small_5
                else -> banner
            }
        } else if (lang == "pt") {
            banner = when (bannerIndex) {
                1 -> R.drawable.premium_banner_pt_small_1
                2 -> R.drawable.premium_banner_pt_small_2
                3 -> R.drawable.premium_banner_pt_small_3
                4 -> R.drawable.premium_banner_pt_small_4
                5 -> R.drawable.premium_banner_pt_small_5
                else -> banner
            }
            // includes Brazilian Portuguese and European Portuguese
        } else if (lang == "zh") {
            banner = when (bannerIndex) {
                1 -> R.drawable.premium_banner_zh_small_1
                2 -> R.drawable.premium_banner_zh_small_2
                3 -> R.drawable.premium_banner_zh_small_3
                4 -> R.drawable.premium_banner_zh_small_4
                5 -> R.drawable.premium_banner_zh_small_5
                else -> banner
            }
        } else if (lang == "fr") {
            banner = when (bannerIndex) {
                1 -> R.drawable.premium_banner_fr_small_1
                2 -> R.drawable.premium_banner_fr_small_2
                3 -> R.drawable.premium_banner_fr_small_3
                4 -> R.drawable.premium_banner_fr_small_4
                5 -> R.drawable.premium_banner_fr_small_5
                else -> banner
            }
        } else {
            banner = when (bannerIndex) {
                1 -> R.drawable.premium_banner_en_small_1
                2 -> R.drawable.premium_banner_en_small_2
                3 -> R.drawable.premium_banner_en_small_3
                4 -> R.drawable.premium_banner_en_small_4
                5 -> R.drawable.premium_banner_en_small_5
                else -> banner
            }
        }

        // Rotate to the next banner for the next time
        if (bannerIndex == 5) {
            service.pref.bannerIndex = 1
        } else {
            service.pref.bannerIndex = bannerIndex + 1
        }
        // getDrawable returns a nullable Drawable, and the !! turns a null result into an
        // exception here.
        return ContextCompat.getDrawable(this, banner)!!
    }

    // Rating the app in the app store
    private fun openReviewPage() {
        // The store's market-scheme link is tried first. If no installed app handles it, the
        // ActivityNotFoundException branch opens the https store page built from this app's
        // packageName instead.
        val reviewUrl = "market://details?id=com.example.chantapp"
        val appPackageName = packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(reviewUrl)))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }

    }

    /**
     * Opens the url inside WebActivity, passing it under WebActivity.extraUrl.
     */
    private fun openWebPage(url: String) {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra(WebActivity.extraUrl, url)
        startActivity(intent)
    }

    /**
     * Opens the system share chooser with the store link as plain text and the app name as the
     * subject, and the user picks the app to share through.
     */
    private fun shareApp() {
        val packageURL = "https://play.google.com/store/apps/details?id=com.example.chantapp"
        ShareCompat.IntentBuilder.from(this)
            .setChooserTitle("アプリを選択")
            .setSubject(getString(R.string.app_name))
            .setText(packageURL)
            .setType("text/plain")
            .startChooser()
    }

    override fun getScreenTitle(): String {
        return getString(R.string.Setting)
    }

    /**
     * The tapped row is looked up again through getItems and matched by its label. Each branch
     * works only while its getString call returns the same text that getItems uses, and a label
     * that matches no branch does nothing. Because getItems rebuilds the list on every call, the
     * position refers to the current list, including any inserted Premium row.
     */
    override fun onItemClick(position: Int) {
        val item = getItems()[position].text
        when (item) {
            getString(R.string.Setting_AccountSetting) -> startActivity(
                Intent(
                    this,
                    AccountSaveActivity::class.java
                )
            )
            getString(R.string.Setting_AppSetting) -> startActivity(
                Intent(
                    this,
                    ApplicationSettingActivity::class.java
                )
            )
            getString(R.string.Setting_NotificationSetting) -> startActivity(
                Intent(
                    this,
                    NotificationSettingActivity::class.java
                )
            )
            getString(R.string.BlockList) -> startActivity(Intent(this, BlockListActivity::class.java))
            getString(R.string.Premium) -> startActivity(Intent(this, PremiumActivity::class.java))
            // The help, feedback, terms and social pages all come from config and open inside
            // WebActivity through openWebPage.
            getString(R.string.HowToUse) -> openWebPage(config.helpUrl)
            getString(R.string.Setting_NewsFromAdmin) -> startActivity(Intent(this, NewsActivity::class.java))
            getString(R.string.Setting_ReviewApp) -> openReviewPage()
            getString(R.string.Setting_ShareApp) -> shareApp()
            getString(R.string.Setting_SendFeedback) -> openWebPage(config.feedbackUrl)
            getString(R.string.Setting_TermsOfUse) -> openWebPage(config.termsOfUseUrl)
            getString(R.string.Setting_FBOfficial) -> openWebPage(config.facebookUrl)
            getString(R.string.Setting_TWOfficial) -> openWebPage(config.twitterUrl)
        }
    }

    /**
     * Rows are built fresh on each call, so the account flag and the Premium row reflect pref at
     * the moment of the call.
     */
    override fun getItems(): Array<SettingItem> {
        val items: MutableList<SettingItem> = mutableListOf(
            SettingItem(
                ItemType.Default,
                getString(R.string.Setting_AccountSetting),
                !(pref.me?.isSaved ?: false)
            ),
            SettingItem(ItemType.Default, getString(R.string.Setting_AppSetting)),
            SettingItem(ItemType.Default, getString(R.string.Setting_NotificationSetting)),
            SettingItem(ItemType.Default, getString(R.string.BlockList)),
            SettingItem(ItemType.Space),
            SettingItem(ItemType.Default, getString(R.string.HowToUse)),
            SettingItem(ItemType.Default, getString(R.string.Setting_NewsFromAdmin)),
            SettingItem(ItemType.Default, getString(R.string.Setting_ReviewApp)),
            SettingItem(ItemType.Default, getString(R.string.Setting_ShareApp)),
            SettingItem(ItemType.Default, getString(R.string.Setting_SendFeedback)),
            SettingItem(ItemType.Default, getString(R.string.Setting_TermsOfUse)),
            SettingItem(ItemType.Space),
            SettingItem(ItemType.Default, getString(R.string.Setting_FBOfficial)),
            SettingItem(ItemType.Default, getString(R.string.Setting_TWOfficial))

        )

        // The Premium row is added only when the user is not premium but has purchased. It goes in
        // at index 4, right after BlockList and before the first Space, which turns the 14 base
        // rows into 15.
        if (!pref.isPremium && pref.isPurchased)
            items.add(4, SettingItem(ItemType.Default, getString(R.string.Premium)))

        return items.toTypedArray()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The banner and its handlers are set up only when neither isPremium nor isPurchased is
        // set. Each such creation calls getBannerDrawable, which advances the saved rotation.
        if (pref.isPremium || pref.isPurchased) {
            binding.premiumContainer.visibility = View.GONE
        } else {
            binding.premiumContainer.visibility = View.VISIBLE
            binding.premiumBanner.setImageDrawable(getBannerDrawable())

            binding.premiumBanner.setOnClickListener {
                startActivity(Intent(this, PremiumActivity::class.java))
            }

            // Closing the banner stores isBannerHidden, hides the container and repopulates the
            // list.
            binding.premiumClose.setOnClickListener {
                pref.isBannerHidden = true
                binding.premiumContainer.visibility = View.GONE
                populateItems()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()

        // On returning to this screen, only the visibility is recomputed from isPremium and
        // isPurchased. The banner image stays as set in onCreate, and isBannerHidden is not read
        // here.
        if (pref.isPremium || pref.isPurchased)
            binding.premiumContainer.visibility = View.GONE
        else
            binding.premiumContainer.visibility = View.VISIBLE
    }
}
