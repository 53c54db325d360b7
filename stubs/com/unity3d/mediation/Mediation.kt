// Stand-in for Unity Mediation (com.unity3d.mediation): no network; fills only when a test says so.
package com.unity3d.mediation

import android.app.Activity
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.SdkInitializationError
import com.unity3d.mediation.errors.ShowError
import stubs.AdStandIn

object UnityMediation {
    fun initialize(config: InitializationConfiguration) {
        // Always succeeds at once and never calls onInitializationFailed, while Unity Mediation
        // starts up asynchronously and can fail.
        config.listener?.onInitializationComplete()
    }
}

class InitializationConfiguration private constructor(internal val listener: IInitializationListener?) {
    class Builder {
        private var listener: IInitializationListener? = null
        /**
         * The game ID is dropped here, while Unity Mediation initializes for it.
         */
        fun setGameId(gameId: String) = this
        fun setInitializationListener(l: IInitializationListener) = apply { listener = l }
        fun build() = InitializationConfiguration(listener)
    }

    companion object {
        fun builder() = Builder()
    }
}

interface IInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: SdkInitializationError?, message: String?)
}

/**
 * The activity and ad unit ID go unused here, while Unity Mediation loads for that ad unit.
 */
class InterstitialAd(activity: Activity, adUnitId: String) {
    fun load(l: IInterstitialAdLoadListener) = AdStandIn.load({ l.onInterstitialLoaded(this) },
        { l.onInterstitialFailedLoad(this, LoadError.NO_FILL, "No fill") })

    fun show(l: IInterstitialAdShowListener) = AdStandIn.show({ l.onInterstitialShowed(this) }, {},
        { l.onInterstitialClosed(this) }, { l.onInterstitialFailedShow(this, ShowError.UNKNOWN, "Show failed") })
}

interface IInterstitialAdLoadListener {
    fun onInterstitialLoaded(ad: InterstitialAd?)
    fun onInterstitialFailedLoad(ad: InterstitialAd?, error: LoadError?, message: String?)
}

interface IInterstitialAdShowListener {
    fun onInterstitialShowed(ad: InterstitialAd?)
    fun onInterstitialClicked(ad: InterstitialAd?)
    fun onInterstitialClosed(ad: InterstitialAd?)
    fun onInterstitialFailedShow(ad: InterstitialAd?, error: ShowError?, message: String?)
}

class RewardedAd(activity: Activity, adUnitId: String) {
    fun load(l: IRewardedAdLoadListener) = AdStandIn.load({ l.onRewardedLoaded(this) },
        { l.onRewardedFailedLoad(this, LoadError.NO_FILL, "No fill") })

    fun show(l: IRewardedAdShowListener) = AdStandIn.show({ l.onRewardedShowed(this) }, { l.onUserRewarded(this) },
        { l.onRewardedClosed(this) }, { l.onRewardedFailedShow(this, ShowError.UNKNOWN, "Show failed") })
}

interface IRewardedAdLoadListener {
    fun onRewardedLoaded(ad: RewardedAd?)
    fun onRewardedFailedLoad(ad: RewardedAd?, error: LoadError?, message: String?)
}

interface IRewardedAdShowListener {
    fun onRewardedShowed(ad: RewardedAd?)
    fun onUserRewarded(ad: RewardedAd?)
    fun onRewardedClosed(ad: RewardedAd?)
    fun onRewardedFailedShow(ad: RewardedAd?, error: ShowError?, message: String?)
}
