package com.google.android.gms.common.api.internal;

import android.widget.FrameLayout;

/** Holds the FrameLayout that a MAX native ad is placed into. */
public final class c {
  public final FrameLayout d;

  public c(FrameLayout d) {
    this.d = d;
  }
}
