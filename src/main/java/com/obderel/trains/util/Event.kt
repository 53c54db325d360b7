package com.obderel.trains.util

open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}

data class Resource2<out T>(val status: Status, val data: T?, val message: String? = null) {
    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(data: T) = Resource2(Status.SUCCESS, data)
        fun <T> error(message: String?) = Resource2<T>(Status.ERROR, null, message)
    }
}
