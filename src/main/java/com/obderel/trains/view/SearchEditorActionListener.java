/*
 * Starts the search activity's submitSearch when the keyboard's search action fires in a text
 * field.
 */
package com.obderel.trains.view;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivitykaje activity;

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchActivitykaje activity = this.activity;
        int initialFlag = SearchActivitykaje.initialFlag;
        // 3 is the keyboard's search action.
        if (i != 3) {
            // Every action returns true, so the event is always reported as handled, including
            // actions that trigger no search.
            return true;
        }
        activity.submitSearch();
        return true;
    }

    public SearchEditorActionListener(SearchActivitykaje searchActivitykaje) {
        this.activity = searchActivitykaje;
    }
}
