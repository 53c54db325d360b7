/*
 * Reacts only to an AdMob native load failure by loading an AppLovin MAX native ad into the same
 * container.
 */
package com.obderel.trains.adskaje

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

/**
 * When the AdMob native ad fails to load, a MAX native ad is loaded into the same container.
 */
class NativeAdListener(
    private val adManager: AdsManager,
    private val container: FrameLayout,
    private val activity: Activity
) : AdListener() {
    /**
     * One holder for the MAX ad, shared by every fallback attempt made through this listener.
     */
    private val maxAdRef = Ref.ObjectRef<MaxAd>()

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("NativeAd", "failed: ${error.message}")
        val maxAds = adManager.applovinMaxAds
        // No fallback when MAX has no native id or the activity is finishing, so nothing loads
        // into a view that is going away.
        if (maxAds.adModel?.nativeAd == null || activity.isFinishing) return
        // The listener is set again on each failure, replacing whichever was set before.
        maxAds.nativeAdLoader.setNativeAdListener(NativeAdViewListener(maxAdRef, maxAds, container))
        maxAds.nativeAdLoader.loadAd()
    }
}
