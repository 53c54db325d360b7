/*
 * Receives a loaded AdMob native ad and shows it inside a given FrameLayout, and separately
 * forwards debugger list clicks to a static handler. Which role an instance plays depends on the
 * four objects passed to the constructor. On load, the owner's current ad is destroyed and
 * replaced, the chosen binding's asset views are filled and registered with its NativeAdView, and
 * that view replaces the layout's children. A video end callback is attached when the ad has
 * video. The four fields are the only shared state and are read only through casts inside each
 * callback.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.applovin.impl.sdk.o;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.lx;
import com.google.android.gms.internal.ads.yd;
import com.obderel.trains.adskaje.AdsManager;
import com.obderel.trains.adskaje.AdvertiserBinder;
import com.obderel.trains.adskaje.SmallBodyTextBinder;
import com.obderel.trains.adskaje.BodyTextBinder;
import com.obderel.trains.adskaje.CallToActionBinder;
import com.obderel.trains.adskaje.IconBinder;
import com.obderel.trains.adskaje.PriceBinder;
import com.obderel.trains.adskaje.RatingBinder;
import com.obderel.trains.adskaje.StoreBinder;
import com.obderel.trains.adskaje.SmallAdvertiserBinder;
import com.obderel.trains.adskaje.SmallCallToActionBinder;
import com.obderel.trains.adskaje.SmallIconBinder;
import com.obderel.trains.adskaje.VideoEndCallback;
import com.obderel.trains.util.Utils;

/**
 * Shared callback: binds a loaded native ad into the ad layout, and forwards
 * list clicks of the debugger screen. The four captured values are interpreted
 * differently by each role.
 */
public final class i implements com.applovin.impl.mediation.debugger.ui.d.d.a, NativeAd.OnNativeAdLoadedListener {
    /**
     * Holds the owner: an AdsManager when loading ads, whose currentNativeAd is read and replaced,
     * or an a instance when handling clicks.
     */
    public final Object c;
    public final Object d;
    public final Object e_3;
    public final Object f;

