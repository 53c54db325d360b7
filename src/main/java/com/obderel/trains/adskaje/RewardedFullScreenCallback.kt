/*
 * Closes out a shown rewarded ad. On dismissal or show failure it empties the shared adRef, then
 * reports to the callback. Dismissal passes the current rewardFlag, so the reward must be recorded
 * before the ad closes. A show failure always reports false.
 */
package com.obderel.trains.adskaje

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

class RewardedFullScreenCallback(
    val adRef: Ref.ObjectRef<RewardedAd>,
    val callback: (Boolean) -> Unit,
    val rewardFlag: Ref.BooleanRef
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        Log.d("--rewarded ad", "Ad was dismissed.")
        adRef.element = null
        callback(rewardFlag.element)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("--rewarded ad", "Ad failed to show.")
        adRef.element = null
        callback(false)
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("--rewarded ad", "Ad showed fullscreen content.")
    }

}
