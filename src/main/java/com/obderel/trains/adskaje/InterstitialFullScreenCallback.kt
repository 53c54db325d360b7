/*
 * Ends an AdMob interstitial show: dismissal and show failure both go through finish.
 */
package com.obderel.trains.adskaje

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.obderel.trains.view.ProgressDialogFragment

/**
 * Hides the dialog and reports false once the ad is gone, then drops the used ad and loads the next.
 */
class InterstitialFullScreenCallback(
    private val loadingDialog: ProgressDialogFragment,
    private val callback: (Boolean) -> Unit,
    private val manager: AdsManager,
    private val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        Log.d("interestial", "Ad was dismissed.")
        finish()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("interestial", "Ad failed to show: ${adError.message}")
        finish()
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("interestial", "Ad showed fullscreen content.")
    }

    /**
     * The dialog goes first, then the manager's ad slot is cleared before loadInterstitial so it
     * no longer points at the spent ad, and the caller hears false last, after the next load has
     * begun.
     */
    private fun finish() {
        loadingDialog.dismiss()
        manager.interstitialAd = null
        manager.loadInterstitial()
        callback(false)
    }
}
