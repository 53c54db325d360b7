/*
 * Drives MainActivity's tabbed list against the served catalogue. The tests cover paging through
 * one tab's kind and opening a free item, which counts a click and starts the detail screen
 * exactly once, even after the tab's view is recreated. They also cover the locked-item dialog,
 * whose rewarded ad either unlocks the item or ends in an error toast.
 */
package com.obderel.trains

import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.model.Resource
import com.obderel.trains.model.ResourceType
import com.obderel.trains.repository.LocalStore
import com.obderel.trains.util.AppPreferences
import com.obderel.trains.view.DetailActivitykaje
import com.obderel.trains.view.MainActivity
import com.obderel.trains.view.adapter.SearchAdapter
import com.obderel.trains.view.adapter.viewholder.SearchItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.AdStandIn

class MainScreenTest : AppTest() {
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val list get() = main.findViewById<RecyclerView>(R.id.rv_item)

    /**
     * Waits until the snapshot holds exactly count rows. Every row must be a Result, so an Empty
     * row fails the cast.
     */
    private fun items(count: Int) = AppHarness.await {
        (list.adapter as SearchAdapter).snapshot().items.map { (it as SearchItem.Result).resource }.takeIf { it.size == count }
    }

    private fun click(name: String) {
        // 12 is the full first tab. Scrolling comes first so that the row's view holder exists.
        val position = items(12).indexOfFirst { it.name == name }
        list.scrollToPosition(position)
        AppHarness.await { list.findViewHolderForAdapterPosition(position) }.itemView.performClick()
    }

    @Test
    fun eachTabListsItsOwnKindPageAfterPage() {
        val maps = items(12)
        assertTrue(maps.all { it.type == ResourceType.Maps })
        // Hidden Caves is the last served map, so reaching it means the later pages have loaded.
        assertEquals("Hidden Caves", maps.last().name)
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // The second tab replaces the list with its own four items, in served order.
        assertEquals(listOf("Knight", "Astronaut", "Robot", "Ninja"), items(4).map { it.name })
    }

    @Test
    fun openingAFreeItemCountsTheClickAndStartsItsDetailScreen() {
        click("Desert Temple")
        val intent = AppHarness.await { shadowOf(main).nextStartedActivity }
        assertEquals(DetailActivitykaje::class.java.name, intent.component!!.className)
        assertEquals("m3", (intent.getSerializableExtra("RESOURCE") as Resource).id)
        // The single tap must have counted exactly one click.
        assertEquals(1, koin<AppPreferences>().sharedPreferences.getInt("CLICK_COUNT", 0))
    }

    @Test
    fun aRecreatedTabViewOpensTheDetailScreenOnce() {
        val tab = main.supportFragmentManager.findFragmentById(R.id.tab_container)!!
        // Detaching and attaching rebuilds the tab's view; if a listener were registered twice,
        // the detail screen would start twice.
        main.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        main.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        click("Desert Temple")
        AppHarness.await { shadowOf(main).nextStartedActivity }
        // nextStartedActivity consumes each intent, so null here means there was only one start.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun rewardedAdUnlocksALockedItem() {
        // Fill and reward on, so the rewarded ad earns its reward.
        AdStandIn.fill = true
        AdStandIn.reward = true
        click("Sky Islands")
        // The positive button is the dialog's watch button.
        AppHarness.pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(main.getString(R.string.unlocked), ShadowToast.getTextOfLatestToast())
        assertTrue(koin<LocalStore>().isUnlocked("m2"))
        // The list must refresh to show m2 as unlocked.
        AppHarness.await { items(12).first { it.id == "m2" }.takeIf { it.unlocked } }
    }

    @Test
    fun lockedItemWithoutRewardSaysSomethingHappened() {
        // The ad flags stay off, so no reward is earned and the item stays locked.
        click("Sky Islands")
        AppHarness.pressDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(main.getString(R.string.something_happened), ShadowToast.getTextOfLatestToast())
        assertEquals(false, koin<LocalStore>().isUnlocked("m2"))
    }
}
