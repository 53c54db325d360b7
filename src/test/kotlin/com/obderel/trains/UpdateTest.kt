/*
 * Tests InAppUpdateManager against Play Core's FakeAppUpdateManager on a Robolectric main screen.
 * It checks which flow the manager starts for a given priority and staleness, the restart snackbar
 * after a flexible download, the restart of an immediate update on resume, and the release of its
 * install listeners on destroy. CountingFake records the flow types started and the listeners
 * still registered, since the fake itself does not expose them.
 */
package com.obderel.trains

import android.app.Activity
import android.widget.TextView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.obderel.trains.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class UpdateTest : AppTest() {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own MainActivity, set
     * up on first use.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }

    class CountingFake(context: android.content.Context) : FakeAppUpdateManager(context) {
        val started = mutableListOf<Int>()

        /**
         * Records the type before delegating, so a restarted flow appears as a second entry.
         */
        override fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
            started += type
            return super.startUpdateFlowForResult(info, type, activity, requestCode)
        }

        val listeners = mutableSetOf<InstallStateUpdatedListener>()
        /**
         * listeners holds only what is registered now, so an empty set means everything was
         * unregistered.
         */
        override fun registerListener(listener: InstallStateUpdatedListener) = super.registerListener(listener).also { listeners += listener }
        override fun unregisterListener(listener: InstallStateUpdatedListener) = super.unregisterListener(listener).also { listeners -= listener }
    }

    /**
     * With no allowed types there is no update; otherwise each type is offered as available at
     * version code 2. For example, fake(4, 3, FLEXIBLE) is a flexible update at priority 4 that is
     * 3 days stale.
     */
    private fun fake(priority: Int, staleDays: Int?, vararg allowed: Int) = CountingFake(app).apply {
        if (allowed.isEmpty()) setUpdateNotAvailable() else allowed.forEach { setUpdateAvailable(2, it) }
        setUpdatePriority(priority)
        setClientVersionStalenessDays(staleDays)
    }

    /**
     * Reads the outcome from what the fake shows once the manager exists: the immediate flow means
     * IMMEDIATE, a confirmation dialog means FLEXIBLE, and neither means null.
     */
    private fun chosen(manager: FakeAppUpdateManager): Int? {
        InAppUpdateManager(controller.get(), manager)
        AppHarness.await { true }
        return when {
            manager.isImmediateFlowVisible -> AppUpdateType.IMMEDIATE
            manager.isConfirmationDialogVisible -> AppUpdateType.FLEXIBLE
            else -> null
        }
    }

    @Test
    fun priorityAndStalenessPickTheUpdateType() {
        val immediate = AppUpdateType.IMMEDIATE
        val flexible = AppUpdateType.FLEXIBLE
        // Per the labels, priority 5 wants immediate at once and 1 takes flexible at once, while 4
        // to 2 need enough stale days; for example, priority 2 expects flexible at 30 days and
        // nothing at 29.
        val cases = listOf(
            Triple(fake(5, null, immediate), immediate, "5: immediate at once"),
            Triple(fake(5, null, flexible), null, "5: immediate only"),
            Triple(fake(4, 5, immediate), immediate, "4: immediate from 5 days"),
            Triple(fake(4, 3, flexible), flexible, "4: flexible from 3 days"),
            Triple(fake(4, 2, flexible), null, "4: nothing before 3 days"),
            Triple(fake(3, 30, immediate), immediate, "3: immediate from 30 days"),
            Triple(fake(3, 15, flexible), flexible, "3: flexible from 15 days"),
            Triple(fake(2, 90, immediate), immediate, "2: immediate from 90 days"),
            Triple(fake(2, 30, flexible), flexible, "2: flexible from 30 days"),
            Triple(fake(2, 29, flexible), null, "2: nothing before 30 days"),
            Triple(fake(1, null, flexible), flexible, "1: flexible at once"),
            Triple(fake(5, null), null, "no update available")
        )
        for ((manager, type, case) in cases) assertEquals(case, type, chosen(manager))
    }

    @Test
    fun downloadedUpdateShowsTheSnackbarWhoseRestartCompletesIt() {
        val manager = fake(1, null, AppUpdateType.FLEXIBLE)
        chosen(manager)
        // Accepting, starting and completing the download should make the manager offer RESTART in
        // a snackbar.
        manager.userAcceptsUpdate()
        manager.downloadStarts()
        manager.downloadCompletes()
        val view = AppHarness.await { AppHarness.texts(controller.get().window.decorView).takeIf { "RESTART" in it } }
        assertTrue(view.contains("An update has just been downloaded."))
        controller.get().window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        assertTrue(manager.isInstallSplashScreenVisible)
    }

    @Test
    fun resumeContinuesAnImmediateUpdateInProgress() {
        val manager = fake(5, null, AppUpdateType.IMMEDIATE)
        val main = controller.get()
        main.inAppUpdateManager = InAppUpdateManager(main, manager)
        AppHarness.await { manager.started.takeIf { it.isNotEmpty() } }
        manager.userAcceptsUpdate()
        manager.downloadStarts()
        // A pause and resume during the download should start the immediate flow again, hence the
        // two IMMEDIATE entries.
        controller.pause().resume()
        assertEquals(listOf(AppUpdateType.IMMEDIATE, AppUpdateType.IMMEDIATE), AppHarness.await { manager.started.takeIf { it.size == 2 } })
    }

    @Test
    fun destroyedMainScreenLeavesTheUpdateManager() {
        val manager = fake(1, null)
        controller.get().inAppUpdateManager = InAppUpdateManager(controller.get(), manager)
        // Destroying the screen should unregister every listener the manager registered.
        controller.destroy()
        assertTrue(manager.listeners.isEmpty())
    }
}
