/*
 * Tracks one IronSource rewarded video: the dialog closes when the ad opens, and either the close
 * or a show failure reports the outcome as (rewarded, failed).
 */
package com.obderel.trains.adskaje

import android.util.Log
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.obderel.trains.view.ProgressDialogFragment

/**
 * callback gets (rewarded, failed); the one-argument form gets rewarded only.
 */
class IronSourceRewardedListener(
    private val loadingDialog: ProgressDialogFragment,
    private val callback: (Boolean, Boolean) -> Unit
) : RewardedVideoListener {
    private var rewarded = false

    /**
     * This form drops the failed flag, so a show failure and an unrewarded close look the same to
     * the caller.
     */
    constructor(loadingDialog: ProgressDialogFragment, callback: (Boolean) -> Unit) :
            this(loadingDialog, { r: Boolean, _: Boolean -> callback(r) })

    override fun onRewardedVideoAdOpened() {
        loadingDialog.dismiss()
    }

    override fun onRewardedVideoAdRewarded(placement: Placement) {
        rewarded = true
    }

    override fun onRewardedVideoAdClosed() {
        loadingDialog.dismiss()
        // Rewarded and then closed gives (true, false); closed without a reward gives (false,
        // false).
        callback(rewarded, false)
    }

    override fun onRewardedVideoAdShowFailed(error: IronSourceError) {
        Log.d("IronSource", "reward_failedshow: ${error.errorMessage}")
        loadingDialog.dismiss()
        // A failed show always reports (false, true), whatever the flag holds.
        callback(false, true)
    }
}
