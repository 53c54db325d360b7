/*
 * Exercises the ads manager from the dependency graph inside a Robolectric SearchActivitykaje
 * host. AdStandIn counts shows and records load requests, and its fill and reward flags decide
 * each outcome. The tests cover the interstitial's click interval and the backup network the ad
 * rule names for interstitial and rewarded ads. They also cover the app-open ad showing only once,
 * and a native ad bound into the medium template.
 */
package com.obderel.trains

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.impl.mediation.debugger.ui.a.i
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.lx
import com.google.android.gms.internal.ads.yd
import com.obderel.trains.adskaje.AdsManager
import com.obderel.trains.model.AdModel
import com.obderel.trains.model.AdRule
import com.obderel.trains.util.AppPreferences
import com.obderel.trains.view.SearchActivitykaje
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubs.AdStandIn

class AdsTest : AppTest() {
    private val host by lazy { Robolectric.buildActivity(SearchActivitykaje::class.java).setup().get() }
    private val ads by lazy { koin<AdsManager>() }
    /**
     * One model per network, each with as many ad ids as these tests need for it.
     */
    private val models = listOf(
        AdModel("AdMob", "admob-i", "admob-r", "admob-n", "admob-o"), AdModel("Fan", "fan-i"), AdModel("Unity", "unity-i", "unity-r"),
        AdModel("IronSource", "iron-i", "iron-r"), AdModel("ApplovinMax", "max-i", "max-r", "max-n")
    )

    /**
     * Stores the rule that the calls after it run under.
     */
    private fun rule(rule: AdRule) = koin<AppPreferences>().saveAdRule(rule)

    /**
     * commit writes the click count synchronously, so it is in place before showInterstitial reads
     * it. Returns how many shows the call added, 1 or 0.
     */
    private fun interstitialAt(clicks: Int): Int {
        koin<AppPreferences>().sharedPreferences.edit().putInt("CLICK_COUNT", clicks).commit()
        val shows = AdStandIn.shows
        var result: Boolean? = null
        ads.showInterstitial(host, host.supportFragmentManager) { result = it }
        // The callback must have run before showInterstitial returned, with false, whether or not
        // an ad was shown.
        assertEquals(false, result)
        return AdStandIn.shows - shows
    }

    @Test
    fun interstitialShowsOnMultiplesOfTheRuleInterval() {
        ads.setAdModels(models)
        AdStandIn.fill = true
        ads.loadInterstitial()
        // With the default rule, counts 0 and 10 show an interstitial and counts 1 and 9 do not,
        // which is every tenth click.
        assertEquals(listOf(1, 0, 0, 1), listOf(0, 1, 9, 10).map(::interstitialAt))
        rule(AdRule(interval = 3))
        // With interval 3, counts 3 and 6 show and 4 does not.
        assertEquals(listOf(1, 0, 1), listOf(3, 4, 6).map(::interstitialAt))
    }

    @Test
    fun interstitialFallsBackToEachBackupNetwork() {
        ads.setAdModels(models)
        AdStandIn.fill = true
        // Each backup name is paired with the package prefix its network's load request must start
        // with.
        for ((backup, sdk) in listOf("Fan" to "com.facebook", "Unity" to "com.unity3d", "IronSource" to "com.ironsource", "ApplovinMax" to "com.applovin")) {
            rule(AdRule(interstitialBackup = backup))
            // At count 0 an interstitial is due; the call must show once, and its last load must
            // go to the backup network.
            assertEquals(backup, 1, interstitialAt(0))
            assertTrue(backup, AdStandIn.loads.last().startsWith(sdk))
        }
        // With the backup set to None, the same call shows nothing.
        rule(AdRule(interstitialBackup = "None"))
        assertEquals(0, interstitialAt(0))
    }

    @Test
    fun rewardedAdMobAdReportsTheEarnedReward() {
        AdStandIn.fill = true
        AdStandIn.reward = true
        var result: Pair<Boolean, Boolean>? = null
        ads.loadRewardedAd(host, host.supportFragmentManager) { earned, failed -> result = earned to failed }
        assertEquals(true to false, result)
    }

    @Test
    fun rewardedLoadFailureFallsBackToTheRuleBackup() {
        ads.setAdModels(models)
        // Fill stays off, so exactly two loads happen, the last to the backup network, and the
        // result is earned false, failed true.
        for ((backup, sdk) in listOf("Unity" to "com.unity3d", "IronSource" to "com.ironsource", "ApplovinMax" to "com.applovin")) {
            rule(AdRule(rewardBackup = backup))
            // Cleared each round so the size counts only this call's loads.
            AdStandIn.loads.clear()
            var result: Pair<Boolean, Boolean>? = null
            ads.loadRewardedAd(host, host.supportFragmentManager) { earned, failed -> result = earned to failed }
            assertEquals(backup, 2, AdStandIn.loads.size)
            assertTrue(backup, AdStandIn.loads.last().startsWith(sdk))
            assertEquals(backup, false to true, result)
        }
    }

    @Test
    fun appOpenAdShowsOnceAndNotOverAnother() {
        AdStandIn.fill = true
        val results = mutableListOf<Boolean>()
        // With fill on, the ad loads and shows at once, and the callback receives false.
        ads.appOpenAds.loadAd(host, "admob-o") { results += it }
        assertEquals(1, AdStandIn.shows)
        assertEquals(listOf(false), results)
        // isShowingAd is shared state on AppOpenAds. While it is true a second load must not show,
        // and it is reset so later tests start clean.
        com.obderel.trains.adskaje.AppOpenAds.isShowingAd = true
        ads.appOpenAds.loadAd(host, "admob-o") { results += it }
        com.obderel.trains.adskaje.AppOpenAds.isShowingAd = false
        assertEquals(1, AdStandIn.shows)
    }

    @Test
    fun nativeAdBindsIntoTheMediumTemplate() {
        // Builds the medium template and the listener from one inflater. The assertions below fix
        // which template views receive the headline, the body and the call-to-action.
        val inflater = LayoutInflater.from(host)
        val container = FrameLayout(host)
        val medium = yd.a(inflater, null)
        val listener = i(ads, container, medium, lx.a(inflater))
        listener.onNativeAdLoaded(NativeAd(headline = "Castle ad", body = "Build a castle", callToAction = "Install"))
        assertSame(medium.a, container.getChildAt(0))
        assertEquals("Castle ad", (medium.g as TextView).text.toString())
        assertEquals("Build a castle", (medium.d as TextView).text.toString())
        assertEquals("Install", medium.e.text.toString())
        // A second ad with only a headline must not add a child and must hide the view that held
        // the body. It also becomes the manager's currentNativeAd.
        listener.onNativeAdLoaded(NativeAd(headline = "Next ad"))
        assertEquals(1, container.childCount)
        assertEquals(android.view.View.GONE, medium.d.visibility)
        assertEquals("Next ad", ads.currentNativeAd?.headline)
    }
}
