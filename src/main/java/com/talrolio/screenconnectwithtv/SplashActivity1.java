/*
 * Runs the ad step between SplashActivity and DefaultActivity. Online, it shows a non-cancelable
 * loading dialog and requests a Facebook interstitial, falling back to an AdMob interstitial if
 * that request errors. Whichever ad loads dismisses the dialog and is shown; closing it, or the
 * AdMob load failing too, calls callHome, which opens DefaultActivity after 100 ms. Offline,
 * callHome runs at once and no dialog is shown.
 */
package com.talrolio.screenconnectwithtv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;
import com.talrolio.screenconnectwithtv.exit.services.ConnectionDetector;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity1 extends Activity {
    ConnectionDetector connectionDetector;
    SweetAlertDialog progressDialog;
    /**
     * Static so that the static displayInterstitial can reach it; it holds the last AdMob ad built
     * by displayAdMobInAd and is shared by every instance of this activity.
     */
    private static InterstitialAd interstitial;
    /**
     * Facebook interstitial, created in loadInterstitialAd and shown from its own onAdLoaded
     * callback.
     */
    com.facebook.ads.InterstitialAd facebookInterstitial;

    public static void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        try {
            // Before displayAdMobInAd has run, interstitial is null and the NullPointerException
            // is caught here, so nothing is shown.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {

        }
    }

    public void showProgressDialog() {
        /**
         * Progress Dialog for User Interaction
         */
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText("Loading");
        // Not cancelable, so the user cannot close it; it is dismissed only when an ad loads or
        // when callHome runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void callHome() {
        /*
         * Opens DefaultActivity after a short delay
         */

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // progressDialog is null on the offline path, where showProgressDialog was
                    // never called, and the catch covers that case.
                    progressDialog.dismiss();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                // This activity is finished so going back from DefaultActivity does not return to
                // the ad screen.
                Intent intent = new Intent(SplashActivity1.this, DefaultActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 100);

    }

    public void displayAdMobInAd() {
        /**
         * Interstitial Ads
         */
        try {
            // Prepare the Interstitial Ad
            interstitial = new InterstitialAd(SplashActivity1.this);
            // Insert the Ad Unit ID
            interstitial.setAdUnitId(CommonUtilities.AM_INTERSTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // The request is marked with the test device ID from CommonUtilities.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();

        interstitial.loadAd(adRequest);
        // Prepare an Interstitial Ad Listener
        interstitial.setAdListener(new AdListener() {
            // Clears the loading dialog and shows the ad at once, so it appears as soon as it is
            // ready.
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                try {
                    progressDialog.dismiss();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                displayInterstitial();
            }

            // Closing the ad is the normal path onward to DefaultActivity.
            public void onAdClosed() {
                super.onAdClosed();
                callHome();
            }

            public void onAdOpened() {
                super.onAdOpened();
            }

            // With both ad networks failed, the flow still moves on to DefaultActivity instead of
            // waiting.
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                callHome();
                Log.e("AM", "Add Error");
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    /*
  Facebook interstitial Implementation
   */

    public void loadInterstitialAd() {

        // Facebook is tried first; in this class the AdMob request is made only from onError
        // below.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(SplashActivity1.this, CommonUtilities.BG_Interstitial_KEY);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the Facebook ad leads to DefaultActivity, as onAdClosed does for
                // AdMob.
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The dialog stays up while AdMob is tried, since only the load callbacks and
                // callHome dismiss it.
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                facebookInterstitial.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the splash layout, so the progress bar below is the same view id that
        // SplashActivity shows.
        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);


        ProgressBar myProgressBar = findViewById(R.id.Progress_status_text);
        myProgressBar.setVisibility(View.VISIBLE);

        try {
            connectionDetector = new ConnectionDetector(this);

            if (connectionDetector.isConnectingToInternet()) {
                showProgressDialog();
                loadInterstitialAd();
            }else {
                callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
