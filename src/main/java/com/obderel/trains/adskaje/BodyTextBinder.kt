/*
 * Invoked as a function, writes the native ad's body text into a TextView taken from views.
 */
package com.obderel.trains.adskaje

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.yd

class BodyTextBinder(val views: yd, val nativeAd: NativeAd) : () -> Unit {
    override fun invoke() {
        (views.d as TextView).text = nativeAd.body
    }
}
