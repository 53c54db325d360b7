/*
 * Shows the IronSource interstitial as soon as it is ready through the static IronSource API, and
 * reports false when it closes or fails to load or show.
 */
package com.obderel.trains.adskaje

import android.util.Log
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.obderel.trains.view.ProgressDialogFragment

class IronSourceInterstitialListener(
    private val loadingDialog: ProgressDialogFragment,
    private val callback: (Boolean) -> Unit
) : InterstitialListener {

    override fun onInterstitialAdReady() {
        loadingDialog.dismiss()
        // Shows whatever interstitial IronSource holds, since this listener keeps no ad instance.
        IronSource.showInterstitial()
    }

    override fun onInterstitialAdLoadFailed(error: IronSourceError) {
        Log.d("IronSource", "inter_failedload: ${error.errorMessage}")
        loadingDialog.dismiss()
        callback(false)
    }

    override fun onInterstitialAdOpened() {
        Log.d("IronSource", "inter_show")
    }

    override fun onInterstitialAdClosed() {
        // Every terminal path dismisses the dialog before the callback, and none reports true.
        loadingDialog.dismiss()
        callback(false)
    }

    override fun onInterstitialAdShowFailed(error: IronSourceError) {
        loadingDialog.dismiss()
        callback(false)
    }
}
