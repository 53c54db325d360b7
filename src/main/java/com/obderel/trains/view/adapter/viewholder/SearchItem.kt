/*
 * Rows of the search list: a found resource, or the placeholder row shown when nothing matches.
 */
package com.obderel.trains.view.adapter.viewholder

import com.obderel.trains.model.RawResourceDto

sealed class SearchItem {
    data class Result(val resource: RawResourceDto) : SearchItem()

    object Empty : SearchItem()
}
