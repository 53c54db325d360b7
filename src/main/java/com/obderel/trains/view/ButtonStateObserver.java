/*
 * Keeps the detail screen's install button in step with the observed resource. Each change
 * attaches a new click listener and relabels the button from the file kind of the resource that
 * arrived.
 */
package com.obderel.trains.view;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.obderel.trains.addonsmcpe.R;
import com.obderel.trains.databinding.ActivityItemDetailBinding;
import com.obderel.trains.model.Resource;
import com.obderel.trains.util.Utils;

public final class ButtonStateObserver implements Observer {
    public final DetailActivitykaje activity;
    public final Resource resource;

    public ButtonStateObserver(DetailActivitykaje detailActivitykaje, Resource resource2) {
        this.activity = detailActivitykaje;
        this.resource = resource2;
    }

    @Override
    public final void onChanged(Object data) {
        DetailActivitykaje activity = this.activity;
        Resource clickResource = this.resource;
        // The observed value is cast to Resource, so whatever this observes must emit Resource
        // objects or the cast throws.
        Resource resource = (Resource) data;
        ActivityItemDetailBinding binding = activity.binding;
        MaterialButton button = binding.installButton;
        // The listener acts on the resource given to the constructor, not on the one just
        // observed.
        button.setOnClickListener(new ResourceClickListener(activity, clickResource));
        String[] states = Utils.gameFileKinds;
        // Kinds listed in Utils.gameFileKinds get the install label; any other kind gets the label
        // for opening the download directory.
        button.setText(kotlin.collections.ArraysKt.contains(states, Utils.fileKind(resource)) ? activity.getString(R.string.install) : activity.getString(R.string.open_download_dir));
    }
}
