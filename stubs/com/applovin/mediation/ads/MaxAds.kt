// Stand-in for AppLovin MAX's full-screen ads (com.applovin.mediation.ads).
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import stubs.AdStandIn

private fun MaxAdListener?.load(adUnitId: String?, ad: MaxAd) =
    AdStandIn.load({ this?.onAdLoaded(ad) }, { this?.onAdLoadFailed(adUnitId.orEmpty(), MaxError(204, "No fill")) })

private fun MaxAdListener?.show(ad: MaxAd, rewarded: () -> Unit) = AdStandIn.show({ this?.onAdDisplayed(ad) }, rewarded,
    { this?.onAdHidden(ad) }, { this?.onAdDisplayFailed(ad, MaxError(-23, "Show failed")) })

class MaxInterstitialAd(private val adUnitId: String?, activity: Activity) {
    private val ad = MaxAd()
    private var l: MaxAdListener? = null

    fun setListener(listener: MaxAdListener?) { l = listener }
    fun loadAd() = l.load(adUnitId, ad)
    fun showAd() = l.show(ad) {}
}

class MaxRewardedAd private constructor(private val adUnitId: String?) {
    private val ad = MaxAd()
    private var l: MaxRewardedAdListener? = null

    fun setListener(listener: MaxRewardedAdListener?) { l = listener }
    fun loadAd() = l.load(adUnitId, ad)
    fun showAd() = l.show(ad) { l?.onUserRewarded(ad, MaxReward()) }

    companion object {
        /**
         * Builds a new ad on every call and ignores the activity, whereas MAX hands back one
         * shared ad per ad unit ID.
         */
        fun getInstance(adUnitId: String?, activity: Activity) = MaxRewardedAd(adUnitId)
    }
}
