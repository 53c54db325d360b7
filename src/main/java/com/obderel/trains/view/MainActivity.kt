/*
 * Main screen with a tab bar and a search menu. Each tab pairs a title with a fragment
 * constructor, and selecting a tab replaces the container with a new fragment of that kind. The
 * activity starts an interstitial load when it is created and asks for an app-open ad on every
 * start. It checks for app updates on every resume and unregisters the update listener on destroy.
 * Tab setup must run in the order shown, or the first tab's fragment never appears.
 */
package com.obderel.trains.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.obderel.trains.InAppUpdateManager
import com.obderel.trains.UpdateStateListener
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.adskaje.AdsManager
import com.obderel.trains.view.tabs.MapsTabFragment
import com.obderel.trains.view.tabs.SkinsTabFragment
import com.obderel.trains.view.tabs.TexturesTabFragment
import org.koin.android.ext.android.inject

/** The three tabs; only the selected tab's fragment is alive, so one list opens the detail screen. */
class MainActivity : AppCompatActivity() {
    private val adsManager: AdsManager by inject()
    lateinit var inAppUpdateManager: InAppUpdateManager
    /**
     * The tab position is the list index, so entries must stay in display order.
     */
    private val tabs = listOf<Pair<Int, () -> Fragment>>(
        R.string.maps to ::MapsTabFragment, R.string.skins to ::SkinsTabFragment, R.string.textures to ::TexturesTabFragment
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        // Tabs are added unselected, so no selection event fires before the listener exists.
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first), false) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A new fragment each time, and replace removes the old one, so a tab's list state
                // is not kept across switches.
                supportFragmentManager.beginTransaction().replace(R.id.tab_container, tabs[tab.position].second()).commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Reselecting does nothing, so the current list stays.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Selecting after the listener is registered puts the first tab's fragment in place; this
        // also runs when the activity is recreated, adding a fresh fragment again.
        tabLayout.getTabAt(0)?.select()
        // Assigned here, before onResume and onDestroy read it.
        inAppUpdateManager = InAppUpdateManager(this)
        adsManager.loadInterstitial()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start; the app-open id is null when no model is set, and the result is
        // ignored.
        adsManager.appOpenAds.loadAd(this, adsManager.adModel?.appOpen) {}
    }

    override fun onResume() {
        super.onResume()
        // A new UpdateStateListener handles the update info on each resume.
        inAppUpdateManager.appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateStateListener(inAppUpdateManager)::invoke)
    }

    override fun onDestroy() {
        // Removes inAppUpdateManager as a listener before the activity is torn down.
        inAppUpdateManager.appUpdateManager.unregisterListener(inAppUpdateManager)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the search item is handled here, and others go to the default handling.
        if (item.itemId != R.id.menu_search) return super.onOptionsItemSelected(item)
        startActivity(Intent(this, SearchActivitykaje::class.java))
        return true
    }
}
