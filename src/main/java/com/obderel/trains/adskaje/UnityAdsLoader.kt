/*
 * Shared holder for the Unity ad model, created once and injected.
 */
package com.obderel.trains.adskaje

import com.obderel.trains.model.AdModel

/** Holds the Unity model; the ads are made where they are shown. */
class UnityAdsLoader {
    var adModel: AdModel? = null
}
