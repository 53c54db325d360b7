/*
 * Global switch, exposed to Java callers as a plain static field.
 */
package com.obderel.trains.adskaje

/** Native ads are requested as native banners when this is set. */
object NativeAdSettings {
    @JvmField
    var nativeBanner = false
}
