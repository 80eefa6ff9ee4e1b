package com.selmevo.daimokupro.premium

import com.selmevo.daimokupro.AppTest

/**
 * The stand-in's user row turns premium (what the server records after a verified purchase; billing
 * here always answers unpaid), and the app learns it at its next sync of the signed-in user.
 */
internal fun AppTest.becomePremium(userId: String) {
    AppTest.server.premium(userId)
    // a sync that the app started before may still land with the old answer: sync until it holds
    waitFor {
        if (!app.pref.isPremium) app.refreshUserInfo(false)
        app.pref.isPremium
    }
}
