// Stand-in for the AdMob SDK's initialization types (com.google.android.gms.ads.initialization).
package com.google.android.gms.ads.initialization

/**
 * Empty here, while AdMob's status maps each adapter to its state.
 */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
