/*
 * Wrappers for one-shot values and for loading state.
 */
package com.obderel.trains.util

open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * The first call returns content and marks it handled; later calls return null, so only one
     * reader acts on it.
     */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}

data class DataState<out T>(val status: Status, val data: T?, val message: String? = null) {
    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(data: T) = DataState(Status.SUCCESS, data)
        /**
         * An error always carries null data.
         */
        fun <T> error(message: String?) = DataState<T>(Status.ERROR, null, message)
    }
}
