/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): only the members the app
 * calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.TestAds;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        TestAds.load(adUnitId, () -> {
            if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        TestAds.showInterstitial(context, "AdMob", new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClosed();
            }
        });
        if (listener != null) listener.onAdOpened();
    }
}
