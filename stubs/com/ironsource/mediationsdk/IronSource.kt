// Stand-in for the IronSource SDK (com.ironsource.mediationsdk): no network; fills only when a test says so.
package com.ironsource.mediationsdk

import android.app.Activity
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import stubs.AdStandIn

object IronSource {
    enum class AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    private var rewardedListener: RewardedVideoListener? = null
    private var interstitialListener: InterstitialListener? = null

    /**
     * Does nothing here, while IronSource starts its SDK for the app key and ad units.
     */
    fun init(activity: Activity, appKey: String?, vararg adUnits: AD_UNIT) {}

    fun setRewardedVideoListener(l: RewardedVideoListener?) { rewardedListener = l }

    fun setInterstitialListener(l: InterstitialListener?) { interstitialListener = l }

    fun loadInterstitial() = AdStandIn.load({ interstitialListener?.onInterstitialAdReady() },
        { interstitialListener?.onInterstitialAdLoadFailed(IronSourceError(509, "No fill")) })

    fun showInterstitial() = interstitialListener.let {
        AdStandIn.show({ it?.onInterstitialAdOpened() }, {}, { it?.onInterstitialAdClosed() },
            { it?.onInterstitialAdShowFailed(IronSourceError(509, "Show failed")) })
    }

    /**
     * The placement name goes unused, and the reward reports an empty Placement.
     */
    fun showRewardedVideo(placementName: String) = rewardedListener.let {
        val failed: () -> Unit = { it?.onRewardedVideoAdShowFailed(IronSourceError(509, "No fill")) }
        AdStandIn.load({
            AdStandIn.show({ it?.onRewardedVideoAdOpened() }, { it?.onRewardedVideoAdRewarded(Placement()) },
                { it?.onRewardedVideoAdClosed() }, failed)
        }, failed)
    }
}
