/*
 * On click, opens a dialog titled and labelled with the watch strings and hides the download
 * button. The positive button hands off to RewardedAdClickListener, and "No" restores the button
 * through ShowViewListener.
 */
package com.obderel.trains.view;

import android.view.View;

import com.obderel.trains.addonsmcpe.R;

public final class WatchClickListener implements View.OnClickListener {
    public final DetailActivitykaje activity;

    @Override
    public void onClick(View view) {
        DetailActivitykaje activity = this.activity;
        // Non-cancelable dialog; "No" shows the download button again.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        // The dialog can then be closed only through its buttons, so a back press or outside tap
        // cannot skip the "No" path that restores the download button.
        builder.setCancelable(false);
        String string = activity.getString(R.string.watch);
        builder.setTitle(string);
        builder.setMessage(activity.getString(R.string.please_watch));
        ShowViewListener showViewListener = new ShowViewListener(activity);
        builder.setNegativeButton("No", showViewListener);
        builder.setPositiveButton(activity.getString(R.string.watch), new RewardedAdClickListener(activity));
        builder.create().show();
        // INVISIBLE keeps the button's space in the layout, so nothing shifts while it is hidden.
        activity.binding.downloadButton.setVisibility(View.INVISIBLE);
    }

    public WatchClickListener(DetailActivitykaje detailActivitykaje) {
        this.activity = detailActivitykaje;
    }
}
