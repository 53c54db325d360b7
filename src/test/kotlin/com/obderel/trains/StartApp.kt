/*
 * Drives the app's launch path under Robolectric. The test sets up the splash activity and waits
 * through AppHarness.await until it has started another activity. It then builds that activity
 * from the captured intent and waits until its rv_item list holds at least one item, then prints
 * the texts of both screens.
 */
package com.obderel.trains

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.view.MainActivity
import com.obderel.trains.view.SplashActivitykaje
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer
import kotlin.system.exitProcess

/** Starts the app from its launcher under Robolectric and prints what the screens show (README: the start). */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivitykaje::class.java).setup().get()
        show("Splash", splash)
        val next = AppHarness.await(20000) { shadowOf(splash).nextStartedActivity }
        println("Splash finished: ${splash.isFinishing}, opens ${next.component?.className}")
        // Building from the captured intent hands the main screen whatever extras the splash
        // screen put into it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        AppHarness.await { main.findViewById<RecyclerView>(R.id.rv_item)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        show("Main", main)
    }

    private fun show(name: String, activity: AppCompatActivity) =
        println("== $name: " + AppHarness.texts(activity.window.decorView).joinToString(" | "))

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The local ApiServer is running before the test starts, and the exit code is 0 only
            // when every test passed.
            ApiServer.main(emptyArray())
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
