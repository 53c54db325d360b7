/*
 * Routes observed data by type: type 0 shows either the download or the install button of a detail
 * screen from resource properties. Any other type maps a list of raw resources to search items and
 * hands them to a ShowSearchResultsTask coroutine on the search activity's lifecycle scope. That
 * branch also stops the pull-to-refresh indicator. Each branch casts the stored activity, so the
 * activity given to the constructor must match the type.
 */
package com.obderel.trains.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.obderel.trains.databinding.ActivityItemDetailBinding;
import com.obderel.trains.databinding.ActivitySearchBinding;
import com.obderel.trains.model.RawResourceDto;
import com.obderel.trains.model.ResourceProperties;
import com.obderel.trains.util.Utils;
import com.obderel.trains.view.adapter.viewholder.SearchItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Type 0 observes a detail activity's resource properties; any other type observes
 * a search activity's results.
 */
public final class ResultObserver implements Observer {
    /**
     * Picks the branch in onChanged and so decides which activity class and data type are
     * expected.
     */
    public final int type;
    public final AppCompatActivity activity;

    public ResultObserver(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 0:
                DetailActivitykaje detailActivity = (DetailActivitykaje) this.activity;
                ResourceProperties properties = (ResourceProperties) data;
                ActivityItemDetailBinding detailBinding = detailActivity.binding;
                // Exactly one of the two buttons is visible: download while the resource is not
                // downloaded, install once it is.
                detailBinding.downloadButton.setVisibility(Utils.visibility(!properties.getDownloaded()));
                detailBinding.installButton.setVisibility(Utils.visibility(properties.getDownloaded()));
                return;
            default:
                SearchActivitykaje searchActivity = (SearchActivitykaje) this.activity;
                Iterable rawResDtos = (List) data;
                int initialFlag = SearchActivitykaje.initialFlag;
                // The list is presized to the input's size when the input is a Collection,
                // otherwise to 10.
                ArrayList items = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rawResDtos, 10));
                Iterator it = rawResDtos.iterator();
                while (it.hasNext()) {
                    items.add(new SearchItem.Result((RawResourceDto) it.next()));
                }
                // A mutable copy lets the placeholder be appended: no results become one
                // SearchItem.Empty, while three results give three Result items and no
                // placeholder.
                List resources = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) items);
                // An empty result still shows a single placeholder item.
                if (resources.isEmpty()) {
                    resources.add(SearchItem.Empty.INSTANCE);
                }
                // Launch returns at once, so the refresh indicator below is switched off without
                // waiting for the results to be shown.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(searchActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowSearchResultsTask(searchActivity, resources));
                ActivitySearchBinding searchBinding = searchActivity.binding;
                searchBinding.swipeRefresh.setRefreshing(false);
                return;
        }
    }
}
