/*
 * Holds, as LiveData, the state shared by the search, tab and detail screens. A query goes through
 * retry into results and foundResources, and a tapped item is remembered through ResourceSelected.
 * ClearSearchAction closes the ad step by requesting a download, by publishing the selection as
 * one-shot state, or both. The detail screen calls loadResource, then downloadResource, then
 * setDownloadState(Completed), which marks the resource in the store. Every write uses value, so
 * these methods must run on the main thread.
 */
package com.obderel.trains.viewmodelkaje

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.obderel.trains.model.RawResourceDto
import com.obderel.trains.model.Resource
import com.obderel.trains.model.ResourceProperties
import com.obderel.trains.model.ResourceType
import com.obderel.trains.repository.Api
import com.obderel.trains.repository.LocalStore
import com.obderel.trains.repository.Repository
import com.obderel.trains.usecase.LoadAdModelsUseCase
import com.obderel.trains.util.AppPreferences
import com.obderel.trains.util.DataState
import com.obderel.trains.view.Initial
import com.obderel.trains.view.Loading
import com.obderel.trains.view.SearchStatus
import com.obderel.trains.view.adapter.viewholder.SearchItem
import kotlinx.coroutines.launch

class SearchViewModel(
    val api: Api,
    private val repository: Repository,
    private val store: LocalStore,
    val models: LoadAdModelsUseCase,
    val preferences: AppPreferences,
    private val context: Context
) : ViewModel() {

    sealed class Action {
        data class SearchQueryAction(val query: String) : Action()
        data class ResourceSelected(val resource: Resource) : Action()
        object ClearSearchAction : Action()
    }

    sealed class SearchState {
        data class SearchResult(val result: Resource) : SearchState()
    }

    sealed class Event {
        data class SearchResult(val resource: Resource) : Event()
    }

    sealed class DownloadState {
        object Completed : DownloadState()
    }

    sealed class DownloadEvent {
        data class Request(val resource: Resource) : DownloadEvent()
        data class Started(val downloadId: Long) : DownloadEvent()
    }

    val state = MutableLiveData<DataState<SearchState>?>()
    val searchResults = MutableLiveData<DataState<Event>?>()
    /**
     * Starts at Initial so observers can tell that no query has run yet.
     */
    val results = MutableLiveData<SearchStatus>(Initial)
    val foundResources = MutableLiveData<List<RawResourceDto>>()
    val adapterItems = MutableLiveData<PagingData<SearchItem>>()
    val resource = MutableLiveData<Resource>()
    val resourceProperties = MutableLiveData<ResourceProperties>()
    val downloadEvent = MutableLiveData<com.obderel.trains.util.Event<DownloadEvent>>()
    /**
     * Only dispatch changes it; retry does nothing while it is null.
     */
    var currentQuery: String? = null
        private set
    /**
     * Last resource reported by ResourceSelected. It stays set after ClearSearchAction, so a later
     * clear publishes it again.
     */
    private var selected: Resource? = null

    /**
     * Each call builds a new Pager over repository.pagingSource for the type. The initial load is
     * one page, where Paging's default would be three pages.
     */
    fun resources(type: ResourceType) = Pager(PagingConfig(Repository.PAGE_SIZE, initialLoadSize = Repository.PAGE_SIZE)) { repository.pagingSource(type) }.flow

    fun onAction(action: Action) = dispatch(action)

    fun dispatch(action: Action) {
        when (action) {
            is Action.SearchQueryAction -> {
                currentQuery = action.query
                // dispatch does not compare with the previous query, so an equal query searches
                // again.
                retry()
            }
            is Action.ResourceSelected -> selected = action.resource
            // The ad step is over: the detail screen downloads its resource, a list opens its selection.
            is Action.ClearSearchAction -> {
                // Both branches can run in one call: with a loaded detail resource and a
                // selection, a download is requested and the selection is also published.
                resource.value?.let { downloadEvent.value = com.obderel.trains.util.Event(DownloadEvent.Request(it)) }
                selected?.let {
                    state.value = DataState.success(SearchState.SearchResult(it))
                    searchResults.value = DataState.success(Event.SearchResult(it))
                    // Set and then reset within one call: observers active now see the success,
                    // while an observer that attaches later sees only null.
                    state.value = null
                    searchResults.value = null
                }
            }
        }
    }

    fun retry() {
        // Without a query nothing changes, and results keeps its current status.
        val query = currentQuery ?: return
        results.value = Loading
        viewModelScope.launch {
            // A failed search is swallowed: foundResources keeps its previous list, and Done is
            // still set.
            runCatching { repository.search(query) }.onSuccess { foundResources.value = it }
            results.value = SearchStatus.Done
        }
    }

    fun watchSearchState(owner: LifecycleOwner, block: (SearchStatus) -> Unit) = results.observe(owner, block)

    /**
     * Gives null when nothing has been selected.
     */
    fun unlockSelected() = selected?.let { store.unlock(it.id) }

    fun loadResource(resource: Resource) {
        this.resource.value = resource
        // Reads the store's downloaded flag once; setDownloadState updates it later.
        resourceProperties.value = ResourceProperties(store.isDownloaded(resource.id))
    }

    fun downloadResource(resource: Resource) {
        // resource.file is the download URL, and its last path segment names the saved file in
        // public Downloads.
        val request = DownloadManager.Request(Uri.parse(resource.file))
            .setTitle(resource.name)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName(resource))
        // The id returned by enqueue is the one a completion broadcast carries; it is passed on in
        // a one-shot Started event.
        val id = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        downloadEvent.value = com.obderel.trains.util.Event(DownloadEvent.Started(id))
    }

    fun setDownloadState(state: DownloadState) {
        // Without a loaded resource the state is ignored, and only Completed has any effect.
        val resource = resource.value ?: return
        if (state == DownloadState.Completed) {
            store.markDownloaded(resource.id)
            resourceProperties.value = ResourceProperties(true)
        }
    }

    companion object {
        /**
         * For example, …/files/sample.mcworld gives sample.mcworld; a value without '/' is
         * returned whole.
         */
        fun fileName(resource: Resource) = resource.file.substringAfterLast('/')
    }
}
