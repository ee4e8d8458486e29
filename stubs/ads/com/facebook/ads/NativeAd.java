/*
 * Stand-in for Facebook Audience Network (not served at the API this app calls): only the members
 * the app calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import standin.TestAds;

/** A native ad: once filled, plain test words and a plain placeholder picture. */
public class NativeAd extends FilledAd<AdListener> {
    private List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public static class Image {
    }

    private String words() {
        return loaded ? TestAds.TEXT : null;
    }

    public String getAdTitle() {
        return words();
    }

    public String getAdBody() {
        return words();
    }

    public String getAdSocialContext() {
        return words();
    }

    public String getAdCallToAction() {
        return words();
    }

    public Image getAdIcon() {
        return loaded ? new Image() : null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            imageView.setImageDrawable(TestAds.picture());
        }
    }

    /** A tap on any of the views reports a click to the listener. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        unregisterView();
        this.clickableViews = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View clickable : clickableViews) {
                clickable.setOnClickListener(null);
            }
            clickableViews = null;
        }
    }
}
