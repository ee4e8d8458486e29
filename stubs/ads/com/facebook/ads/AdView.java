/*
 * Stand-in for Facebook Audience Network (not served at the API this app calls): only the members
 * the app calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import standin.TestAds;

/** A banner: once filled, a plain "Test ad" strip of the size's height. */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        TestAds.load(placementId, () -> {
            if (listener != null) listener.onError(this, AdError.refused(placementId));
        }, () -> {
            TestAds.strip(this, adSize.getHeight());
            if (listener != null) listener.onAdLoaded(this);
        });
    }
}
