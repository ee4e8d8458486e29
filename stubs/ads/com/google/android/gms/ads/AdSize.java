/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served): only the members the app
 * calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.google.android.gms.ads;

public class AdSize {
    /** Full width; 50 dp high on a phone. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
