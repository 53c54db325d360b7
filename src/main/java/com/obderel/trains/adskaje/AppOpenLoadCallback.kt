/*
 * Handles the result of loading an app-open ad. A failed load reports false at once. On success
 * the ad and its load time are stored in appOpenAds. If no app-open ad is already showing and
 * isAdAvailable() agrees, the ad gets an AppOpenFullScreenCallback sharing this callback and is
 * shown on the activity.
 */
package com.obderel.trains.adskaje

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val appOpenAds: AppOpenAds,
    val activity: Activity,
    val callback: (Boolean) -> Unit
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        Log.d("AppOpenAd", "failed: ${p0.message}")
        callback(false)
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        appOpenAds.appOpenAd = appOpenAd
        appOpenAds.loadTimeMillis = System.currentTimeMillis()
        Log.d("AppOpenAd", "loaded")
        if (!AppOpenAds.isShowingAd && appOpenAds.isAdAvailable()) {
            Log.d("AppOpenAd", "will show ad")
            val fullScreenCallback = AppOpenFullScreenCallback(callback, appOpenAds)
            // The full-screen callback is attached before show() so that dismissal and show
            // failure reach it.
            appOpenAds.appOpenAd?.fullScreenContentCallback = fullScreenCallback
            appOpenAds.appOpenAd?.show(activity)
        } else {
            // In this branch the callback is not called, and the loaded ad stays stored in
            // appOpenAds.
            Log.d("AppOpenAd", "can't show ad")
        }
    }
}
