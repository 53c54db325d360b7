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
    private var rewarded = false

    override fun onAdLoaded(p0: MaxAd) {
        loadingFragment.dismiss()
        adRef.element.showAd()
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        loadingFragment.dismiss()
        callback(false)
    }

    override fun onAdDisplayed(p0: MaxAd) {
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        loadingFragment.dismiss()
        callback(false)
    }

    override fun onUserRewarded(p0: MaxAd, p1: MaxReward) {
        rewarded = true
    }

    override fun onAdHidden(p0: MaxAd) {
        callback(rewarded)
    }

    override fun onAdClicked(p0: MaxAd) {
    }

    override fun onRewardedVideoStarted(p0: MaxAd) {
    }

    override fun onRewardedVideoCompleted(p0: MaxAd) {
    }
}
