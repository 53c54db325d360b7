/*
 * Invoked as a function, sets a RatingBar from views to the ad's star rating; a null rating
 * throws.
 */
package com.obderel.trains.adskaje

import android.widget.RatingBar
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.yd

class RatingBinder(val views: yd, val nativeAd: NativeAd) : () -> Unit {
    override fun invoke() {
        (views.j as RatingBar).rating = nativeAd.starRating!!.toFloat()

    }
}
