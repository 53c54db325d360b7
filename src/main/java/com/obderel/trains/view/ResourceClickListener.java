package com.obderel.trains.view;

import android.view.View;

import com.obderel.trains.model.Resource;
import com.obderel.trains.viewmodelkaje.DetailViewModel;
import com.obderel.trains.viewmodelkaje.ResourceActionTask;

import kotlinx.coroutines.f0;

/**
 * Install button handler bound to the resource captured at construction, not to whichever resource
 * is observed later.
 */
public final class ResourceClickListener implements View.OnClickListener {
    public final DetailActivitykaje activity;
    public final Resource resource;

    @Override
    public void onClick(View view) {
        DetailActivitykaje activity = this.activity;
        Resource resource = this.resource;
        DetailActivitykaje.IntentFactory intentFactory = DetailActivitykaje.intentFactory;
        DetailViewModel viewModel = activity.getViewModel();
        // The resource, view model and activity are all passed to ResourceActionTask, which does
        // the actual work.
        kotlinx.coroutines.f.b(f0.i(viewModel), null, 0, new ResourceActionTask(resource, viewModel, activity, null), 3);
    }

    public ResourceClickListener(DetailActivitykaje detailActivitykaje, Resource resource2) {
        this.activity = detailActivitykaje;
        this.resource = resource2;
    }
}
