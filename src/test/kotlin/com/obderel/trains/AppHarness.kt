/*
 * Helpers shared by all app tests. They provide one ApiServer for the whole run and system
 * properties that give the app its API base URL and key. They also provide a polling wait on
 * Robolectric's main looper, a dialog-button press, and a collector for visible texts. AppTest
 * stops Koin after each test, so every test builds the app's dependency graph again.
 */
package com.obderel.trains

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer
import java.io.File
import java.time.Duration

/** The stand-in API server for the whole run, and the settings that point native-lib at it. */
object AppHarness {
    const val KEY_NAME = "X-Test-Key"
    const val KEY_VALUE = "test-secret"
    /**
     * Lazy, so the server starts on first use and is then shared by every test.
     */
    val server by lazy { ApiServer(File("stubs/server/catalogue.json"), 0, KEY_NAME, KEY_VALUE) }

    /**
     * Must run before the app reads these properties; the defaults give the working server and
     * key.
     */
    fun pointAt(baseUrl: String = server.baseUrl, keyValue: String = KEY_VALUE) {
        System.setProperty("api.base.url", baseUrl)
        System.setProperty("api.key.name", KEY_NAME)
        System.setProperty("api.key.value", keyValue)
    }

    /** Runs the main looper (its clock too) until [probe] gives a value. */
    fun <T> await(timeoutMs: Long = 15000, probe: () -> T?): T {
        // The timeout counts real time, while each round also moves the looper clock forward 100
        // ms so delayed posts run.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            // Checked after the probe, so a value ready in the last round still wins; otherwise it
            // throws IllegalStateException "timed out".
            check(System.currentTimeMillis() < end) { "timed out" }
            // Gives work on other threads real time before the next round.
            Thread.sleep(20)
        }
    }

    fun pressDialogButton(which: Int) {
        // Idle first so a dialog posted by the previous click is already showing.
        shadowOf(Looper.getMainLooper()).idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
        // Idle again so the click's handlers have run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(view: View): List<String> = when {
        // Hidden and gone views are skipped with all their children, and blank texts are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Every app test starts from the app's own App, against the stand-in server, with the ad stand-ins at "no fill". */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner::class)
abstract class AppTest {
    @org.junit.Before
    fun pointAtServer() {
        AppHarness.pointAt()
        stubs.AdStandIn.reset()
    }

    @org.junit.After
    fun stopApp() = org.koin.core.context.stopKoin()

    inline fun <reified T : Any> koin(): T = org.koin.core.context.GlobalContext.get().get()

    val app get() = org.robolectric.RuntimeEnvironment.getApplication()
}
