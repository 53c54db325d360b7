// Stand-in for the AppLovin SDK (com.applovin.sdk): no network.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    fun setMediationProvider(provider: String) {}

    fun initializeSdk(listener: SdkInitializationListener?) {
        // Calls back at once and synchronously, unlike AppLovin, which initializes in the
        // background first.
        listener?.onSdkInitialized(AppLovinSdkConfiguration())
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    companion object {
        private val sdk = AppLovinSdk()
        fun getInstance(context: Context) = sdk
    }
}

class AppLovinSdkConfiguration
