/*
 * Shows the native ad's icon drawable in the small layout; when there is no icon the image is
 * cleared with null.
 */
package com.obderel.trains.adskaje

import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.lx

class SmallIconBinder(val views: lx, val nativeAd: NativeAd) : () -> Unit {
    override fun invoke() {
        (views.c as ImageView).setImageDrawable(nativeAd.icon?.drawable)
    }
}
