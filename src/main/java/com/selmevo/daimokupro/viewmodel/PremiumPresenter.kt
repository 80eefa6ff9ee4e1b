/*
 * Drives the premium purchase screen. Its init block creates a BillingManager, subscribes to its
 * subjects and then queries SKU details to fill in the price text. A purchase reported by billing
 * is posted to the server as a JSON purchase token. On success the purchase is acknowledged, and
 * the user's info is fetched again, stored in preferences and announced on syncSubject. Callers
 * use queryPurchases to resend an owned purchase, resumeBilling to start the purchase flow and
 * disposeBilling to end the connection.
 */
package com.selmevo.daimokupro.viewmodel

import android.os.Build
import android.text.Html
import android.view.View
import com.android.billingclient.api.Purchase
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.databinding.ExpandableBinding
import com.selmevo.daimokupro.databinding.ToolbarPaymentBinding
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.Me
import com.selmevo.daimokupro.monetization.BillingManager
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.selmevo.daimokupro.ui.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class PremiumPresenter(
    private val binding: ToolbarPaymentBinding,
    private val activity: PremiumActivity
) : BaseViewModel() {

    private var paymentBinding: ExpandableBinding? = null
    var billingSubject: Observable<Void> = PublishSubject.create()
        private set
    /**
     * Emits once the refreshed user info has been saved to preferences.
     */
    val syncSubject: Observable<Void> = PublishSubject.create()
    private lateinit var billingManager: BillingManager

    init {
        DaimokuApplication.component.inject(this)
        billingManager = BillingManager(activity)

        // Each subscription passes an empty error handler, so a billing error ends that
        // subscription without any UI effect.
        billingManager.emptyResultSubject.subscribe({
            (billingSubject as PublishSubject<Void>).onNext(null)
        }, { })

        // The price text is also put in the intent extras under extraPriceKey.
        billingManager.skuDetailsSubject.subscribe({ skuDetails ->

            activity.intent.putExtra(
                PremiumActivity.extraPriceKey,
                skuDetails.price + " " + activity.getString(R.string.Premium_PaymentDetail1_notUnderline1)
            )
            // The escaped leading character is prepended to the formatted price, and the whole
            // line is parsed as HTML below so that markup in the string resources renders.
            val price = "\u30fb" + activity.getString(
                R.string.price,
                    skuDetails.price
            ) + " " + activity.getString(R.string.Premium_PaymentDetail1_notUnderline1)
            // The flags overload needs Android N; older versions use the one-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.detail01.text = Html.fromHtml(price, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.detail01.text = Html.fromHtml(price)
            }
            paymentBinding!!.price.text = skuDetails.price
        }, { })

        billingManager.purchaseSubject.subscribe({ purchase ->
            sendPurchaseToServer(purchase)
        }, { })

        // The query is made only after every subscription is in place, so a result emitted without
        // replay is still received.
        billingManager.querySkuDetails()

        // Tapping the background collapses the sheet and also hides the background.
        binding.sheetBinding.bgView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                binding.sheetBinding.expandableLayout.collapse()
                binding.sheetBinding.bgView.visibility = View.GONE
            }
        })

    }

    /**
     * Sends a body such as {"purchase_token":"..."} and acknowledges the purchase only after the
     * server accepts it, so a failed upload leaves it unacknowledged.
     */
    private fun sendPurchaseToServer(purchase: Purchase) {

        val json = JSONObject().put("purchase_token", purchase.purchaseToken)

        val requestBody =
            RequestBody.create(
                MediaType.parse("application/json"), json.toString()
            )
        // The request runs on an IO thread and its result is handled on the main thread, where the
        // alert and the follow-up fetch run.
        service.api.subscribe(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                billingManager.acknowledgePurchase(purchase)
                fetchMyInfo()
            }, {
                // A failure shows a generic network error and does not acknowledge the purchase.
                errorAlert(activity, null, activity.getString(R.string.NetworkError))
            })
    }

    /**
     * Fetches the user again after a purchase so the stored premium flag matches the server.
     */
    private fun fetchMyInfo() {
        val api = service.api
        // A stored user id is required; a null id throws here.
        val token = service.pref.userId!!
        api.syncMyInfo(token)
            .enqueue(object : Callback<Me> {
                // Failures are ignored, and syncSubject does not fire.
                override fun onFailure(call: Call<Me>, t: Throwable) {
                }

                override fun onResponse(call: Call<Me>, response: Response<Me>) {
                    if (response.body() != null) {
                        service.pref.me = response.body()
                        // The premium flag is copied from pref.user after me has been stored, and
                        // a null user throws here.
                        service.pref.isPremium = service.pref.user!!.isPremium
                        (syncSubject as PublishSubject<Void>).onNext(null)
                    }
                }
            })
    }

    /**
     * Nothing in this class reconnects afterwards.
     */
    fun disposeBilling() {
        billingManager.endConnection()
    }

    /**
     * Any owned purchase that billing reports is sent to the server again, and a null purchase
     * sends nothing.
     */
    fun queryPurchases() {
        billingManager.queryPremiumStatus(object : BillingManager.PurchaseListener {
            override fun onPurchaseOwned(purchase: Purchase?) {
                if (purchase != null) {
                    sendPurchaseToServer(purchase)
                }
            }
        })
    }

    fun resumeBilling() {
        billingManager.launchBillingFlow()
    }
}
