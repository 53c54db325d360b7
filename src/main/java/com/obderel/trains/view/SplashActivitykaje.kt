/*
 * Shows a full-screen splash and then opens MainActivity. Once the activity starts, a coroutine
 * asks the repository whether it is ready. Only if it is ready does it load ad models into
 * AdsManager, wait four seconds and call finishLoading. In both cases MainActivity is then started
 * and the splash finished, so a failed check still leads to the main screen.
 */
package com.obderel.trains.view

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.adskaje.AdsManager
import com.obderel.trains.viewmodelkaje.SplashViewModel
import kotlinx.coroutines.delay
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Objects

class SplashActivitykaje : AppCompatActivity() {

    private val viewModelLazy: SplashViewModel by viewModel()

    private val adServiceLazy by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AdsManager>()
    }

    private val splashViewModel get() = viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated root is cast to RelativeLayout, so the layout's root must be of that type
        // or the cast throws.
        val binding = Objects.requireNonNull(
            layoutInflater.inflate(R.layout.activity_splash_screen, null, false), "rootView"
        ) as RelativeLayout
        setContentView(binding)

        // launchWhenStarted suspends the block while the activity is below STARTED, so these steps
        // pause if the splash goes to the background.
        lifecycleScope.launchWhenStarted {
            val internetConnected = splashViewModel.repository.checkReady()
            if (internetConnected) {
                adServiceLazy.setAdModels(splashViewModel.repository.loadAdModels())
                // This wait runs only on the ready path, and keeps the splash on screen before
                // finishLoading is called.
                delay(4000)
                splashViewModel.repository.finishLoading()
            }
            runOnUiThread { OpenMainActivityAction()(internetConnected) }
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    private inner class OpenMainActivityAction : Function1<Boolean, Unit> {
        override fun invoke(ready: Boolean) {
            startActivity(
                Intent(
                    this@SplashActivitykaje,
                    MainActivity::class.java
                )
            )
            // Finishing takes the splash off the back stack, so pressing back in MainActivity does
            // not return here.
            finish()
        }
    }
}
