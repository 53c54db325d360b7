/*
 * Puts a freshly loaded native ad view into the container of frameHolder, replacing the
 * container's previous children. adRef is shared with the caller and holds the ad now on screen.
 * Each load destroys that ad through manager's native ad loader before recording the new one.
 * Failed loads and clicks change nothing, so an earlier ad stays shown.
 */
package com.obderel.trains.adskaje

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlin.jvm.internal.Ref

class NativeAdLoadListener(
    val adRef: Ref.ObjectRef<MaxAd>,
    val manager: AdManager,
    val frameHolder: AdContainerHolder
) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // Cleanup any pre-existing native ad to prevent memory leaks.
        if (adRef.element != null) {
            manager.nativeAdLoader.destroy(adRef.element)
        }

        // Save ad for cleanup.
        adRef.element = ad

        val container = frameHolder.container
        // Add ad view to view.
        container.removeAllViews()

        container.addView(nativeAdView)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onNativeAdClicked(ad: MaxAd) {

    }
}
