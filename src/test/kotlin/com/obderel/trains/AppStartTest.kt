/*
 * Starts the app from the splash screen against the API server and checks what it leaves behind.
 * With the right key, the served ad models and rule are loaded and the request carried a Bearer
 * header. With a refused key or a closed port, no ad model or rule is set, yet MainActivity still
 * opens.
 */
package com.obderel.trains

import android.content.Intent
import com.obderel.trains.adskaje.AdsManager
import com.obderel.trains.model.AdRule
import com.obderel.trains.util.AppPreferences
import com.obderel.trains.view.MainActivity
import com.obderel.trains.view.SplashActivitykaje
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

class AppStartTest : AppTest() {
    /**
     * Waits up to 20 s for the splash to start the next activity, which must be MainActivity, with
     * the splash finishing.
     */
    private fun splashToMain(): Intent {
        val splash = Robolectric.buildActivity(SplashActivitykaje::class.java).setup().get()
        val next = AppHarness.await(20000) { shadowOf(splash).nextStartedActivity }
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return next
    }

    @Test
    fun splashLoadsServedAdModelsAndRuleThenOpensMain() {
        splashToMain()
        val ads = koin<AdsManager>()
        assertEquals("admob-native", ads.adModel?.nativeAd)
        assertEquals("fan-interstitial", ads.fanAds.adModel?.interstitial)
        assertEquals("unity-rewarded", ads.unityAds.adModel?.rewarded)
        assertEquals("max-native", ads.applovinMaxAds.adModel?.nativeAd)
        assertEquals("ironsource-key", ads.ironSourceAds.adModel?.rewarded)
        assertEquals(AdRule(3, "Unity", "ApplovinMax"), koin<AppPreferences>().adRule())
        // The last request's Authorization header must be Bearer followed by the configured key
        // value.
        assertEquals("Bearer ${AppHarness.KEY_VALUE}", AppHarness.server.authorizations.last())
    }

    @Test
    fun refusedRequestIsTheAppsFailurePath() {
        // Runs after @Before, so it overrides the key for this test only.
        AppHarness.pointAt(keyValue = "wrong")
        splashToMain()
        assertEquals("Bearer wrong", AppHarness.server.authorizations.last())
        assertNull(koin<AdsManager>().adModel)
        assertNull(koin<AppPreferences>().adRule())
    }

    @Test
    fun serverDownStillOpensMain() {
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // connections are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        AppHarness.pointAt("http://127.0.0.1:$closedPort/")
        splashToMain()
        assertNull(koin<AdsManager>().adModel)
    }
}
