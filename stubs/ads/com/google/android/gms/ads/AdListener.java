/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): only the members the app
 * calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
