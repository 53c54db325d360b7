package com.obderel.trains.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obderel.trains.model.AdModel
import com.obderel.trains.model.RawResourceDto
import com.obderel.trains.model.ResourceType
import com.obderel.trains.util.AppPreferences
import com.obderel.trains.view.adapter.viewholder.SearchItem

/**
 * Combines Api with LocalStore and AppPreferences. Ad calls swallow failures. Resource calls do
 * not, and they mark each item unlocked from the local store before returning.
 */
class Repository(private val api: Api, private val store: LocalStore, private val preferences: AppPreferences) {

    /** Whether the API answers (a refused or failed request counts as not ready). */
    suspend fun checkReady() = runCatching { api.adRule() }.isSuccess

    /**
     * Any failure gives an empty list.
     */
    suspend fun loadAdModels(): List<AdModel> = runCatching { api.adModels() }.getOrDefault(emptyList())

    suspend fun finishLoading() {
        // The rule is saved in preferences only on success, so a failure keeps the one saved
        // before.
        runCatching { api.adRule() }.onSuccess { preferences.saveAdRule(it) }
    }

    /**
     * Failures reach the caller.
     */
    suspend fun search(query: String) = api.search(query).map(::withLocalState)

    fun pagingSource(type: ResourceType) = ResourcePagingSource(this, type)

    suspend fun page(type: ResourceType, page: Int) = api.resources(type, page, PAGE_SIZE).map(::withLocalState)

    /**
     * Runs one local query per item on the caller's thread.
     */
    private fun withLocalState(dto: RawResourceDto) = if (store.isUnlocked(dto.id)) dto.copy(unlocked = true) else dto

    class ResourcePagingSource(private val repository: Repository, private val type: ResourceType) : PagingSource<Int, SearchItem>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchItem> {
            // Pages start at 1. With PAGE_SIZE 10, page 3 returning 10 items gives prev 2 and next
            // 4, while 7 items gives next null. A full last page costs one more request, which
            // comes back empty and ends paging.
            val page = params.key ?: 1
            return try {
                val items = repository.page(type, page)
                LoadResult.Page(items.map { SearchItem.Result(it) }, if (page == 1) null else page - 1, if (items.size < PAGE_SIZE) null else page + 1)
            } catch (e: Exception) {
                // Any exception becomes LoadResult.Error, which the paging library passes on as an
                // error state.
                LoadResult.Error(e)
            }
        }

        /**
         * A null refresh key makes a refresh restart at page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, SearchItem>): Int? = null
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
