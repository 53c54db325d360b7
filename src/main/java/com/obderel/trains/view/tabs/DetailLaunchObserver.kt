/*
 * Watches the search view model's state and opens the detail screen when its data is a search
 * result; other states are ignored.
 */
package com.obderel.trains.view.tabs

import androidx.lifecycle.Observer
import com.obderel.trains.util.DataState
import com.obderel.trains.view.DetailActivitykaje
import com.obderel.trains.viewmodelkaje.SearchViewModel

internal class DetailLaunchObserver<T>(private val fragment: BaseTabFragment) :
	Observer<T> {

	override fun onChanged(t: T) {
		(t as DataState<*>?)?.data?.let {
			when (it) {
				is SearchViewModel.SearchState.SearchResult ->
					fragment.startActivity(
						DetailActivitykaje.createIntent(fragment.requireContext(), it.result)
					)
				else -> return
			}
		}
	}
}
