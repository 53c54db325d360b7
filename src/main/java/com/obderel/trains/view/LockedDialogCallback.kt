/*
 * Handles the locked flag of the rewarded-ad flow on the detail screen: false clears the search
 * through the activity's view model, and true only writes a debug log.
 */
package com.obderel.trains.view

import android.util.Log
import com.obderel.trains.viewmodelkaje.SearchViewModel

class LockedDialogCallback(private val activity: DetailActivitykaje) :
    Function1<Boolean, Unit>{

    override fun invoke(locked: Boolean) {
        if (!locked) {
            activity.viewModel.dispatch(SearchViewModel.Action.ClearSearchAction)
        } else {
            Log.d("fetail", "showLockedDialog: ")
        }
    }
}
