/*
 * Wraps a Play Billing client tied to one BaseActivity, and uses it to look up the premium
 * subscription, check whether it is owned, launch the purchase flow and acknowledge purchases.
 * Each query runs through executeWhenReady, which connects on demand and shows a network error
 * alert if setup fails or the service disconnects. Results arrive asynchronously and go out
 * through the three subject streams or a PurchaseListener. A non-empty querySkuDetails result must
 * be cached before launchBillingFlow runs, because the flow uses its first entry.
 */
package com.selmevo.daimokupro.monetization

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import rx.Observable
import rx.subjects.PublishSubject

class BillingManager(
    private val activity: BaseActivity
) : PurchasesUpdatedListener {

    /**
     * Registers this manager as the update listener, so finished purchase flows arrive at
     * onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(activity).run {
        enablePendingPurchases()
        setListener(this@BillingManager)
        build()
    }

    /**
     * These streams are exposed as Observables and cast back to PublishSubject to emit, so
     * subscribers only receive items emitted after they subscribe.
     */
    val emptyResultSubject: Observable<Void> = PublishSubject.create()
    val skuDetailsSubject: Observable<SkuDetails> = PublishSubject.create()
    val purchaseSubject: Observable<Purchase> = PublishSubject.create()

    /**
     * Stays empty until querySkuDetails gets a non-empty answer; calling first() on it while empty
     * throws NoSuchElementException.
     */
    private var skuDetailsList: List<SkuDetails> = listOf()

    interface PurchaseListener {
        fun onPurchaseOwned(purchase: Purchase?)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only the first purchase in the list is emitted; a non-OK result, such as a cancelled
        // flow, emits nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            (purchaseSubject as PublishSubject<Purchase>).onNext(purchases.first())
        }
    }

    /**
     * If the client is already connected, the task runs at once; otherwise it runs only from a
     * successful setup callback. On failure the task is dropped, and an alert is shown only while
     * the activity is not finishing.
     */
    private fun executeWhenReady(task: Runnable?) {
        if (billingClient.isReady) {
            task?.run()
        } else {
            billingClient.startConnection(object : BillingClientStateListener {

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        task?.run()
                    } else {
                        if (!activity.isFinishing) {
                            errorAlert(activity, null, activity.getString(R.string.NetworkError))
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    if (!activity.isFinishing) {
                        errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    }
                }
            })
        }
    }

    fun endConnection() {
        // Ending the connection is skipped when the client is not connected.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    fun acknowledgePurchase(purchase: Purchase) {
        // Pending purchases and purchases that are already acknowledged are left alone.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
            !purchase.isAcknowledged
        ) {
            val params = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(params, AcknowledgeListener())
        }
    }

    fun querySkuDetails() {
        executeWhenReady(Runnable {
            val skuList = listOf("daimokupro_premium")
            val params = SkuDetailsParams
                .newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()

            // A null or empty list emits null on emptyResultSubject; otherwise the list is cached
            // and its first item is emitted.
            billingClient.querySkuDetailsAsync(params, SkuDetailsResponseListener { billingResult, skuDetailsList ->
                if (skuDetailsList.isNullOrEmpty()) {
                    (emptyResultSubject as PublishSubject<Void>).onNext(null)
                } else {
                    this.skuDetailsList = skuDetailsList
                    (skuDetailsSubject as PublishSubject<SkuDetails>).onNext(this.skuDetailsList.first())
                }
            })
        })
    }

    fun queryPremiumStatus(listener: PurchaseListener) {
        executeWhenReady(Runnable {
            // The listener first gets null synchronously; it gets a purchase later only if one
            // exists.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, PurchasesResponseListener { billingResult, purchases ->
                if (purchases.isNotEmpty()) {
                    val purchase = purchases.first()
                    // Only the first purchase counts, and only when it auto-renews, so a cancelled
                    // subscription is not reported as owned.
                    if (purchase.isAutoRenewing) {
                        listener.onPurchaseOwned(purchase)
                    }
                }
            })
            // Reports no purchase right away; an owned subscription is reported once the query returns
            listener.onPurchaseOwned(null)
        })
    }

    fun launchBillingFlow() {
        executeWhenReady(Runnable {
            val flowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetailsList.first())
                .build()
            val responseCode = billingClient
                .launchBillingFlow(activity, flowParams)
                .responseCode
            // Only ITEM_ALREADY_OWNED raises an alert, and it uses the network error text; other
            // response codes are ignored.
            if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (!activity.isFinishing) {
                    errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }
            }
        })
    }

    /**
     * Has no effect beyond printing an empty line after a successful acknowledgement.
     */
    private class AcknowledgeListener : AcknowledgePurchaseResponseListener {

        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                println()
            }
        }
    }
}
