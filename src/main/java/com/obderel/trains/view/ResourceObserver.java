/*
 * Keeps the detail screen in step with the observed resource. Each emission sets the activity
 * title to the resource name and replaces the pager adapter's images with the resource's own.
 */
package com.obderel.trains.view;

import androidx.lifecycle.Observer;

import com.obderel.trains.databinding.ActivityItemDetailBinding;
import com.obderel.trains.model.Resource;
import com.obderel.trains.view.adapter.DetailPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ResourceObserver implements Observer {
    public final DetailActivitykaje activity;

    public ResourceObserver(DetailActivitykaje detailActivitykaje) {
        this.activity = detailActivitykaje;
    }

    @Override
    public final void onChanged(Object data) {
        DetailActivitykaje activity = this.activity;
        Resource resource = (Resource) data;
        ActivityItemDetailBinding binding = activity.binding;
        activity.setTitle(resource.getName());
        // The cast requires the activity's adapter to be a DetailPagerAdapter, otherwise onChanged
        // throws ClassCastException.
        DetailPagerAdapter imagesAdapter = (DetailPagerAdapter) activity.getAdapter();
        List<String> images = resource.getImages();
        // Replace the adapter's images with the resource's and refresh the list.
        ArrayList adapterImages = imagesAdapter.images;
        // Clearing first means repeated emissions replace the images rather than append them, and
        // notifyDataSetChanged redraws every page.
        adapterImages.clear();
        adapterImages.addAll(images);
        imagesAdapter.notifyDataSetChanged();
    }
}
