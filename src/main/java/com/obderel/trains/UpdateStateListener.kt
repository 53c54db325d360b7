package com.obderel.trains

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Acts on a fetched update state according to the update type the owner last requested. Any other
 * type does nothing.
 */
class UpdateStateListener(
    private val owner: InAppUpdateManager
) : Function1<AppUpdateInfo, Unit> {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        // Flexible only prompts for a downloaded update. Immediate only resumes a flow the app
        // itself started, using the immediate type.
        if (owner.lastUpdateType == AppUpdateType.FLEXIBLE) {
            // If the update downloaded, request completing the update.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                owner.showUpdateSnackbar()
            }
        } else if (owner.lastUpdateType == AppUpdateType.IMMEDIATE &&
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            // Resume an update that is already in progress.
            owner.startUpdate(appUpdateInfo, AppUpdateType.IMMEDIATE)
        }
    }
}
