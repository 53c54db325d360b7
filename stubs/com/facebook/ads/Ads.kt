// Stand-in for Facebook Audience Network (com.facebook.ads): no network; fills only when a test says so.
package com.facebook.ads

import android.content.Context
import stubs.AdStandIn

object AudienceNetworkAds {
    /**
     * Does nothing here, while Audience Network starts its SDK.
     */
    fun initialize(context: Context) {}
}

object AdSettings {
    /**
     * Ignored here; in Audience Network the flag switches requests to test ads.
     */
    fun setTestMode(testMode: Boolean) {}
}

interface Ad

class AdError(val errorCode: Int, val errorMessage: String)

interface InterstitialAdListener {
    fun onAdLoaded(ad: Ad)
    fun onError(ad: Ad, adError: AdError)
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
}

class InterstitialAd(context: Context, placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null

    fun buildLoadAdConfig() = InterstitialAdLoadConfigBuilder()

    fun loadAd(config: InterstitialLoadAdConfig) {
        listener = config.listener
        AdStandIn.load({ listener?.onAdLoaded(this) }, { listener?.onError(this, AdError(1001, "No fill")) })
    }

    fun show() = AdStandIn.show({ listener?.onInterstitialDisplayed(this) }, {},
        { listener?.onInterstitialDismissed(this) }, { listener?.onError(this, AdError(2001, "Show failed")) })

    class InterstitialLoadAdConfig(internal val listener: InterstitialAdListener?)

    class InterstitialAdLoadConfigBuilder {
        private var listener: InterstitialAdListener? = null
        fun withAdListener(l: InterstitialAdListener) = apply { listener = l }
        fun build() = InterstitialLoadAdConfig(listener)
    }
}
