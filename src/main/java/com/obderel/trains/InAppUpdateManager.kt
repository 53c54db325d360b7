package com.obderel.trains

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.obderel.trains.addonsmcpe.R

class InAppUpdateManager(
    activity: Activity,
    var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
) : InstallStateUpdatedListener {
    val snackbarDuration = 500
    var activity: Activity = activity
    var lastInstallStatus: Int = 0

    init {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    LRE(appUpdateInfo)
                }
        // Registers a listener.
        appUpdateManager.registerListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == 11) { // InstallStatus.DOWNLOADED => 11
            // Only show the SnackBar if the update has been downloaded.
            showUpdateSnackbar()
        }
    }

    private fun LRE(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() != 2) return
        // The higher the level, the fewer stale days are needed before an update is started
        when (appUpdateInfo.updatePriority()) {
            // Staleness is ignored at this level, and only type 1 is tried.
            5 -> {
                if (appUpdateInfo.isUpdateTypeAllowed(1)) {
                    startUpdate(appUpdateInfo, 1)
                }
            }
            4 -> {
                when {
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 5 && appUpdateInfo.isUpdateTypeAllowed(1) -> {
                        startUpdate(appUpdateInfo, 1)
                    }
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 3 && appUpdateInfo.isUpdateTypeAllowed(0) -> {
                        startUpdate(appUpdateInfo, 0)
                    }
                }
            }
            3 -> {
                when {
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 30 && appUpdateInfo.isUpdateTypeAllowed(1) -> {
                        startUpdate(appUpdateInfo, 1)
                    }
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 15 && appUpdateInfo.isUpdateTypeAllowed(0) -> {
                        startUpdate(appUpdateInfo, 0)
                    }
                }
            }
            2 -> {
                when {
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 90 && appUpdateInfo.isUpdateTypeAllowed(1) -> {
                        startUpdate(appUpdateInfo, 1)
                    }
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 30 && appUpdateInfo.isUpdateTypeAllowed(0) -> {
                        startUpdate(appUpdateInfo, 0)
                    }
                }
            }
            // Starts type 0 regardless of staleness, when the platform allows it.
            1 -> {
                if (appUpdateInfo.isUpdateTypeAllowed(0)) {
                    startUpdate(appUpdateInfo, 0)
                }
            }
        }
    }

    fun startUpdate(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        appUpdateManager.startUpdateFlowForResult(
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
                        appUpdateManager.completeUpdate()
                    }
                }
        snackbar.setAction("RESTART", restartListener)
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()
    }

}
