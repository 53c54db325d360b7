// Stand-in for AppLovin MAX's native ads (com.applovin.mediation.nativeAds).
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import stubs.AdStandIn

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdView(context: Context) : FrameLayout(context)

class MaxNativeAdLoader(private val adUnitId: String?, private val context: Context) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(l: MaxNativeAdListener?) { listener = l }

    fun loadAd() = AdStandIn.load({ listener?.onNativeAdLoaded(MaxNativeAdView(context), MaxAd()) },
        { listener?.onNativeAdLoadFailed(adUnitId.orEmpty(), MaxError(204, "No fill")) })

    /**
     * Does nothing here, whereas MAX releases the resources of the given native ad.
     */
    fun destroy(ad: MaxAd?) {}
}
