/*
 * Chains a Unity interstitial from load to show and ends every outcome the same way. A failed
 * load, a failed show or a closed ad each dismiss the optional loading dialog and call the
 * callback with false, so the callback never receives true. Clicks and shows only log. The ad
 * shown is the one given to the constructor, not the one passed to onInterstitialLoaded.
 */
package com.obderel.trains.adskaje

import android.util.Log
import com.obderel.trains.view.ProgressDialogFragment
import com.unity3d.mediation.IInterstitialAdLoadListener
import com.unity3d.mediation.IInterstitialAdShowListener
import com.unity3d.mediation.InterstitialAd
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.ShowError

class UnityInterstitialLoadListener(
    private val unityAd: InterstitialAd?,
    private val loadingDialog: ProgressDialogFragment?,
    private val callback: (Boolean) -> Unit
) : IInterstitialAdLoadListener {

    override fun onInterstitialFailedLoad(ad: InterstitialAd?, error: LoadError?, message: String?) {
        Log.d("UnityMediation", "inter_failedload")
        loadingDialog?.dismiss()
        callback(false)
    }

    override fun onInterstitialLoaded(ad: InterstitialAd?) {
        Log.d("UnityMediation", "inter_load")
        // The dialog stays open while the ad runs. The show listener gets the same dialog and
        // callback and dismisses the dialog on close or failed show.
        unityAd?.show(UnityInterstitialShowListener(loadingDialog, callback))
    }

    private class UnityInterstitialShowListener(
        private val loadingDialog: ProgressDialogFragment?,
        private val callback: (Boolean) -> Unit
    ) : IInterstitialAdShowListener {
        override fun onInterstitialClosed(ad: InterstitialAd?) {
            Log.d("UnityMediation", "inter_closed")
            loadingDialog?.dismiss()
            callback(false)
        }

        override fun onInterstitialFailedShow(
            ad: InterstitialAd?,
            error: ShowError?,
            message: String?
        ) {
            Log.d("UnityMediation", "inter_failedload")
            loadingDialog?.dismiss()
            callback(false)
        }

        override fun onInterstitialClicked(ad: InterstitialAd?) {
            Log.d("UnityMediation", "inter_cliked")
        }

        override fun onInterstitialShowed(ad: InterstitialAd?) {
            Log.d("UnityMediation", "inter_show")
        }
    }
}
