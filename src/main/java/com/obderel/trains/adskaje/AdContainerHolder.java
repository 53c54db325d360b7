/*
 * Passes one container reference around; the final field is set once in the constructor.
 */
package com.obderel.trains.adskaje;

import android.widget.FrameLayout;

/** Holds the FrameLayout that a MAX native ad is placed into. */
public final class AdContainerHolder {
  public final FrameLayout container;

  public AdContainerHolder(FrameLayout container) {
    this.container = container;
  }
}
