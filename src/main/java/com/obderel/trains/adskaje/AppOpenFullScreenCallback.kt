/*
 * Follows an app-open ad on screen: while it is up, the shared isShowingAd flag is set. On
 * dismissal the stored ad and that flag are cleared before false goes to the callback.
 */
package com.obderel.trains.adskaje

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(val callback: (Boolean) -> Unit, val appOpenAds: AppOpenAds) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        appOpenAds.appOpenAd = null
        AppOpenAds.isShowingAd = false
        callback(false)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("AppOpenAd", "failed: ${adError.message}")
        // A show failure reports true but leaves appOpenAd and isShowingAd as they were.
        callback(true)
    }

    override fun onAdShowedFullScreenContent() {
        AppOpenAds.isShowingAd = true
    }
}
