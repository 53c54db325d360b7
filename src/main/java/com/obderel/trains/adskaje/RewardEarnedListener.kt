/*
 * Marks the shared rewardFlag when the reward is earned rather than reporting at once. Any holder
 * of the same Ref reads it later, as RewardedFullScreenCallback does on dismissal.
 */
package com.obderel.trains.adskaje

import android.util.Log
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.jvm.internal.Ref

class RewardEarnedListener(val rewardFlag: Ref.BooleanRef) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Log.d("--rewarded ad", "User earned the reward.")
        rewardFlag.element = true
    }

}
