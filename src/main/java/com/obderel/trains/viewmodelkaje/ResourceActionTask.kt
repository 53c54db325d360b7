/*
 * Runs as a coroutine body from the detail screen. It builds the Downloads-folder intent first, as
 * the fallback for both paths. For game file kinds, it targets the file that
 * SearchViewModel.downloadResource saved in the public Downloads directory, using the same
 * fileName.
 */
package com.obderel.trains.viewmodelkaje

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.obderel.trains.model.Resource
import com.obderel.trains.util.Utils
import com.obderel.trains.view.DetailActivitykaje
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Opens a downloaded resource: in the game when it is a kind the game opens, else the Downloads folder. */
class ResourceActionTask(
    private val resource: Resource,
    private val viewModel: SearchViewModel,
    private val activity: DetailActivitykaje
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val downloads = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        // Any other kind, for example a .zip, only opens the Downloads list and returns.
        if (Utils.fileKind(resource) !in Utils.gameFileKinds) return activity.startActivity(downloads)
        // Same directory and name as the destination in downloadResource, so the path matches only
        // while both use fileName.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), SearchViewModel.fileName(resource))
        try {
            // setPackage restricts the view intent to the game; if the game is not installed,
            // startActivity throws ActivityNotFoundException.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setPackage(GAME_PACKAGE))
        } catch (ex: ActivityNotFoundException) {
            activity.startActivity(downloads)
        }
    }

    companion object {
        /**
         * Package the view intent is restricted to.
         */
        const val GAME_PACKAGE = "com.mojang.minecraftpe"
    }
}
