/*
 * Holds the views of fragment_item_tab: it finds nothing itself, so whoever builds it must pass in
 * the root and the three views already found.
 */
package com.obderel.trains.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** View binding of fragment_item_tab. */
public final class FragmentItemTabBinding {
  public final LinearLayout root;
  public final ProgressBar pbAppend;
  public final RecyclerView rvItem;
  public final SwipeRefreshLayout swrItem;

  public FragmentItemTabBinding(LinearLayout root, ProgressBar pbAppend, RecyclerView rvItem, SwipeRefreshLayout swrItem) {
    this.root = root;
    this.pbAppend = pbAppend;
    this.rvItem = rvItem;
    this.swrItem = swrItem;
  }
}
