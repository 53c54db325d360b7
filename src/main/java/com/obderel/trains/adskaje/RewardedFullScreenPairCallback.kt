/*
 * Ends an AdMob rewarded show and reports (rewarded, failed) through callback.
 */
package com.obderel.trains.adskaje

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

/**
 * Like RewardedFullScreenCallback, but reports (rewarded, failed).
 */
class RewardedFullScreenPairCallback(
    val adRef: Ref.ObjectRef<RewardedAd>,
    val callback: (Boolean, Boolean) -> Unit,
    val rewardFlag: Ref.BooleanRef
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        Log.d("--rewarded ad", "Ad was dismissed.")
        // Clearing the shared ref keeps the spent ad from being shown again; rewardFlag is set
        // elsewhere and only read here.
        adRef.element = null
        callback(rewardFlag.element, false)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("--rewarded ad", "Ad failed to show.")
        adRef.element = null
        // A show failure always reports (false, true).
        callback(false, true)
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("--rewarded ad", "Ad showed fullscreen content.")
    }
}
