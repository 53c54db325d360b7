/*
 * Reports true to the callback as soon as the user earns the reward; the reward item's type and
 * amount are ignored.
 */
package com.obderel.trains.adskaje

import android.util.Log
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardEarnedCallback(val callback: (Boolean) -> Unit, val manager: AdsManager) :
    OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        Log.d("--rewarded ad", "User earned the reward.")
        callback(true)
    }
}
