/*
 * Dialog button listener that makes the detail screen's download button visible again, whatever
 * dialog or button index reports the click. WatchClickListener uses it for the "No" answer.
 */
package com.obderel.trains.view;

import android.content.DialogInterface;
import android.view.View;

public final class ShowViewListener implements DialogInterface.OnClickListener {
    public final DetailActivitykaje activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DetailActivitykaje activity = this.activity;
        activity.binding.downloadButton.setVisibility(View.VISIBLE);
    }

    public ShowViewListener(DetailActivitykaje detailActivitykaje) {
        this.activity = detailActivitykaje;
    }
}
