package com.google.android.datatransport.runtime.scheduling;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** FragmentItemTabBinding: view binding of fragment_item_tab. */
public final class e {
  public final LinearLayout a;
  public final ProgressBar d;
  public final RecyclerView e;
  public final SwipeRefreshLayout f;

  public e(LinearLayout root, ProgressBar pbAppend, RecyclerView rvItem, SwipeRefreshLayout swrItem) {
    this.a = root;
    this.d = pbAppend;
    this.e = rvItem;
    this.f = swrItem;
  }
}
