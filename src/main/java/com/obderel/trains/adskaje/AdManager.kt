/*
 * Shared AppLovin MAX state, created once by the dependency modules.
 */
package com.obderel.trains.adskaje

import android.content.Context
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.obderel.trains.model.AdModel

/** Holds the AppLovin MAX model, the current interstitial and the native ad loader. */
class AdManager(private val context: Context) {
    var adModel: AdModel? = null
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var interstitialAd: MaxInterstitialAd
    /**
     * Built on first access with the native id current then; a later adModel change does not
     * rebuild the loader.
     */
    val nativeAdLoader: MaxNativeAdLoader by lazy { MaxNativeAdLoader(adModel?.nativeAd, context) }
}
