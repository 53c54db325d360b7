/*
 * Copies the native ad's body text into the small layout's body view; as a () -> Unit it fits
 * Utils.bindIfPresent.
 */
package com.obderel.trains.adskaje

import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.lx

class SmallBodyTextBinder(val views: lx, val nativeAd: NativeAd) : () -> Unit {

    override fun invoke() {

        (views.d as TextView).text = nativeAd.body

    }
}
