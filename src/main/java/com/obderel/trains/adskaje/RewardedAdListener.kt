/*
 * Loads a rewarded ad and shows the ad held in adRef as soon as it loads. The callback gets (true,
 * false) when the reward is granted and (false, false) when the ad is hidden without one. It gets
 * (false, true) when loading or display fails. The progress dialog is dismissed on load, load
 * failure and display failure.
 */
package com.obderel.trains.adskaje

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.obderel.trains.view.ProgressDialogFragment
import kotlin.jvm.internal.Ref

class RewardedAdListener(
    val loadingFragment: ProgressDialogFragment,
    val adRef: Ref.ObjectRef<MaxRewardedAd>,
    val callback: (Boolean, Boolean) -> Unit
) : MaxRewardedAdListener {
    /**
     * Set on reward so that hiding the ad afterwards does not send a second, negative result.
     */
    private var rewarded = false

    override fun onRewardedVideoStarted(p0: MaxAd) {
    }

    override fun onUserRewarded(p0: MaxAd, p1: MaxReward) {
        rewarded = true
        callback(true, false)
    }

    override fun onRewardedVideoCompleted(p0: MaxAd) {

    }

    override fun onAdDisplayed(p0: MaxAd) {
    }

    override fun onAdHidden(p0: MaxAd) {
        if (!rewarded) callback(false, false)
    }

    override fun onAdClicked(p0: MaxAd) {
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        loadingFragment.dismiss()
        callback(false, true)
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        loadingFragment.dismiss()
        callback(false, true)
    }

    override fun onAdLoaded(p0: MaxAd) {
        loadingFragment.dismiss()
        // adRef.element must already hold the ad by the time the load completes, or this call
        // throws.
        adRef.element.showAd()
    }
}
