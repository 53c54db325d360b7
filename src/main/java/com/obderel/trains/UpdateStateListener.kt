package com.obderel.trains

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Acts on a fetched update state according to the owner's last install status. Any status other
 * than 0 or 1 does nothing.
 */
class UpdateStateListener(
    private val owner: InAppUpdateManager
) : Function1<AppUpdateInfo, Unit> {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        // Status 0 only prompts for a downloaded update. Status 1 only resumes a flow the app
        // itself started, using the immediate type.
        if (owner.lastInstallStatus == 0) {
            // If the update downloaded, request completing the update.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                owner.showUpdateSnackbar()
            }
        } else if (owner.lastInstallStatus == 1 &&
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            // Resume an update that is already in progress.
            owner.startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
        }
    }
}
