/*
 * Clears the search through the activity's view model when called with false; true does nothing.
 */
package com.obderel.trains.view

import com.obderel.trains.viewmodelkaje.SearchViewModel

class SearchFailureCallback(private val activity: SearchActivitykaje) :
    Function1<Boolean, Unit>{

    override fun invoke(adLocked: Boolean) {
        if (!adLocked) {

            activity.viewModel.dispatch(
                SearchViewModel.Action.ClearSearchAction
            )

        }
    }
}
