package com.obderel.trains.view;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.obderel.trains.addonsmcpe.R;

/**
 * Asks the user to watch before downloading. The positive button hands off to
 * RewardedAdClickListener.
 */
public final class WatchClickListener implements View.OnClickListener {
    public final DetailActivitykaje activity;

    @Override
    public void onClick(View view) {
        DetailActivitykaje activity = this.activity;
        DetailActivitykaje.IntentFactory intentFactory = DetailActivitykaje.intentFactory;
        // Non-cancelable dialog; "No" shows the download button again.
        androidx.appcompat.app.h.a builder = new androidx.appcompat.app.h.a(activity);
        AlertController.b params = builder.a;
        params.k = false;
        String string = activity.getString(R.string.watch);
        AlertController.b textParams = builder.a;
        textParams.d = string;
        textParams.f = activity.getString(R.string.please_watch);
        ShowViewListener showViewListener = new ShowViewListener(activity);
        AlertController.b buttonParams = builder.a;
        buttonParams.i = "No";
        buttonParams.j = showViewListener;
        builder.b(activity.getString(R.string.watch), new RewardedAdClickListener(activity));
        builder.a().show();
        // The download button stays hidden while the dialog is up. In this class, only the "No"
        // listener makes it visible again.
        activity.binding.downloadButton.setVisibility(View.INVISIBLE);
    }

    public WatchClickListener(DetailActivitykaje detailActivitykaje) {
        this.activity = detailActivitykaje;
    }
}
