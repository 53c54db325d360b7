// Stand-in for the AdMob SDK's rewarded ads (com.google.android.gms.ads.rewarded).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.noFill
import com.google.android.gms.ads.standInShow
import stubs.AdStandIn

class RewardedAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        fullScreenContentCallback.standInShow { listener.onUserEarnedReward(RewardItem()) }

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) =
            AdStandIn.load({ callback.onAdLoaded(RewardedAd()) }, { callback.onAdFailedToLoad(noFill()) })
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

/**
 * Has no type or amount here, unlike AdMob's reward item.
 */
class RewardItem
