/*
 * Starts the ad SDKs and dependency injection once, when the application process is created.
 * Google Mobile Ads, Audience Network, Unity Mediation and AppLovin are initialized in that order,
 * and then Koin is started with five module lists through KoinStarter.
 */
package com.obderel.trains

import android.app.Application
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.injection.AppModules
import com.unity3d.mediation.InitializationConfiguration
import com.unity3d.mediation.UnityMediation
import org.koin.core.context.startKoin

class App : Application() {

    /**
     * These three functions are implemented in the native library that the companion init loads
     * when the class is first loaded.
     */
    external fun getSecretKeyName(): String
    external fun getSecretKeyValue(): String
    external fun getBaseUrl(): String

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this) {}
        AudienceNetworkAds.initialize(this)
        // Turns off Audience Network test mode, so live ads are requested.
        AdSettings.setTestMode(false)

        UnityMediation.initialize(
            InitializationConfiguration.builder()
                .setGameId(getString(R.string.unity)) // Required: The Unity gameID
                .setInitializationListener(UnityInitListener())
                .build()
        )
        // The mediation provider is set on the shared instance before initializeSdk is called on
        // it.
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.getInstance(this).initializeSdk {}

        val modules = listOf(
            AppModules.networkModule,
            AppModules.repositoryModule,
            AppModules.databaseModule,
            AppModules.useCaseModule,
            AppModules.viewModelModule
        )
        // Koin is started last, after every SDK call above has been made.
        startKoin(KoinStarter(this, modules))
    }

    companion object {
        const val FLAG_NONE = 0

        // Used to load the 'native-lib' library on application startup.
        init {
            System.loadLibrary("native-lib")
        }
    }
}
