/*
 * Loads an AdMob app open ad for a given unit and reports whether one is usable. loadAd stores the
 * unit id, creates an AppOpenLoadCallback holding this object and the caller's callback, and
 * starts the load. isAdAvailable then checks appOpenAd and loadTimeMillis, both internal and so
 * writable from the same module. Every activity lifecycle callback here is empty.
 */
package com.obderel.trains.adskaje

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.obderel.trains.App

/** Holds the app open ad and receives the activity lifecycle callbacks. */
class AppOpenAds(private val app: App) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    // App open ad unit id
    private var adUnitId = ""
    internal var appOpenAd: AppOpenAd? = null
    private var appOpenLoader: AppOpenLoadCallback? = null
    internal var loadTimeMillis = 0L

    companion object {
        /**
         * The flag lives in the companion, so one value is shared by every instance.
         */
        internal var isShowingAd = false
    }

    // A loaded ad is usable for one hour
    fun isAdAvailable() = (
            appOpenAd != null
                    && System.currentTimeMillis() - loadTimeMillis < 3600000
            )

    /**
     * A null unitId becomes the text "null" through toString. Each call replaces the stored
     * loader, so only the latest one is kept.
     */
    fun loadAd(activity: Activity, unitId: String?, callback: (Boolean) -> Unit) {
        adUnitId = unitId.toString()
        val loader = AppOpenLoadCallback(this, activity, callback)
        appOpenLoader = loader
        AppOpenAd.load(app, adUnitId, AdRequest.Builder().build(), loader)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
