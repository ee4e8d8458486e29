/*
 * Stand-in for Facebook Audience Network (not served at the API this app calls): only the members
 * the app calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
