/*
 * When invoked, copies the native ad's advertiser text into the TextView held in textView.b.
 */
package com.obderel.trains.adskaje

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.yd

class AdvertiserBinder(private val textView: yd, private val nativeAd: NativeAd) :
    Function0<Unit> {
    override fun invoke() {
        (textView.b as TextView).text = nativeAd.advertiser
    }
}
