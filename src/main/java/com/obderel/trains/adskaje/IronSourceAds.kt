/*
 * Shared holder for the IronSource ad model, created once and injected.
 */
package com.obderel.trains.adskaje

import com.obderel.trains.model.AdModel

/** Holds the IronSource model; IronSource itself is static. */
class IronSourceAds {
    var adModel: AdModel? = null
}
