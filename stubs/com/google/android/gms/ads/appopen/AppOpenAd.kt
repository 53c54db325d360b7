// Stand-in for the AdMob SDK's app-open ads (com.google.android.gms.ads.appopen).
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.noFill
import com.google.android.gms.ads.standInShow
import stubs.AdStandIn

class AppOpenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) = fullScreenContentCallback.standInShow()

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(adError: LoadAdError) {}
    }

    companion object {
        /**
         * Context, ad unit ID and request go unused here, while AdMob fetches the ad with them.
         */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            AdStandIn.load({ callback.onAdLoaded(AppOpenAd()) }, { callback.onAdFailedToLoad(noFill()) })
    }
}
