/*
 * Responds to a dialog button on the search screen by asking the ad manager to show an
 * interstitial, passing a ResourceAdCallback that holds the activity and the chosen resource.
 */
package com.obderel.trains.view;

import android.content.DialogInterface;

import com.obderel.trains.adskaje.AdsManager;
import com.obderel.trains.model.RawResourceDto;

public final class ResourceDialogClickListener implements DialogInterface.OnClickListener {
    public final SearchActivitykaje activity;
    public final RawResourceDto resource;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SearchActivitykaje activity = this.activity;
        RawResourceDto resource = this.resource;
        // The button index i is never read, so every button of the dialog leads to the same
        // interstitial request.
        int initialFlag = SearchActivitykaje.initialFlag;
        ((AdsManager) activity.adServiceLazy.getValue()).showInterstitial(activity, activity.getSupportFragmentManager(), new ResourceAdCallback(activity, resource));
    }

    public ResourceDialogClickListener(SearchActivitykaje searchActivitykaje, RawResourceDto rawResourceDto) {
        this.activity = searchActivitykaje;
        this.resource = rawResourceDto;
    }
}
