/*
 * Puts the native ad's call-to-action text on the small layout's button; as a () -> Unit it fits
 * Utils.bindIfPresent.
 */
package com.obderel.trains.adskaje

import android.widget.Button
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.lx

class SmallCallToActionBinder(val views: lx, val nativeAd: NativeAd) : () -> Unit {
    override fun invoke() {
        (views.e as Button).text = nativeAd.callToAction
    }
}
