/*
 * Asks Google Play whether an app update is available and starts an immediate or flexible update
 * flow. The choice depends on the update's priority and on how many days the installed version has
 * been stale. Building the object both requests the update info and registers it as the
 * install-state listener, so creating it is enough to start the check. When a flexible download
 * finishes, onStateUpdate shows an indefinite snackbar whose button calls completeUpdate to
 * install it.
 */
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
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.obderel.trains.addonsmcpe.R

class InAppUpdateManager(
    activity: Activity,
    var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
) : InstallStateUpdatedListener {
    /**
     * The result of the update flow is delivered to the activity under this request code.
     */
    val updateRequestCode = 500
    /**
     * This can be reassigned; the update flow and the snackbar use whichever activity is set when
     * they run.
     */
    var activity: Activity = activity
    /**
     * Holds FLEXIBLE until startUpdate records the type of the flow it actually started.
     */
    var lastUpdateType: Int = AppUpdateType.FLEXIBLE

    init {
        // No failure listener is attached, so if the info request fails, no update is started.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    onUpdateInfo(appUpdateInfo)
                }
        // Registers a listener.
        appUpdateManager.registerListener(this)
    }

    override fun onStateUpdate(state: InstallState) {
        // Other install statuses, such as downloading or installing, are ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Only show the SnackBar if the update has been downloaded.
            showUpdateSnackbar()
        }
    }

    private fun onUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // Returns unless an update is available. After that, a priority of 0 or above 5 matches no
        // branch below and starts nothing.
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return
        // The higher the level, the fewer stale days are needed before an update is started
        when (appUpdateInfo.updatePriority()) {
            // Staleness is ignored at this level, and only the immediate type is tried.
            5 -> {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                }
            }
            // Example: with priority 4 and 4 stale days, the 5-day immediate check fails and the
            // 3-day flexible check passes, so a flexible update starts. A null staleness counts as
            // 0 days, so nothing starts.
            4 -> {
                when {
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 5 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    }
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 3 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                        startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    }
                }
            }
            // The immediate branch is tried first, so at 40 stale days only an immediate update
            // starts. If immediate is not allowed, the check falls through to flexible at 15 days
            // or more.
            3 -> {
                when {
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 30 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    }
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 15 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                        startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    }
                }
            }
            // With thresholds of 90 and 30 days, a version that is stale for fewer than 30 days
            // gets no update at this priority.
            2 -> {
                when {
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 90 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                        startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
                    }
                    (appUpdateInfo.clientVersionStalenessDays() ?: 0) >= 30 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                        startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                    }
                }
            }
            // Starts the flexible type regardless of staleness, when the platform allows it.
            1 -> {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    startUpdate(appUpdateInfo, AppUpdateType.FLEXIBLE)
                }
            }
        }
    }

    fun startUpdate(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        // The flow is started with the activity that is current at this moment.
        appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                updateType, activity, updateRequestCode
        )
        // The type is recorded only after the flow request has been made.
        lastUpdateType = updateType
    }

    /**
     * Displays the snackbar notification and call to action.
     */
    fun showUpdateSnackbar() {
        // If the activity has no view with this id, the lookup returns null and Snackbar.make
        // fails.
        val rootView = activity.findViewById<View>(R.id.activity_main_layout)
        // LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed or replaced.
        val snackbar =
                Snackbar.make(
                        rootView,
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE
                )

        val restartListener: View.OnClickListener =
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Installs the downloaded flexible update, and the app restarts.
                        appUpdateManager.completeUpdate()
                    }
                }
        snackbar.setAction("RESTART", restartListener)
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()
    }

}
