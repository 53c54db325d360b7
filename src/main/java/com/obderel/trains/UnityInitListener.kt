/*
 * Receives the Unity Mediation initialization result and only logs success or failure at debug
 * level. The error and message are not logged.
 */
package com.obderel.trains

import android.util.Log
import com.unity3d.mediation.IInitializationListener
import com.unity3d.mediation.errors.SdkInitializationError

class UnityInitListener : IInitializationListener {
    override fun onInitializationComplete() {
        Log.d("UnityMediation","compleate")
    }

    override fun onInitializationFailed(error: SdkInitializationError?, message: String?) {
        Log.d("UnityMediation","failed")
    }
}
