/*
 * Small steps of a tab's list and unlock flow. Each one reaches its view model, adapter or ad
 * service through the fragment or view model passed in, and none keeps state of its own.
 */
package com.obderel.trains.view.tabs

import android.content.DialogInterface
import com.obderel.trains.viewmodelkaje.SearchViewModel
import kotlinx.coroutines.flow.collectLatest

/** Lists the tab's own kind, page after page. */
internal suspend fun awaitAds(fragment: BaseTabFragment) =
    fragment.viewModel.resources(fragment.getResourceType()).collectLatest { fragment.adapter.submitData(it) }

/** Counts the click that showInterstitial reads. */
internal suspend fun refreshSelection(viewModel: SearchViewModel) = viewModel.preferences.countClick()

/**
 * Unlocks, in the store, the resource last recorded by ResourceSelected; gives null when nothing
 * has been selected.
 */
internal suspend fun unlockSelected(viewModel: SearchViewModel) = viewModel.unlockSelected()

/** Watch on the locked dialog: a rewarded ad, whose result UnlockResultHandler handles. */
internal class WatchClickListener(private val fragment: BaseTabFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // requireActivity throws IllegalStateException if the tab is no longer attached when the
        // button is pressed.
        fragment.adService.loadRewardedAd(fragment.requireActivity(), fragment.childFragmentManager, UnlockResultHandler(fragment))
    }
}
