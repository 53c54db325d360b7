/*
 * Shows a loaded native ad view in the given FrameLayout, replacing whatever it held. adRef is
 * shared with the caller and keeps the ad currently displayed. Each new load destroys that ad
 * through manager's native ad loader before storing the new one. Load failures and clicks are
 * ignored, leaving any earlier ad in place.
 */
package com.obderel.trains.adskaje

import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import kotlin.jvm.internal.Ref

class NativeAdViewListener(
    val adRef: Ref.ObjectRef<MaxAd>,
    val manager: AdManager,
    val layout: FrameLayout
) :
    MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        // Cleanup any pre-existing native ad to prevent memory leaks.
        if (adRef.element != null) {
            manager.nativeAdLoader.destroy(adRef.element)
        }

        // Save ad for cleanup.
        adRef.element = ad

        // Add ad view to view.
        layout.removeAllViews()
        layout.addView(nativeAdView)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onNativeAdClicked(ad: MaxAd) {

    }
}
