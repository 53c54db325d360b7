/*
 * Copies the native ad's advertiser into the small layout's advertiser view; as a () -> Unit it
 * fits Utils.bindIfPresent.
 */
package com.obderel.trains.adskaje

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.lx

class SmallAdvertiserBinder(val views: lx, val nativeAd: NativeAd) : () -> Unit {
    override fun invoke() {
        (views.b as TextView).text = nativeAd.advertiser
    }
}
