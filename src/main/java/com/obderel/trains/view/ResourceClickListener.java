/*
 * Handles a tap on the detail screen by launching a ResourceActionTask coroutine in the search
 * view model's scope, handing it the resource, the view model and the activity.
 */
package com.obderel.trains.view;

import android.view.View;

import com.obderel.trains.model.Resource;
import com.obderel.trains.viewmodelkaje.SearchViewModel;
import com.obderel.trains.viewmodelkaje.ResourceActionTask;


public final class ResourceClickListener implements View.OnClickListener {
    public final DetailActivitykaje activity;
    public final Resource resource;

    @Override
    public void onClick(View view) {
        DetailActivitykaje activity = this.activity;
        Resource resource = this.resource;
        SearchViewModel viewModel = activity.getViewModel();
        // Using the view model's scope means the task is cancelled when the view model is cleared;
        // launch returns at once, so onClick never waits for the task.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResourceActionTask(resource, viewModel, activity));
    }

    public ResourceClickListener(DetailActivitykaje detailActivitykaje, Resource resource2) {
        this.activity = detailActivitykaje;
        this.resource = resource2;
    }
}
