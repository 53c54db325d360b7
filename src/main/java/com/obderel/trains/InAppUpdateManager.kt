package com.obderel.trains

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import com.applovin.exoplayer2.a.t
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.i
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.internal.a0
import com.obderel.trains.addonsmcpe.R

class InAppUpdateManager(activity: Activity) : com.google.android.play.core.install.b {
    lateinit var appUpdateManager: com.google.android.play.core.appupdate.b
    val snackbarDuration = 500
    var activity: Activity = activity
    var lastInstallStatus: Int = 0

    init {
        // Lazily creates the shared update component, then takes the update manager from it
        val component = synchronized(com.google.android.play.core.appupdate.d::class.java) {
            if (com.google.android.play.core.appupdate.d.c_3 == null) {
                val applicationContext: Context? = activity.applicationContext
                com.google.android.play.core.appupdate.d.c_3 =
                        com.google.android.datatransport.runtime.scheduling.jobscheduling.j(i(applicationContext ?: activity))
            }
            com.google.android.play.core.appupdate.d.c_3
        }
        appUpdateManager = (component.i as a0).zza() as com.google.android.play.core.appupdate.b
        val appUpdateInfoTask: com.google.android.play.core.tasks.p = appUpdateManager.b()
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.b(com.google.android.play.core.tasks.e.a,
                t(fun(appUpdateInfo: com.google.android.play.core.appupdate.a): Unit {
                    LRE(appUpdateInfo)
                }, 3)
        )
        // Registers a listener.
        appUpdateManager.c(this)
    }

    override fun a(state: InstallState) {
        if (state.c() == 11) { // InstallStatus.DOWNLOADED => 11
            // Only show the SnackBar if the update has been downloaded.
            showUpdateSnackbar()
        }
    }

    private fun LRE(appUpdateInfo: com.google.android.play.core.appupdate.a) {
        if (appUpdateInfo.a != 2) return
        // The higher the level, the fewer stale days are needed before an update is started
        when (appUpdateInfo.d) {
            // Staleness is ignored at this level, and only type 1 is tried.
            5 -> {
                if (appUpdateInfo.a(1)) {
                    startUpdate(appUpdateInfo, 1)
                }
            }
            4 -> {
                when {
                    (appUpdateInfo.c_3 ?: 0) >= 5 && appUpdateInfo.a(1) -> {
                        startUpdate(appUpdateInfo, 1)
                    }
                    (appUpdateInfo.c_3 ?: 0) >= 3 && appUpdateInfo.a(0) -> {
                        startUpdate(appUpdateInfo, 0)
                    }
                }
            }
            3 -> {
                when {
                    (appUpdateInfo.c_3 ?: 0) >= 30 && appUpdateInfo.a(1) -> {
                        startUpdate(appUpdateInfo, 1)
                    }
                    (appUpdateInfo.c_3 ?: 0) >= 15 && appUpdateInfo.a(0) -> {
                        startUpdate(appUpdateInfo, 0)
                    }
                }
            }
            2 -> {
                when {
                    (appUpdateInfo.c_3 ?: 0) >= 90 && appUpdateInfo.a(1) -> {
                        startUpdate(appUpdateInfo, 1)
                    }
                    (appUpdateInfo.c_3 ?: 0) >= 30 && appUpdateInfo.a(0) -> {
                        startUpdate(appUpdateInfo, 0)
                    }
                }
            }
            // Starts type 0 regardless of staleness.
            1 -> {
                startUpdate(appUpdateInfo, 0)
            }
        }
    }

    private fun startUpdate(appUpdateInfo: com.google.android.play.core.appupdate.a, updateType: Int) {
        appUpdateManager.d(
                appUpdateInfo,
                updateType, activity, snackbarDuration
        )
        // Records the update type last requested.
        lastInstallStatus = updateType
    }

    /**
     * Displays the snackbar notification and call to action.
     */
    fun showUpdateSnackbar() {
        // The activity must contain this view, because Snackbar.make throws when it has no view to
        // attach to.
        val rootView = activity.findViewById<View>(R.id.activity_main_layout)
        val snackbar =
                Snackbar.make(
                        rootView,
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE
                )

        val restartListener: View.OnClickListener =
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        appUpdateManager.a()
                    }
                }
        snackbar.setAction("RESTART", restartListener)
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()
    }

}
