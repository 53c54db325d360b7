/*
 * Inflates native_ad_medium and fills each field through v, which fails fast on any missing view;
 * lx, in the same package, reuses v.
 */
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obderel.trains.addonsmcpe.R;

/** NativeAdMediumBinding: view binding of native_ad_medium. */
public final class yd {
  public final NativeAdView a;
  public final TextView b, d, g, i, k;
  public final ImageView c;
  public final Button e;
  public final MediaView h;
  public final RatingBar j;

  /**
   * Every lookup is required, so the first absent id stops construction with a
   * NullPointerException.
   */
  private yd(View root) {
    a = (NativeAdView) root;
    b = v(root, R.id.ad_advertiser);
    c = v(root, R.id.ad_app_icon);
    d = v(root, R.id.ad_body);
    e = v(root, R.id.ad_call_to_action);
    g = v(root, R.id.ad_headline);
    h = v(root, R.id.ad_media);
    i = v(root, R.id.ad_price);
    j = v(root, R.id.ad_stars);
    k = v(root, R.id.ad_store);
  }

  /**
   * T comes from the assignment target, so a view of another class fails with a ClassCastException
   * at that assignment, not inside v.
   */
  static <T extends View> T v(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message uses the full resource name of the missing id.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  /**
   * The parent supplies layout params but the view is not attached, so the caller adds a to
   * parent.
   */
  public static yd a(LayoutInflater inflater, ViewGroup parent) {
    return new yd(inflater.inflate(R.layout.native_ad_medium, parent, false));
  }
}
