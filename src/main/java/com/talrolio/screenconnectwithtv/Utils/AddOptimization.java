/*
 * Keeps one AdMob and one Facebook interstitial in static fields, built with the Context from the
 * latest constructor call, so screens can preload and show ads through static calls.
 * loadADAudience alternates: with AddLoadedFlag false it sets the flag and starts a Facebook load;
 * with it true it shows the Facebook ad if loaded, else the AdMob one. A Facebook load error
 * starts an AdMob load, and closing either ad sets the flag and starts a new Facebook load. For
 * example, call one starts a load, call two shows the ad and clears the flag, the dismissal sets
 * it again, and call three shows the reloaded ad.
 */
package com.talrolio.screenconnectwithtv.Utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AddOptimization {
    private static InterstitialAd interstitial;
    /**
     * Set only by the constructor; every static method builds its ads with it, so they use
     * whichever context was last passed in.
     */
    static Context context;
    /**
     * When true, the next loadADAudience or loadAM call tries to show an ad. It is set back to
     * false after a show.
     */
    public static boolean AddLoadedFlag = false;

    public AddOptimization(Context context) {
        AddOptimization.context = context;
    }

    public static void displayAdMobInAd() {
        /**
         * Interstitial Ads
         */
        try {
            // Prepare the Interstitial Ad
            interstitial = new InterstitialAd(context);
            // Insert the Ad Unit ID
            interstitial.setAdUnitId(CommonUtilities.AM_INTERSTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();

        try {
            interstitial.loadAd(adRequest);
            // Prepare an Interstitial Ad Listener
            interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                }

                public void onAdClosed() {
                    super.onAdClosed();
                    // After the AdMob ad closes, the next ad comes from a new Facebook load, not
                    // another AdMob one.
                    AddLoadedFlag = true;
                    loadInterstitialAd();
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }

                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A failed AdMob load only logs; AddLoadedFlag is unchanged and no new load
                    // starts.
                    Log.e("AM", "Add Error");
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }
            });
        } catch (Exception e) {

        }
    }

    private static com.facebook.ads.InterstitialAd interstitialAd;

    public static void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }
    }

    public static void loadInterstitialAd() {

        // Each call replaces interstitialAd with a new Facebook ad and starts loading it; the
        // listener below keeps this cycle going.
        interstitialAd = new com.facebook.ads.InterstitialAd(context, CommonUtilities.BG_Interstitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Set before reloading, so the next loadADAudience call shows the new ad if it has
                // loaded rather than starting another load.
                AddLoadedFlag = true;
                loadInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                // The Facebook error falls back to AdMob; loadADAudience then finds that ad
                // through its else branch.
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }


    public static void loadADAudience() {
        if (AddLoadedFlag) {
            try {

                // With no Facebook ad created yet, the AdMob ad is checked instead.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    AddLoadedFlag = false;
                } else {
                    // If interstitial is still null this throws, and the outer catch leaves
                    // AddLoadedFlag true, so a later call tries again.
                    if (interstitial.isLoaded()) {
                        try {
                            interstitial.show();
                            AddLoadedFlag = false;
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {

            }

        } else {
            // The flag is set before the load finishes, so the next call shows whatever has loaded
            // by then, or shows nothing and keeps the flag true if nothing has.
            AddLoadedFlag = true;
            loadInterstitialAd();
        }
    }

    /**
     * AdMob-only counterpart of loadADAudience. A call that finds no AdMob ad loads one, and a
     * later call shows it if it has loaded.
     */
    public static void loadAM() {
        // A null interstitial takes the load branch; one that exists but has not loaded yet is
        // left to finish, with the flag still true.
        if (AddLoadedFlag && interstitial != null) {
            if (interstitial.isLoaded()) {
                interstitial.show();
                AddLoadedFlag = false;
            }
        } else {
            AddLoadedFlag = true;
            displayAdMobInAd();
        }
    }
}