    /**
     * No type is checked here, so a mismatched capture surfaces as a ClassCastException only when
     * the matching callback runs.
     */
    public i(Object outer, Object adLayout, Object mediumAdBinding, Object smallAdBinding) {
        this.c = outer;
        this.d = adLayout;
        this.e_3 = mediumAdBinding;
        this.f = smallAdBinding;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdsManager it = (AdsManager) (this.c);
        ViewGroup adLayout = (FrameLayout) (this.d);
        yd mediumAdBinding = (yd) (this.e_3);
        lx smallAdBinding = (lx) (this.f);
        // Each check throws before any state changes, so a null capture never leaves the owner's
        // current ad destroyed but unreplaced.
        Intrinsics.checkNotNullParameter(it, "this$0");
        Intrinsics.checkNotNullParameter(adLayout, "$adLayout");
        Intrinsics.checkNotNullParameter(mediumAdBinding, "$mediumAdBinding");
        Intrinsics.checkNotNullParameter(smallAdBinding, "$smallAdBinding");
        Intrinsics.checkNotNullParameter(nativeAd, "nativeAds");

        // The old ad is destroyed before the field is overwritten, because once currentNativeAd
        // points at the new ad the old one can no longer be reached to release it. On the first
        // load the field is null and nothing is destroyed.
        NativeAd previousNativeAd = it.currentNativeAd;
        if (previousNativeAd != null) {
            previousNativeAd.destroy();
        }
        it.currentNativeAd = nativeAd;

        // Compares the configured layout type with "small"; the configured type is fixed to "medium".
        final boolean isSmallMethod = Intrinsics.areEqual("medium", "small");
        // areEqual on two different literals returns false, so the else branch below runs on every
        // load.
        if (isSmallMethod) {
            lx l = smallAdBinding;

            ((TextView) l.f_3).setText(nativeAd.getHeadline());
            TextView altBodyTextView = (TextView) l.d;
            Utils.bindIfPresent(altBodyTextView, nativeAd.getBody() != null, new SmallBodyTextBinder(l, nativeAd));
            Button callToActionButton = (Button) l.e;
            Utils.bindIfPresent(callToActionButton, nativeAd.getCallToAction() != null, new SmallCallToActionBinder(l, nativeAd));
            ImageView iconImageView = (ImageView) l.c;
            Utils.bindIfPresent(iconImageView, nativeAd.getIcon() != null, new SmallIconBinder(l, nativeAd));
            TextView sponsoredTextView = (TextView) l.b;
            Utils.bindIfPresent(sponsoredTextView, nativeAd.getAdvertiser() != null, new SmallAdvertiserBinder(l, nativeAd));

            NativeAdView adView = (NativeAdView) l.a;
            adView.setNativeAd(nativeAd);
            // Set other ad assets.
            adView.setCallToActionView(callToActionButton);
            adView.setIconView(iconImageView);
            adView.setHeadlineView((TextView) l.f_3);
            adView.setBodyView(altBodyTextView);

            // Clearing first matters because on a second load adView may still be a child of
            // adLayout, and addView on a view that already has a parent throws
            // IllegalStateException.
            adLayout.removeAllViews();
            adLayout.addView(adView);

            MediaContent mediaContent = nativeAd.getMediaContent();
            if (mediaContent.hasVideoContent()) {
                nativeAd.getMediaContent().getAspectRatio();
                nativeAd.getMediaContent().getDuration();
                MediaContent videoContent = nativeAd.getMediaContent();
                // A VideoEndCallback is attached only when the ad reports video content and a
                // controller is returned.
                VideoController vc = videoContent != null ? videoContent.getVideoController() : null;
                if (vc != null) {
                    vc.setVideoLifecycleCallbacks(new VideoEndCallback());
                }
            }
        } else {
            yd l = (yd) mediumAdBinding;

            ((MediaView) l.h).setMediaContent(nativeAd.getMediaContent());

            ((TextView) l.g).setText(nativeAd.getHeadline());
            TextView bodyTextView = (TextView) l.d;
            Utils.bindIfPresent(bodyTextView, nativeAd.getBody() != null, new BodyTextBinder(l, nativeAd));
            Button callToActionButton = (Button) l.e;
            Utils.bindIfPresent(callToActionButton, nativeAd.getCallToAction() != null, new CallToActionBinder(l, nativeAd));
            ImageView iconImageView = (ImageView) l.c;
            Utils.bindIfPresent(iconImageView, nativeAd.getIcon() != null, new IconBinder(l, nativeAd));
            TextView priceTextView = (TextView) l.i;
            Utils.bindIfPresent(priceTextView, nativeAd.getPrice() != null, new PriceBinder(l, nativeAd));
            TextView storeTextView = (TextView) l.k;
            Utils.bindIfPresent(storeTextView, nativeAd.getStore() != null, new StoreBinder(l, nativeAd));
            RatingBar ratingBar = (RatingBar) l.j;
            // Rating, price and store views are bound only in this branch; the small branch binds
            // none of them.
            Utils.bindIfPresent(ratingBar, nativeAd.getStarRating() != null, new RatingBinder(l, nativeAd));
            TextView sponsoredTextView = (TextView) l.b;
            Utils.bindIfPresent(sponsoredTextView, nativeAd.getAdvertiser() != null, new AdvertiserBinder(l, nativeAd));

            NativeAdView mediumNativeAdView = (NativeAdView) l.a;
            // The media view is registered before setNativeAd here, while the small branch has no
            // media view and registers the ad first.
            mediumNativeAdView.setMediaView((MediaView) l.h);
            mediumNativeAdView.setNativeAd(nativeAd);

            // Set other ad assets.
            mediumNativeAdView.setCallToActionView(callToActionButton);
            mediumNativeAdView.setIconView(iconImageView);
            mediumNativeAdView.setHeadlineView((TextView) l.g);
            mediumNativeAdView.setStarRatingView(ratingBar);
            mediumNativeAdView.setBodyView(bodyTextView);

            // Same reason as in the small branch: the ad view may still be attached from the
            // previous load, and it must be detached before it is added again.
            adLayout.removeAllViews();
            adLayout.addView(mediumNativeAdView);

            MediaContent mediaContent = nativeAd.getMediaContent();
            if (mediaContent.hasVideoContent()) {
                nativeAd.getMediaContent().getAspectRatio();
                nativeAd.getMediaContent().getDuration();
                MediaContent videoContent = nativeAd.getMediaContent();
                VideoController video = videoContent != null ? videoContent.getVideoController() : null;
                if (video != null) {
                    video.setVideoLifecycleCallbacks(new VideoEndCallback());
                }
            }
        }
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a adapter, com.applovin.impl.mediation.debugger.ui.d.c item) {
        // Casts the four captures to the click role's types and passes them, followed by the
        // adapter and the clicked item, to the static a.b. An instance built for ad loading throws
        // ClassCastException here.
        a.b((a) (this.c), (o) (this.d), (com.applovin.impl.mediation.debugger.b.a.a) (this.e_3), (com.applovin.impl.mediation.debugger.b.a.b) (this.f), adapter, item);
    }
}
