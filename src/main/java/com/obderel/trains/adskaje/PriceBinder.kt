/*
 * Invoked as a function, writes the native ad's price text into a TextView held by views.
 */
package com.obderel.trains.adskaje

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.yd

class PriceBinder(val views: yd, val nativeAd: NativeAd) : () -> Unit {
    override fun invoke() {
        (views.i as TextView).text = nativeAd.price
    }
}
