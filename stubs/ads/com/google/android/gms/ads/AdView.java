/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): only the members the app
 * calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import standin.TestAds;

/** A banner: once filled, a plain "Test ad" strip of the size's height. */
public class AdView extends TextView {
    private AdSize adSize = AdSize.SMART_BANNER;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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
            TestAds.strip(this, adSize.getHeight());
            if (listener != null) listener.onAdLoaded();
        });
    }
}
