// Stand-in for the IronSource SDK's listeners (com.ironsource.mediationsdk.sdk).
package com.ironsource.mediationsdk.sdk

import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

/**
 * Lacks the real listener's availability, start, end and click callbacks.
 */
interface RewardedVideoListener {
    fun onRewardedVideoAdOpened()
    fun onRewardedVideoAdRewarded(placement: Placement)
    fun onRewardedVideoAdClosed()
    fun onRewardedVideoAdShowFailed(error: IronSourceError)
}

interface InterstitialListener {
    fun onInterstitialAdReady()
    fun onInterstitialAdLoadFailed(error: IronSourceError)
    fun onInterstitialAdOpened()
    fun onInterstitialAdClosed()
    fun onInterstitialAdShowFailed(error: IronSourceError)
}
