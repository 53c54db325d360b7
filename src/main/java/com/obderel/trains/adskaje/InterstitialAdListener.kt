/*
 * Loads an interstitial ad and shows manager's interstitial ad as soon as it loads. The optional
 * progress dialog is dismissed on load, load failure, display failure and hide. Load failure,
 * display failure and hiding all report false to the callback.
 */
package com.obderel.trains.adskaje

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.obderel.trains.view.ProgressDialogFragment

class InterstitialAdListener(
    val loadingFragment: ProgressDialogFragment?,
    val manager: AdManager,
    val callback: (Boolean) -> Unit
)
    : MaxAdListener{
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loadingFragment?.dismiss()
        callback(false)
    }

    override fun onAdHidden(ad: MaxAd) {
        loadingFragment?.dismiss()
        callback(false)
    }

    /**
     * Clicks and successful display report nothing, so the caller hears back only when the ad
     * closes or fails.
     */
    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        loadingFragment?.dismiss()
        callback(false)
    }

    override fun onAdLoaded(p0: MaxAd?) {
        loadingFragment?.dismiss()
        manager.interstitialAd.showAd()
    }

    override fun onAdDisplayed(ad: MaxAd) {

    }
}
