/*
 * Invoked as a function, writes the native ad's store name into a TextView held by views.
 */
package com.obderel.trains.adskaje

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.yd

class StoreBinder(val views: yd, val nativeAd: NativeAd) : () -> Unit {
    override fun invoke() {
        (views.k as TextView).text = nativeAd.store

    }
}
