/*
 * Drives one AppLovin rewarded ad from load to close: it hides the loading dialog, shows the ad as
 * soon as it loads, and reports through callback once.
 */
package com.obderel.trains.adskaje

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.obderel.trains.view.ProgressDialogFragment
import kotlin.jvm.internal.Ref

/**
 * Reports true when the ad closes after a reward, false on any other outcome.
 */
class ApplovinRewardedListener(
    val loadingFragment: ProgressDialogFragment,
    val adRef: Ref.ObjectRef<MaxRewardedAd>,
    val callback: (Boolean) -> Unit
) : MaxRewardedAdListener {
    /**
     * Set by onUserRewarded and never reset, so one listener serves a single show.
     */
    private var rewarded = false

    override fun onAdLoaded(ad: MaxAd) {
        loadingFragment.dismiss()
        // adRef.element must already hold the ad being loaded, since it is read here and not
        // captured earlier.
        adRef.element.showAd()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        loadingFragment.dismiss()
        callback(false)
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // A display failure reports false even if a reward was flagged.
        loadingFragment.dismiss()
        callback(false)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        rewarded = true
    }

    override fun onAdHidden(ad: MaxAd) {
        // The flag is read at close, so closing before the reward gives false.
        callback(rewarded)
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onRewardedVideoStarted(ad: MaxAd) {
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
    }
}
