package com.obderel.trains.adskaje

import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.common.api.internal.c
import kotlin.jvm.internal.Ref

/**
 * Places each loaded native ad into the holder's FrameLayout, replacing the previous one.
 */
class NativeAdLoadListener(
    val adRef: Ref.ObjectRef<MaxAd>,
    val manager: AdManager,
    val frameHolder: c
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // Cleanup any pre-existing native ad to prevent memory leaks.
        if (adRef.element != null) {
            manager.nativeAdLoader.destroy(adRef.element)
        }

        // Save ad for cleanup.
        adRef.element = ad

        // Throws if the holder's view is not a FrameLayout.
        val container = frameHolder.d as FrameLayout
        // Add ad view to view.
        container.removeAllViews()

        // Only the newest ad view stays in the container after removeAllViews.
        container.addView(nativeAdView)
    }

    /**
     * A failed load leaves any previous ad and its view in place.
     */
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onNativeAdClicked(ad: MaxAd) {

    }
}
