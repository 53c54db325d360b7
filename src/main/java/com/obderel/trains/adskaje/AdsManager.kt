/*
 * Routes ad requests by network. setAdModels hands each network manager its AdModel by name. AdMob
 * interstitials are preloaded into a field and shown on every interval-th click, while rewarded
 * ads are loaded on demand and shown as soon as they arrive. When the AdMob ad is missing or
 * fails, the backup network named in appPreferences.adRule() is used instead. A
 * ProgressDialogFragment is shown at the start of each show or load and passed down the chain so
 * whichever listener finishes can dismiss it. Results reach callers only through the callback
 * lambdas, never as return values.
 */
package com.obderel.trains.adskaje

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.obderel.trains.App
import com.obderel.trains.model.AdModel
import com.obderel.trains.util.AppPreferences
import com.obderel.trains.view.ProgressDialogFragment
import com.unity3d.mediation.IInterstitialAdLoadListener
import kotlin.jvm.internal.Ref

/*
    Loads and shows AdMob ads and falls back to the backup network set in the ad rule.
 */
class AdsManager(
    application: Application,
    context: Context,
    val appPreferences: AppPreferences,
    val fanAds: FanAdsManager,
    val unityAds: UnityAdsLoader,
    val applovinMaxAds: AdManager,
    val ironSourceAds: IronSourceAds
) {

    /**
     * Holds the latest preloaded AdMob interstitial. A failed load clears it to null, and
     * showInterstitial treats null as not ready and turns to the backup network.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * The cast throws ClassCastException unless the application passed in is an App.
     */
    val appOpenAds = AppOpenAds(application as App)

    /**
     * Load Interstitial ads.
     */
    fun loadInterstitial() {
        // The ad unit comes from the AdMob model. When adModel is null, the safe call turns it
        // into the text "null", so setAdModels must run first to load a real unit.
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adModel?.interstitial.toString(), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("interestial", "failed")
                    interstitialAd = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d("interestial", "Ad was loaded")
                    interstitialAd = ad
                }
            })
    }

    val context = context
    var adModel: AdModel? = null
    @JvmField var currentNativeAd: NativeAd? = null

    /**
     * The AdMob model is taken only once, from the first call that finds it. The other four are
     * reassigned on every call, to null when the list has no entry of that name. With duplicate
     * names the first match wins.
     */
    fun setAdModels(model: List<AdModel>){
        if (adModel == null)
            adModel = model.firstOrNull { it.name == "AdMob" }
        fanAds.adModel = model.firstOrNull { it.name == "Fan" }
        unityAds.adModel = model.firstOrNull { it.name == "Unity" }
        applovinMaxAds.adModel = model.firstOrNull { it.name == "ApplovinMax" }
        ironSourceAds.adModel = model.firstOrNull { it.name == "IronSource" }
    }

    fun showInterstitial(
        activity: Activity,
        fragmentManager: FragmentManager,
        callback: (Boolean) -> Unit
    ) {
        // Ads show only on multiples of the interval, which is 10 when adRule() returns null. With
        // interval 10, a count of 20 goes on to show an ad, and 23 reports false without opening
        // the dialog.
        val clickCount = appPreferences.sharedPreferences.getInt("CLICK_COUNT", 0)
        if (clickCount % (appPreferences.adRule()?.interval ?: 10) != 0) {
            callback(false)
            return
        }

//        AdmobAds
        val loadingDialog = ProgressDialogFragment()
        // The dialog is shown before either path so that the AdMob full-screen callback or the
        // backup listener can dismiss it.
        loadingDialog.show(fragmentManager, "")
        // The callback is attached before show so the ad's full-screen events reach it. When no ad
        // is loaded the safe call skips this, and the backup path below takes over.
        interstitialAd?.fullScreenContentCallback = InterstitialFullScreenCallback(loadingDialog, callback, this@AdsManager, activity)
        interstitialAd?.let {
            it.show(activity)
        } ?: run {

            Log.d("interestial", "The interstitial ad wasn't ready yet.")
            loadBackupInterstitial(this@AdsManager, loadingDialog, callback, activity)
        }
    }

    fun loadRewardedAd(activity: Activity, fragmentManager: FragmentManager, callback: (Boolean, Boolean) -> Unit) {
        // The ref lets the load callback store the ad where showRewardedAd can read it.
        val mRewardedAd = Ref.ObjectRef<RewardedAd>()
        val loadingDialog = ProgressDialogFragment()
        loadingDialog.show(fragmentManager, "")
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            "ca-app-pub-3940256099942544/5224354917xxxxx",
            adRequest,
            RewardedLoadCallback(mRewardedAd, loadingDialog, activity, callback, this@AdsManager)
        )
    }

    /**
     * Shows the AdMob rewarded ad once it loads. On failure it tries the network named in the
     * rule's rewardBackup.
     */
    private class RewardedLoadCallback(
        private val adRef: Ref.ObjectRef<RewardedAd>,
        private val loadingDialog: ProgressDialogFragment,
        private val activity: Activity,
        private val adShowCallback: (Boolean, Boolean) -> Unit,
        private val manager: AdsManager
    ) : RewardedAdLoadCallback() {

        override fun onAdFailedToLoad(adError: LoadAdError) {
            // Each named backup returns early and takes over the dialog and callback. A null or
            // unknown name falls through to showRewardedAd, which finds adRef still empty and
            // reports (false, true).
            when(manager.appPreferences.adRule()?.rewardBackup){
                "ApplovinMax"->{
                    val mRewardedAd = Ref.ObjectRef<MaxRewardedAd>()
                    mRewardedAd.element = MaxRewardedAd.getInstance(manager.applovinMaxAds.adModel?.rewarded,
                        activity)
                    mRewardedAd.element?.setListener(RewardedAdListener(loadingDialog, mRewardedAd, adShowCallback))
                    mRewardedAd.element?.loadAd()
                    Log.d("Applovinmax", "Reward ad is loading.")
                    return
                }
                "IronSource"->{
                    IronSource.init(activity, manager.ironSourceAds.adModel?.rewarded, IronSource.AD_UNIT.REWARDED_VIDEO)
                    // The listener is registered before the show call below so the show's events
                    // reach this dialog and callback.
                    IronSource.setRewardedVideoListener(IronSourceRewardedListener(loadingDialog, adShowCallback))
                    IronSource.showRewardedVideo("DefaultRewardedVideo")
                    return
                }
                "Unity" -> {
                    // Without a Unity rewarded id no ad object is made, so the load is reported as failed.
                    val unityAd = manager.unityAds.adModel?.rewarded?.let {
                        com.unity3d.mediation.RewardedAd(activity, it)
                    }
                    val loadListener = UnityRewardedLoadListener(loadingDialog, unityAd,adShowCallback)
                    unityAd?.load(loadListener) ?: loadListener.onRewardedFailedLoad(null, null, null)
                    return
                }
            }
            showRewardedAd(loadingDialog, adRef, activity, adShowCallback)
        }

        override fun onAdLoaded(ad: RewardedAd) {
            Log.d("--rewarded ad", "loaded")
            // The ad is stored in the shared ref before showing because showRewardedAd reads it
            // from there.
            adRef.element = ad
            showRewardedAd(loadingDialog, adRef, activity, adShowCallback)
        }
    }

    companion object {

        private fun showRewardedAd(
            loadingDialog: ProgressDialogFragment,
            adRef: Ref.ObjectRef<RewardedAd>,
            activity: Activity,
            callback: (Boolean, Boolean) -> Unit
        ) {
            // One flag object is handed to both the reward listener and the full-screen callback,
            // so both see the same value.
            val rewardEarned = Ref.BooleanRef()
            // The dialog is dismissed before either outcome, so a missing ad reports (false, true)
            // with no dialog left open.
            loadingDialog.dismiss()
            adRef.element?.let { ad ->
                ad.fullScreenContentCallback =
                    RewardedFullScreenPairCallback(adRef, callback, rewardEarned)
                ad.show(activity, RewardEarnedListener(rewardEarned))
            } ?: callback(false, true)
        }

        /**
         * Works like showRewardedAd but reports a single Boolean. Here the reward listener gets
         * the callback and manager, only the full-screen callback gets the flag, and a missing ad
         * reports false.
         */
        fun showRewardedAdWithFallback(
            loadingDialog: ProgressDialogFragment,
            adRef: Ref.ObjectRef<RewardedAd>,
            activity: Activity,
            callback: (Boolean) -> Unit,
            manager: AdsManager
        ) {
            val rewardEarned = Ref.BooleanRef()
            loadingDialog.dismiss()
            adRef.element?.let { ad ->
                ad.fullScreenContentCallback =
                    RewardedFullScreenCallback(adRef, callback, rewardEarned)
                ad.show(activity, RewardEarnedCallback(callback, manager))
            } ?: callback(false)
        }

        private fun loadBackupInterstitial(
            manager: AdsManager,
            loadingDialog: ProgressDialogFragment,
            callback: (Boolean) -> Unit,
            activity: Activity
        ) {
            // The network comes from the rule's interstitialBackup. A null or unknown name reports
            // false right away, without the loading dialog, and loads nothing.
            when(manager.appPreferences.adRule()?.interstitialBackup){
                "Fan"-> {
                    // The listener is built into the load config, so load results go to
                    // FanInterstitialListener along with the dialog and callback.
                    val fanAdsManager = manager.fanAds
                    val listener = FanInterstitialListener(loadingDialog, fanAdsManager, callback)
                    fanAdsManager.interstitial().loadAd(
                        fanAdsManager.interstitial().buildLoadAdConfig()
                            .withAdListener(listener)
                            .build()
                    )
                }
                "Unity" -> {

                    // A missing Unity interstitial id leaves unityAd null. The elvis below then
                    // calls the listener's failure method directly, which dismisses the dialog and
                    // reports false.
                    val unityAd = manager.unityAds.adModel?.interstitial?.let {
                        com.unity3d.mediation.InterstitialAd(activity, it)
                    }

                    val loadListener: IInterstitialAdLoadListener = UnityInterstitialLoadListener(unityAd, loadingDialog,callback)
                    unityAd?.load(loadListener) ?: loadListener.onInterstitialFailedLoad(null, null, null)
                }
                "IronSource"->{
                    // IronSource is initialised for interstitials with the model's id, and the
                    // listener is set before loadInterstitial so load events reach it.
                    IronSource.init(activity, manager.ironSourceAds.adModel?.interstitial, IronSource.AD_UNIT.INTERSTITIAL)
                    IronSource.setInterstitialListener(IronSourceInterstitialListener(loadingDialog, callback))
                    IronSource.loadInterstitial()
                }
                "ApplovinMax"->{
                    // Each call replaces the interstitial held by the ApplovinMax manager with a
                    // new one, and the listener is attached before loadAd.
                    manager.applovinMaxAds.interstitialAd = MaxInterstitialAd(manager.applovinMaxAds.adModel?.interstitial, activity)
                    manager.applovinMaxAds.interstitialAd.setListener(InterstitialAdListener(loadingDialog, manager.applovinMaxAds, callback))
                    Log.d("applovinMax Inject", "Interstitial Load")
                    manager.applovinMaxAds.interstitialAd.loadAd()
                }
                else->{
                    loadingDialog.dismiss()
                    callback(false)
                }
            }

        }

        /**
         * These layout params fill the parent's width and wrap the content's height.
         */
        private val FULL_WIDTH_PARAMS = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
