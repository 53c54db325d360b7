/*
 * Forwards a click on whichever view it is set on to the search activity's submitSearch, ignoring
 * the clicked view.
 */
package com.obderel.trains.view;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchActivitykaje activity;

    @Override
    public void onClick(View view) {
        SearchActivitykaje activity = this.activity;
        int initialFlag = SearchActivitykaje.initialFlag;
        activity.submitSearch();
    }

    public SearchClickListener(SearchActivitykaje searchActivitykaje) {
        this.activity = searchActivitykaje;
    }
}
