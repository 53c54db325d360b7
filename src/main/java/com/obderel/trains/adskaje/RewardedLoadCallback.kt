/*
 * Handles the outcome of loading a Google rewarded ad. On success the ad is stored in the shared
 * adRef, and AdsManager.showRewardedAdWithFallback takes over. On failure the ad rule's
 * rewardBackup picks a backup network: AppLovin MAX, Unity or IronSource. Each is given the same
 * progress dialog and callback, and the method returns. Any other value, or no rule, goes to
 * showRewardedAdWithFallback with adRef untouched.
 */
package com.obderel.trains.adskaje

import android.app.Activity
import android.util.Log
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.obderel.trains.view.ProgressDialogFragment
import com.unity3d.mediation.RewardedAd as UnityRewardedAd
import kotlin.jvm.internal.Ref

class RewardedLoadCallback(val adRef: Ref.ObjectRef<RewardedAd>,
                           val loadingFragment: ProgressDialogFragment,
                           val activity: Activity,
                           val callback: (Boolean) -> Unit,
                           val manager: AdsManager) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        // Try the configured backup network; without one, fall back to the regular flow
        when (manager.appPreferences.adRule()?.rewardBackup) {
            "ApplovinMax" -> {
                // The !! throws if the rule names ApplovinMax but manager has no applovinMaxAds.
                val applovinMaxAds = manager.applovinMaxAds!!
                val maxAdRef = Ref.ObjectRef<MaxRewardedAd>()
                val maxRewardedAd = MaxRewardedAd.getInstance(applovinMaxAds.adModel?.rewarded, activity)
                // The ad is put in the Ref before loading starts, so a listener holding maxAdRef
                // can reach it once the load finishes.
                maxAdRef.element = maxRewardedAd
                maxRewardedAd.setListener(ApplovinRewardedListener(loadingFragment, maxAdRef, callback))
                maxAdRef.element.loadAd()
                Log.d("Applovinmax", "Reward ad is loading.")
                return
            }
            "Unity" -> {
                val unityAds = manager.unityAds!!
                // With no rewarded unit id, no ad is created and the load is reported as failed.
                val unityRewardedAd = unityAds.adModel?.rewarded?.let { UnityRewardedAd(activity, it) }
                val loadListener = UnityRewardedLoadListener(loadingFragment, unityRewardedAd, callback)
                unityRewardedAd?.load(loadListener) ?: loadListener.onRewardedFailedLoad(null, null, null)
                return
            }
            "IronSource" -> {
                val ironSourceAds = manager.ironSourceAds!!
                // IronSource is initialised for rewarded video with the unit id from its ad model.
                // The listener is then set and showRewardedVideo is called at once under the
                // placement name DefaultRewardedVideo, with no separate load step here.
                IronSource.init(activity, ironSourceAds.adModel?.rewarded, IronSource.AD_UNIT.REWARDED_VIDEO)
                IronSource.setRewardedVideoListener(IronSourceRewardedListener(loadingFragment, callback))
                IronSource.showRewardedVideo("DefaultRewardedVideo")
                return
            }
        }
        // Reached when rewardBackup is null or names none of the handled networks, since the when
        // has no else branch.
        AdsManager.showRewardedAdWithFallback(loadingFragment, adRef, activity, callback, manager)

    }

    override fun onAdLoaded(ad: RewardedAd) {
        Log.d("--rewarded ad", "loaded")
        // Stored before the hand-off so that showRewardedAdWithFallback finds the loaded ad in
        // adRef.
        adRef.element = ad
        AdsManager.showRewardedAdWithFallback(loadingFragment, adRef, activity, callback, manager)

    }
}
