/*
 * Shows the premium purchase screen. It sets a localized banner that rotates on each visit,
 * renders the HTML payment detail text, and wires buttons to in-app web pages, the payment screen
 * and a purchase action sheet. A PremiumPresenter built from the binding handles billing. Its
 * syncSubject closes the screen, and its billingSubject shows a network-error toast and then
 * closes it. The presenter is created in onCreate and released in onDestroy, so every billing call
 * in between goes through that one instance.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ToolbarPaymentBinding
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.baoyz.actionsheet.ActionSheet
import com.jakewharton.rxbinding.view.RxView
import com.selmevo.daimokupro.viewmodel.PremiumPresenter
import java.util.Locale
import java.util.concurrent.TimeUnit

class PremiumActivity : BaseActivity(), ActionSheet.ActionSheetListener {
    companion object {
        /**
         * Intent extra key under which the caller passes a price string; onCreate forwards that
         * value unchanged to PaymentActivity.
         */
        val extraPriceKey = "extra_price"
    }

    private lateinit var viewModel: PremiumPresenter

    override fun getScreenTitle()= ""

    /**
     * Picks the banner for the device language and the stored banner number, then advances the
     * stored number. Languages other than ja, es, it, ko, pt, zh and fr fall back to the en set.
     * For example, a stored 3 shows banner 3 and saves 4, so the next visit shows the next banner.
     */
    private fun getPremiumBanner(): Drawable{
        // Locale.language is only the language code, so region variants such as zh-TW or pt-BR
        // still match these branches.
        val language = Locale.getDefault().language

        var id = 0
        val whichNum = service.pref.premiumBannerNumber

        when{
            language == "ja" -> when(whichNum){
                1-> id = R.drawable.premium_banner_ja_large_1
                2-> id = R.drawable.premium_banner_ja_large_2
                3-> id = R.drawable.premium_banner_ja_large_3
                4-> id = R.drawable.premium_banner_ja_large_4
                5-> id = R.drawable.premium_banner_ja_large_5
            }
            language == "es" -> when(whichNum){
                1-> id = R.drawable.premium_banner_es_large_1
                2-> id = R.drawable.premium_banner_es_large_2
                3-> id = R.drawable.premium_banner_es_large_3
                4-> id = R.drawable.premium_banner_es_large_4
                5-> id = R.drawable.premium_banner_es_large_5
            }
            language == "it" -> when(whichNum){
                1-> id = R.drawable.premium_banner_it_large_1
                2-> id = R.drawable.premium_banner_it_large_2
                3-> id = R.drawable.premium_banner_it_large_3
                4-> id = R.drawable.premium_banner_it_large_4
                5-> id = R.drawable.premium_banner_it_large_5
            }
            language == "ko" -> when(whichNum){
                1-> id = R.drawable.premium_banner_ko_large_1
                2-> id = R.drawable.premium_banner_ko_large_2
                3-> id = R.drawable.premium_banner_ko_large_3
                4-> id = R.drawable.premium_banner_ko_large_4
                5-> id = R.drawable.premium_banner_ko_large_5
            }
            language == "pt" -> when(whichNum){
                1-> id = R.drawable.premium_banner_pt_large_1
                2-> id = R.drawable.premium_banner_pt_large_2
                3-> id = R.drawable.premium_banner_pt_large_3
                4-> id = R.drawable.premium_banner_pt_large_4
                5-> id = R.drawable.premium_banner_pt_large_5
            }
            language == "zh" -> when(whichNum){
                1-> id = R.drawable.premium_banner_zh_large_1
                2-> id = R.drawable.premium_banner_zh_large_2
                3-> id = R.drawable.premium_banner_zh_large_3
                4-> id = R.drawable.premium_banner_zh_large_4
                5-> id = R.drawable.premium_banner_zh_large_5
            }
            language == "fr" -> when(whichNum){
                1-> id = R.drawable.premium_banner_fr_large_1
                2-> id = R.drawable.premium_banner_fr_large_2
                3-> id = R.drawable.premium_banner_fr_large_3
                4-> id = R.drawable.premium_banner_fr_large_4
                5-> id = R.drawable.premium_banner_fr_large_5
            }
            else -> when(whichNum){
                1-> id = R.drawable.premium_banner_en_large_1
                2-> id = R.drawable.premium_banner_en_large_2
                3-> id = R.drawable.premium_banner_en_large_3
                4-> id = R.drawable.premium_banner_en_large_4
                5-> id = R.drawable.premium_banner_en_large_5
            }
        }


        // Wraps the rotation after the fifth banner: a stored 5 is shown and then reset to 1.
        if(whichNum == 5){
            service.pref.premiumBannerNumber = 1
        }else{
            service.pref.premiumBannerNumber = whichNum + 1
        }
        return ContextCompat.getDrawable(this,id)!!
    }


    /**
     * Opens the URL inside the app's WebActivity instead of handing it to an external browser.
     */
    private fun openWebPage(url: String){
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra(WebActivity.extraUrl, url)
        startActivity(intent)
    }

    /**
     * Builds a two-item action sheet and registers this activity as its listener, so taps arrive
     * in onOtherButtonClick.
     */
    fun showPurchaseDialog(){
        ActionSheet.createBuilder(
            this,
            supportFragmentManager
        ).apply {
            setCancelButtonTitle(getString(R.string.Cancel))
            setOtherButtonTitles(getString(R.string.Premium_Action1), getString(R.string.Premium_Action2))
            setCancelableOnTouchOutside(true)
            setListener(this@PremiumActivity)
        }.show()
    }

    override fun onOtherButtonClick(dialog: ActionSheet?, which: Int) {
        // which is the zero-based position in the titles set by showPurchaseDialog. Position 1
        // (Premium_Action2) asks the presenter to query purchases, and any other position opens
        // the store page.
        if(which == 1){
            viewModel.queryPurchases()
        }else{
            // A market: URI resolves only when a store app is installed. Otherwise
            // ActivityNotFoundException is caught and the same listing opens over https.
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.daimokupro.DAIMOKUPRO"))
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daimokupro.DAIMOKUPRO"))
                )
            }
        }
    }

    override fun onDismiss(dialog: ActionSheet?, isFromButton: Boolean) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ToolbarPaymentBinding>(this, R.layout.activity_premium)

        //詳細文
        val htmlString = getString(R.string.Premium_PaymentDetail2_notUnderline1) +
                getString(R.string.Premium_PaymentDetail2_underline) +
                getString(R.string.Premium_PaymentDetail2_notUnderline2)

        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N). Older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.detail02.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY))
        } else {
            binding.detail02.setText(Html.fromHtml(htmlString))
        }

        // The empty error handlers on both subjects stop an error from the presenter from crashing
        // the activity. Such an error is simply ignored.
        viewModel = PremiumPresenter(binding, this)
        viewModel.syncSubject.subscribe({
            finish()
        }, {})
        viewModel.billingSubject.subscribe({
            // The application context is used so the toast stays valid after finish() tears down
            // this activity.
            toast(this.applicationContext, getString(R.string.NetworkError))
            finish()
        }, {})

        binding.menuLeftButton.setOnClickListener {
            finish()
        }

        binding.menuRightButton.setOnClickListener {
            showPurchaseDialog()
        }


        // Runs on every onCreate, including recreation after a configuration change, so the banner
        // rotation also advances then.
        binding.premiumBanner.setImageDrawable(getPremiumBanner())

        binding.storeButton.setOnClickListener {

            val intent = Intent(this, PaymentActivity::class.java)
            // Passes through the price the caller supplied. It is null if the starting intent had
            // no extraPriceKey extra.
            intent.putExtra(PaymentActivity.getExtraPriceKey(), getIntent().getStringExtra(PremiumActivity.extraPriceKey))
            startActivity(intent)
        }

        binding.payButton.setOnClickListener {
            openWebPage(config.paymentUrl)
        }

        binding.touText.setOnClickListener {
            openWebPage(config.termsOfUseUrl)
        }

        binding.ppText.setOnClickListener {
            openWebPage(config.privacyPolicyUrl)
        }

        binding.sctText.setOnClickListener {
            openWebPage(config.commercialTransactionsUrl)
        }



        // The first tap expands the sheet and shows the background view that can collapse it
        // again.
        binding.subscribeButton.setOnClickListener {
            if(binding.sheetBinding.firstExpandable.isExpanded){
                ActionSheet.createBuilder(
                    this,
                    supportFragmentManager
                ).show().dismiss()
            }else{
                binding.sheetBinding.firstExpandable.expand()
                binding.sheetBinding.bgView.visibility = View.VISIBLE
            }
        }

        // throttleFirst lets the first tap through and drops further taps for 10 seconds, so
        // resumeBilling is not started repeatedly.
        RxView.clicks(binding.sheetBinding.restoreButton)
            .throttleFirst(10, TimeUnit.SECONDS)
            .subscribe({
                viewModel.resumeBilling()
            }, {})


        //背景をタップでSheetを隠す
        binding.sheetBinding.bgView.setOnClickListener{
            // Reverses the expand step above. It collapses the sheet and hides the background, so
            // the subscribe button's next tap takes the expand path again.
            binding.sheetBinding.firstExpandable.collapse()
            binding.sheetBinding.bgView.visibility = View.GONE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter's billing resources. This needs viewModel, which is set in
        // onCreate.
        viewModel.disposeBilling()
    }
}
