/*
 * Caches one Facebook interstitial for the current ad model, so loading and showing act on the
 * same instance.
 */
package com.obderel.trains.adskaje

import android.content.Context
import com.facebook.ads.InterstitialAd
import com.obderel.trains.model.AdModel

/** Holds the Facebook Audience Network model and its interstitial, made again when the model changes. */
class FanAdsManager(private val context: Context) {
    private var interstitialAd: InterstitialAd? = null

    var adModel: AdModel? = null
        set(value) {
            field = value
            // Dropping the cached ad makes the next interstitial() build one for the new placement
            // id.
            interstitialAd = null
        }

    /**
     * Creates and caches on first call; because toString is called on the nullable value, a null
     * model or id becomes the text "null" as the placement id.
     */
    fun interstitial(): InterstitialAd =
        interstitialAd ?: InterstitialAd(context, adModel?.interstitial.toString()).also { interstitialAd = it }
}
