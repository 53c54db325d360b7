/*
 * Acts as both the load and the show listener for one Unity rewarded ad. A successful load shows
 * the ad with this same object as show listener, so the reward flag and the final callback stay in
 * one place. The two-argument callback gets (rewarded, failed), and the one-argument constructor
 * forwards only rewarded.
 */
package com.obderel.trains.adskaje

import android.util.Log
import com.obderel.trains.view.ProgressDialogFragment
import com.unity3d.mediation.IRewardedAdLoadListener
import com.unity3d.mediation.IRewardedAdShowListener
import com.unity3d.mediation.RewardedAd
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.ShowError

/**
 * Loads a Unity rewarded ad and shows it once loaded. callback gets (rewarded, failed); the
 * one-argument form gets rewarded only.
 */
class UnityRewardedLoadListener(
    private val loadingDialog: ProgressDialogFragment?,
    private val unityAd: RewardedAd?,
    private val callback: (Boolean, Boolean) -> Unit
) : IRewardedAdLoadListener, IRewardedAdShowListener {
    /**
     * Set on reward and read at close; it is never reset, so each show needs a new listener.
     */
    private var rewarded = false

    constructor(loadingDialog: ProgressDialogFragment?, unityAd: RewardedAd?, callback: (Boolean) -> Unit) :
            this(loadingDialog, unityAd, { r: Boolean, _: Boolean -> callback(r) })

    override fun onRewardedLoaded(ad: RewardedAd?) {
        Log.d("UnityMediation", "reward_load")
        loadingDialog?.dismiss()
        // With a null unityAd nothing is shown and the callback is never called.
        unityAd?.show(this)
    }

    override fun onRewardedFailedLoad(ad: RewardedAd?, error: LoadError?, message: String?) {
        Log.d("UnityMediation", "reward_failedload")
        loadingDialog?.dismiss()
        // Load and show failures both report (false, true); a null dialog is skipped.
        callback(false, true)
    }

    override fun onRewardedShowed(ad: RewardedAd?) {
        Log.d("UnityMediation", "reward_show")
    }

    override fun onUserRewarded(ad: RewardedAd?) {
        rewarded = true
    }

    /**
     * The dialog was already dismissed at load, so close and show failure only report.
     */
    override fun onRewardedClosed(ad: RewardedAd?) {
        callback(rewarded, false)
    }

    override fun onRewardedFailedShow(ad: RewardedAd?, error: ShowError?, message: String?) {
        Log.d("UnityMediation", "reward_failedshow")
        callback(false, true)
    }
}
