/*
 * Turns a tap on a search result into the ad step that comes before opening it. The listener first
 * records the selection in the view model. It then either asks for a rewarded ad through a dialog
 * when the result is locked, or shows an interstitial whose outcome goes to SearchFailureCallback.
 * ShowSearchResultsTask pushes a fixed item list into the view model's adapterItems.
 */
package com.obderel.trains.view

import androidx.appcompat.app.AlertDialog
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.model.RawResourceDto
import com.obderel.trains.util.Utils
import com.obderel.trains.viewmodelkaje.SearchViewModel

/** A locked result asks for the ad first; any other result shows the interstitial step. */
class SearchItemClickListener(private val activity: SearchActivitykaje) : (RawResourceDto) -> Unit {
    override fun invoke(dto: RawResourceDto) {
        // The selection is dispatched before either branch, so the view model's selected resource
        // is already set when any ad callback runs.
        activity.viewModel.dispatch(SearchViewModel.Action.ResourceSelected(Utils.toResource(dto)))
        // Locked means rewarded and not yet unlocked. A rewarded item that is already unlocked
        // goes straight to the interstitial, like a free one.
        if (dto.rewarded && !dto.unlocked)
            AlertDialog.Builder(activity)
                .setTitle(String.format(activity.getString(R.string.item_is_locked), dto.name))
                .setMessage(activity.getString(R.string.please_watch))
                .setPositiveButton(activity.getString(R.string.watch), ResourceDialogClickListener(activity, dto))
                .show()
        else activity.adServiceLazy.value.showInterstitial(activity, activity.supportFragmentManager, SearchFailureCallback(activity))
    }
}

/** After the ad for a locked result, the same step as for any other result. */
class ResourceAdCallback(activity: SearchActivitykaje, private val resource: RawResourceDto) :
    (Boolean) -> Unit by SearchFailureCallback(activity)

/**
 * Runs as a coroutine body; the scope argument is not used.
 */
class ShowSearchResultsTask(
    private val activity: SearchActivitykaje,
    private val items: List<com.obderel.trains.view.adapter.viewholder.SearchItem>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // PagingData.from wraps the whole list as one static page, replacing whatever the adapter
        // observed before.
        activity.viewModel.adapterItems.value = androidx.paging.PagingData.from(items)
    }
}
