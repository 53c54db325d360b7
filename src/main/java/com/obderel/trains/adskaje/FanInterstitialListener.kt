/*
 * Shows a Facebook interstitial once it has loaded, and reports false on error or dismissal,
 * hiding the loading dialog in each case.
 */
package com.obderel.trains.adskaje

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.obderel.trains.view.ProgressDialogFragment

class FanInterstitialListener(
    private val loadingDialog: ProgressDialogFragment,
    private val fanAdsManager: FanAdsManager,
    private val callback: (Boolean) -> Unit
) : InterstitialAdListener {

    override fun onAdLoaded(ad: Ad) {
        Log.d("Fan", "inter_load")
        loadingDialog.dismiss()
        // interstitial() returns the loaded instance only if adModel was not set in between; a
        // reset would give a new ad that has not loaded.
        fanAdsManager.interstitial().show()
    }

    override fun onError(ad: Ad, adError: AdError) {
        Log.d("Fan", "inter_error: ${adError.errorMessage}")
        loadingDialog.dismiss()
        callback(false)
    }

    override fun onInterstitialDisplayed(ad: Ad) {
        Log.d("Fan", "inter_show")
    }

    override fun onInterstitialDismissed(ad: Ad) {
        loadingDialog.dismiss()
        // No path of this listener passes true to the callback.
        callback(false)
    }
}
