/*
 * Full-screen page that shows the device model, product, OS release and SDK level, opens a
 * wireless display settings screen from a button, and shows ads. onCreate binds the views and
 * wires the two click handlers. It then initializes the Facebook SDK and AddOptimization and
 * starts loading a banner ad and a native ad. The native ad's outcome decides what fills the
 * middle of the screen: a loaded ad replaces the splash card, while an error shows the splash
 * card, which opens a store page when tapped. Back returns to DefaultActivity.
 */
package com.talrolio.screenconnectwithtv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrolio.screenconnectwithtv.Utils.AddOptimization;
import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class ScreenMirrorActivity extends Activity {
    CardView splashCardView;
    WifiManager wifiManager;
    Button widiButton;
    TextView modelNameView, productNameView, osVersionView, sdkVersionView;
    LinearLayout nativeAdContainer;
    /**
     * Held so the anonymous ad listeners can use this activity as the context for the views they
     * create.
     */
    Activity hostActivity;
    private InterstitialAd interstitialAd;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_screen_mirror);

        hostActivity=this;
        splashCardView = findViewById(R.id.start_color_splash1);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        modelNameView = findViewById(R.id.modelName);
        productNameView = findViewById(R.id.productName);
        osVersionView = findViewById(R.id.osVersionName);
        sdkVersionView = findViewById(R.id.versionSDKVersion);
        modelNameView.setText(Build.MODEL);
        productNameView.setText(Build.PRODUCT);
        osVersionView.setText(Build.VERSION.RELEASE);
        // SDK_INT is an int, so it is converted to text first; passing the int itself would be
        // read as a string resource id.
        sdkVersionView.setText(String.valueOf(Build.VERSION.SDK_INT));
        widiButton = findViewById(R.id.widiBtn);
        // Used by enablingWiFiDisplay to check Wi-Fi and switch it on.
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        widiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadADAudience runs on every tap, in addition to the single call in onCreate.
                AddOptimization.loadADAudience();
                enablingWiFiDisplay();
            }
        });

        splashCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for this package id through getApp.
                getApp("com.talrolio.tv_without_internet_prank");
            }
        });

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        new AddOptimization(this);

        AddOptimization.loadADAudience();

        BannerAdd();

        CustomNativeAdd();
    }

    /**
     * Matches the banner flow in DefaultActivity: the Facebook banner is added to adViewContainer
     * once it loads. On its error, an AdMob smart banner replaces the container's children when
     * that banner loads. Failures while building either banner are swallowed.
     */
    private void BannerAdd() {
        try {
            final AdView adView;
            final RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            adView = new AdView(this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    adContainer.addView(adView);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to an AdMob banner when the Facebook banner fails
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(hostActivity);
                            view.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                            view.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);

                            AdRequest adRequest = new AdRequest.Builder().
                                    addTestDevice(CommonUtilities.TestDeviceID).build();
                            view.loadAd(adRequest);
                            view.setAdListener(new com.google.android.gms.ads.AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    try {
                                        adContainer.removeAllViews();
                                        adContainer.addView(view);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } catch (Exception e2) {
                        }
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            // Request an ad
            adView.loadAd();

        } catch (Exception e3) {
        }
    }
    /**
     * Loads a native ad and builds its view from the netive_add layout. Visibility of the splash
     * card and the ad container changes only in the callbacks, so both keep their layout state
     * until one of them fires.
     */
    public void CustomNativeAdd() {
        final NativeAd nativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);

        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // On error, the splash card takes the place of the ad.
                splashCardView.setVisibility(View.VISIBLE);
                nativeAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                splashCardView.setVisibility(View.GONE);
                // Ad loaded callback
                nativeAdContainer.setVisibility(View.VISIBLE);
                // Prepare the Native Ad view
                if (nativeAd != null) {
                    // Clears any earlier interaction registration before
                    // registerViewForInteraction runs below.
                    nativeAd.unregisterView();
                }
                LinearLayout ad_choices_container;
                // Inflated with attachToRoot set to false so the layout params come from the
                // container, then added by hand on the next line.
                CardView nativeAdView = (CardView) LayoutInflater.from(hostActivity).inflate(R.layout.netive_add, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Looked up in the activity's layout, not inside the inflated card.
                ad_choices_container = findViewById(R.id.ad_choices_container);

                // Add the AdChoices icon
                AdChoicesView adChoicesView = new AdChoicesView(hostActivity, nativeAd, true);
                ad_choices_container.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.setAdListener(listener);

        // Request an ad
        nativeAd.loadAd();
    }

    public void getApp(String app) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns Wi-Fi on if it is off and then opens the display settings at once, without waiting for
     * Wi-Fi to finish turning on.
     */
    public void enablingWiFiDisplay() {
        if (wifiManager.isWifiEnabled()) {
            wifidisplay();
        } else {
            wifiManager.setWifiEnabled(true);
            wifidisplay();
        }
    }

    /**
     * Tries three targets in turn: the wireless display settings action, then a launch intent for
     * a package name, then the platform cast settings. getLaunchIntentForPackage returns null when
     * that package is not installed, and startActivity then throws. Control therefore falls
     * through to the cast settings, and if that fails too, a toast says the device is not
     * supported.
     */
    public void wifidisplay() {
        try {
            startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                startActivity(
                        getPackageManager().getLaunchIntentForPackage(
                                "com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
            } catch (Exception e1) {
                try {
                    startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
                } catch (Exception e2) {
                    Toast.makeText(getApplicationContext(),
                            "Device not supported", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Back always opens DefaultActivity and finishes this screen, instead of returning to whatever
     * screen launched it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DefaultActivity.class));
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);


    }




}
