/*
 * Opens the detail screen when a search state's data is a SearchResult event, passing along its
 * resource. Null states, null data and any other data type are ignored.
 */
package com.obderel.trains.view

import androidx.lifecycle.Observer
import com.obderel.trains.util.DataState
import com.obderel.trains.viewmodelkaje.SearchViewModel

class SearchResultObserver<T>(private val activity: SearchActivitykaje) :
    Observer<DataState<T>?> {

    override fun onChanged(it: DataState<T>?) {
        it?.data?.apply {
            if (this is SearchViewModel.Event.SearchResult) {
                activity.startActivity(
                    DetailActivitykaje.createIntent(activity, resource = resource)
                )
            }
        }
    }
}
