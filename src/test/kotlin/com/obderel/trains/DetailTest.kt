/*
 * Drives DetailActivitykaje for one map resource whose images and file come from the API server.
 * The tests cover the title, pager and native ad, and the download flow through the confirm
 * dialog, DownloadManager and the completion broadcast. They also cover the install button's
 * choice between the game and the Downloads folder, and the share text.
 */
package com.obderel.trains

import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.model.Resource
import com.obderel.trains.model.ResourceType
import com.obderel.trains.repository.LocalStore
import com.obderel.trains.view.DetailActivitykaje
import com.obderel.trains.viewmodelkaje.ResourceActionTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.AdStandIn

class DetailTest : AppTest() {
    /**
     * Both images are the same URL, so the pager count of 2 comes from the list length; the file
     * name passed in decides the install path.
     */
    private fun resource(file: String) = AppHarness.server.baseUrl.let {
        Resource("m1", "Castle Keep", ResourceType.Maps, "Map", listOf(it + "files/preview.png", it + "files/preview.png"), it + "files/$file")
    }

    private fun open(resource: Resource) =
        Robolectric.buildActivity(DetailActivitykaje::class.java, DetailActivitykaje.createIntent(app, resource)).setup().get()

    @Test
    fun showsTheTitleImagesAndNativeAd() {
        // Fill on, so an ad view with its text appears in the banner container.
        AdStandIn.fill = true
        val detail = open(resource("sample.mcworld"))
        assertEquals("Castle Keep", detail.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(2, detail.binding.viewPager.adapter!!.count)
        assertTrue(AppHarness.texts(detail.binding.bannerAdContainer).contains("Stand-in ad"))
    }

    @Test
    fun downloadRunsToTheDownloadedState() {
        val detail = open(resource("sample.mcworld"))
        assertEquals(View.VISIBLE, detail.binding.downloadButton.visibility)
        // Download asks for confirmation first; the positive button starts it.
        detail.binding.downloadButton.performClick()
        AppHarness.pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(detail.getString(R.string.download_started), ShadowToast.getTextOfLatestToast())
        // downloadId is set once the download has started; the request's URI must be the
        // resource's file URL.
        val id = detail.downloadId!!
        val manager = app.getSystemService(DownloadManager::class.java)
        assertEquals(AppHarness.server.baseUrl + "files/sample.mcworld", shadowOf(shadowOf(manager).getRequest(id)).uri.toString())
        // While a download runs, back does not close the screen and shows the leave toast instead.
        detail.onBackPressed()
        assertFalse(detail.isFinishing)
        assertEquals(detail.getString(R.string.leave), ShadowToast.getTextOfLatestToast())
        // Sends DownloadManager's completion broadcast for that id; afterwards m1 must be marked
        // downloaded and the install button must replace the download button.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // The completion is handled asynchronously, so the test waits for the complete toast.
        AppHarness.await { ShadowToast.getTextOfLatestToast().takeIf { it == detail.getString(R.string.download_complete) } }
        assertTrue(koin<LocalStore>().isDownloaded("m1"))
        assertEquals(View.VISIBLE, detail.binding.installButton.visibility)
        assertEquals(View.GONE, detail.binding.downloadButton.visibility)
    }

    @Test
    fun noGivesTheDownloadButtonBack() {
        val detail = open(resource("sample.mcworld"))
        detail.binding.downloadButton.performClick()
        // The download button is invisible while the dialog is open, and the negative button
        // restores it.
        assertEquals(View.INVISIBLE, detail.binding.downloadButton.visibility)
        AppHarness.pressDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(View.VISIBLE, detail.binding.downloadButton.visibility)
    }

    @Test
    fun installOpensTheGameOrTheDownloadsFolder() {
        // Marked downloaded beforehand so the install button shows as soon as the screen opens.
        koin<LocalStore>().markDownloaded("m1")
        // A .mcworld file opens in the game through ACTION_VIEW; a .zip file opens the Downloads
        // list, and the button shows a different label.
        for ((file, label, intent) in listOf(
            Triple("sample.mcworld", R.string.install, Intent.ACTION_VIEW),
            Triple("sample.zip", R.string.open_download_dir, DownloadManager.ACTION_VIEW_DOWNLOADS)
        )) {
            val detail = open(resource(file))
            assertEquals(View.VISIBLE, detail.binding.installButton.visibility)
            assertEquals(detail.getString(label), detail.binding.installButton.text.toString())
            detail.binding.installButton.performClick()
            // ResourceActionTask runs as a coroutine, so the started intent is awaited.
            val started = AppHarness.await { shadowOf(detail).nextStartedActivity }
            assertEquals(intent, started.action)
            if (intent == Intent.ACTION_VIEW) {
                assertEquals(ResourceActionTask.GAME_PACKAGE, started.`package`)
                // The data URI must point at the file in the public Downloads directory, named as
                // SearchViewModel.fileName gives it.
                assertTrue(started.data.toString().endsWith("/Download/sample.mcworld"))
            }
        }
    }

    @Test
    fun shareSendsTheFilledText() {
        val detail = open(resource("sample.mcworld"))
        shadowOf(detail).clickMenuItem(R.id.menu_share)
        // Share goes through a chooser, so the text sits inside the wrapped EXTRA_INTENT.
        val text = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must name the resource and its type label, and end with id= followed by the
        // app's package name.
        assertTrue(text, text.contains("Castle Keep") && text.contains("Map") && text.endsWith("id=" + app.packageName))
    }
}
