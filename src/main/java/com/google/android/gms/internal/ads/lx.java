/*
 * Inflates native_ad_small without a parent and captures its ad views through yd.v, so a missing
 * view fails at construction with the resource name.
 */
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obderel.trains.addonsmcpe.R;

/** NativeAdSmallBinding: view binding of native_ad_small. */
public final class lx {
  /**
   * The inflated root itself, so the layout's root must be a NativeAdView or the cast throws.
   */
  public final NativeAdView a;
  public final TextView b, d, f_3;
  public final ImageView c;
  public final Button e;

  private lx(View root) {
    a = (NativeAdView) root;
    b = yd.v(root, R.id.ad_advertiser);
    c = yd.v(root, R.id.ad_app_icon);
    d = yd.v(root, R.id.ad_body);
    e = yd.v(root, R.id.ad_call_to_action);
    f_3 = yd.v(root, R.id.ad_headline);
  }

  /**
   * No parent is given, so the caller must attach a to a container itself.
   */
  public static lx a(LayoutInflater inflater) {
    return new lx(inflater.inflate(R.layout.native_ad_small, null, false));
  }
}
