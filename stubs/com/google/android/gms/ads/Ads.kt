// Stand-in for the AdMob SDK (com.google.android.gms.ads): no network; fills only when a test says so.
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import stubs.AdStandIn

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        // Reports completion at once with an empty status, unlike AdMob, which calls back after
        // its adapters have started.
        listener?.onInitializationComplete(InitializationStatus())
    }
}

class AdRequest private constructor() {
    class Builder {
        /**
         * Drops the extras bundle, which AdMob passes on to the named mediation adapter.
         */
        fun addNetworkExtrasBundle(adapterClass: Class<*>, extras: Bundle) = this
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

internal fun noFill() = LoadAdError(3, "No fill.")

open class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

internal fun FullScreenContentCallback?.standInShow(rewarded: () -> Unit = {}) = AdStandIn.show(
    { this?.onAdShowedFullScreenContent() }, rewarded,
    { this?.onAdDismissedFullScreenContent() },
    { this?.onAdFailedToShowFullScreenContent(AdError(0, "Show failed")) })

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdLoaded() {}
}

class AdLoader private constructor(private val onLoaded: NativeAd.OnNativeAdLoadedListener?, private val listener: AdListener?) {
    fun loadAd(request: AdRequest) = AdStandIn.load({
        onLoaded?.onNativeAdLoaded(NativeAd(headline = "Stand-in ad"))
        listener?.onAdLoaded()
    }, { listener?.onAdFailedToLoad(noFill()) })

    class Builder(context: Context, adUnitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null
        fun forNativeAd(l: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = l }
        // The options are ignored here, so settings such as video options have no effect.
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun withAdListener(l: AdListener) = apply { listener = l }
        fun build() = AdLoader(onLoaded, listener)
    }
}

class VideoOptions private constructor() {
    class Builder {
        fun build() = VideoOptions()
    }
}

class VideoController {
    var videoLifecycleCallbacks: VideoLifecycleCallbacks? = null

    abstract class VideoLifecycleCallbacks {
        open fun onVideoEnd() {}
    }
}

class MediaContent(
    private val video: Boolean = false,
    val aspectRatio: Float = 0f,
    val duration: Float = 0f,
    val videoController: VideoController? = null
) {
    fun hasVideoContent() = video
}
