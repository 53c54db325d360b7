// Stand-in for the AdMob SDK's interstitial ads (com.google.android.gms.ads.interstitial).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.noFill
import com.google.android.gms.ads.standInShow
import stubs.AdStandIn

class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * The activity goes unused here, while AdMob shows the ad over it.
     */
    fun show(activity: Activity) = fullScreenContentCallback.standInShow()

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            AdStandIn.load({ callback.onAdLoaded(InterstitialAd()) }, { callback.onAdFailedToLoad(noFill()) })
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
