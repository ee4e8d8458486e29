/*
 * Stand-in for Facebook Audience Network (not served at the API this app calls): what its
 * interstitial and native ad stand-ins share. No network is reached; see standin.TestAds.
 */
package com.facebook.ads;

import standin.TestAds;

abstract class FilledAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    boolean loaded;

    FilledAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        TestAds.load(placementId, () -> {
            if (listener != null) listener.onError(this, AdError.refused(placementId));
        }, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }
}
