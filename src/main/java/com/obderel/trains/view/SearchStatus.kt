/*
 * States of a search: Initial, then Loading, then SearchStatus.Done.
 */
package com.obderel.trains.view

sealed class SearchStatus {
    object Done : SearchStatus()
}

object Initial : SearchStatus()

object Loading : SearchStatus()
