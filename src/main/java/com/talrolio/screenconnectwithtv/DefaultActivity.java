/*
 * Home screen that shows a shared app list in two cards, places a native ad and a banner ad, and
 * then routes the user onward or out. onCreate sends the user straight to ScreenMirrorActivity
 * when there is no connection. Otherwise bindView fills the cards at once or hands off to
 * pollAllApps, which checks again every 2 seconds. The app list and the three other lists tested
 * before exiting are static fields of Common. Each exit path finishes the activity directly when
 * all four lists are empty, and otherwise opens SettingActivity first.
 */
package com.talrolio.screenconnectwithtv;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrolio.screenconnectwithtv.Utils.AddOptimization;
import com.talrolio.screenconnectwithtv.Utils.AppPrefs;
import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;
import com.talrolio.screenconnectwithtv.exit.SettingActivity;
import com.talrolio.screenconnectwithtv.exit.adapter.AllAppsAdapter;
import com.talrolio.screenconnectwithtv.exit.adapter.AllAppsAdapter1;
import com.talrolio.screenconnectwithtv.exit.services.Common;
import com.talrolio.screenconnectwithtv.exit.services.ConnectionDetector;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;

/**
 * Acts as the click listener only for downloadLayout and as the ad listener only for the native
 * ad; BannerAdd installs its own listener.
 */
public class DefaultActivity extends AppCompatActivity implements View.OnClickListener, AdListener {
    /**
     * Set in onCreate before bindView runs; the layout managers and the exit intents use it as
     * their context, so it must be assigned before either of them.
     */
    public static AppCompatActivity activity;
    public static NativeAd nativeAd;
    RecyclerView allAppsRecyclerView;
    boolean ratingDialogShown = false;
    ConnectionDetector connectionDetector;
    AppPrefs appPrefs;
    CardView cardView, trendingCardView;
    RecyclerView trendingAllAppsRecyclerView;
    FrameLayout bannerContainer;
    /**
     * Last value reported by the rating bar. It starts at 5, so submitting without touching the
     * bar takes the rating >= 4 branch.
     */
    float rating = 5;
    RelativeLayout downloadLayout;


    // Polls every 2 seconds until the app list has been loaded
    private void pollAllApps() {
        // Posts to a handler on the calling thread's looper, which is the main thread here. There
        // is no retry limit: polling stops once the list is non-empty or this activity finishes.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Ends the chain once the activity is finishing, so views of a closed screen are
                // not touched and no further posts are queued.
                if (isFinishing()) return;

                // Same check as bindView: any non-empty list ends polling and fills both cards
                // with adapters over the one shared list.
                if (Common.commonAllAppsArrayList.size() > 0) {
                    cardView.setVisibility(View.VISIBLE);
                    trendingCardView.setVisibility(View.VISIBLE);
                    AllAppsAdapter1 recyclerViewAdapter = new AllAppsAdapter1(Common.commonAllAppsArrayList, DefaultActivity.this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    allAppsRecyclerView.setLayoutManager(mLayoutManager);
                    allAppsRecyclerView.setAdapter(recyclerViewAdapter);

                    //Trending

                    AllAppsAdapter adapter = new AllAppsAdapter(Common.commonAllAppsArrayList, DefaultActivity.this);
                    // The trending card shows the same list again as a five-column grid.
                    GridLayoutManager layoutManager2 = new GridLayoutManager(activity, 5);
                    trendingAllAppsRecyclerView.setLayoutManager(layoutManager2);
                    trendingAllAppsRecyclerView.setAdapter(adapter);
                } else {
                    cardView.setVisibility(View.GONE);
                    trendingCardView.setVisibility(View.GONE);
                    // Keeps both cards hidden and schedules the next check, so each pass leaves
                    // exactly one pending runnable.
                    pollAllApps();
                }
            }
        }, 2000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);



        // SDK setup runs before any ad object below is created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // AddOptimization is constructed with this activity before the static loadADAudience
        // call, in the same order as ScreenMirrorActivity.
        new AddOptimization(this);

        AddOptimization.loadADAudience();

        try {

            activity = this;
            appPrefs = new AppPrefs(DefaultActivity.this);
            connectionDetector = new ConnectionDetector(DefaultActivity.this);
            // Cards and ads are set up only when there is a connection. Otherwise this screen is
            // replaced at once by ScreenMirrorActivity with a slide transition.
            if (connectionDetector.isConnectingToInternet()) {

                bindView();
                try {
                    // Looked up before the native ad starts loading, because onAdLoaded appends
                    // the rendered ad to this container.
                    bannerContainer = findViewById(R.id.BannerContainer);
                    // The inner try keeps a native ad failure from skipping the download button
                    // and banner setup below.
                    try {
                        nativeAd = new NativeAd(DefaultActivity.this, CommonUtilities.BG_Native_KEY);
                        nativeAd.setAdListener(this);
                        nativeAd.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    downloadLayout = findViewById(R.id.RL_download);
                    downloadLayout.setOnClickListener(this);

                    BannerAdd();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startActivity(new Intent(DefaultActivity.this, ScreenMirrorActivity.class));
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests a Facebook banner for adViewContainer and installs a listener whose error path can
     * swap in an AdMob banner. Any exception while building either banner is swallowed, which
     * leaves the container empty.
     */
    private void BannerAdd() {
        try {
            final RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            final AdView adView = new AdView(DefaultActivity.this, CommonUtilities.BG_BANNER_ON_HOME, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The banner view is attached only after it has loaded.
                    adContainer.addView(adView);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Fall back to an AdMob banner when the Facebook banner fails
                    if (ad.getPlacementId().equals(CommonUtilities.BG_BANNER_ON_HOME)) {
                        try {
                            final com.google.android.gms.ads.AdView view = new com.google.android.gms.ads.AdView(activity);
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
                                        // The container is cleared first so that the AdMob banner
                                        // is its only child.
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
     * Receives callbacks only for the native ad, and the placement check limits rendering to the
     * native key. The ad is rendered in the 300-height template and appended to bannerContainer.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (ad.getPlacementId().equals(CommonUtilities.BG_Native_KEY)) {
            View view = NativeAdView.render(DefaultActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad", "Loaded");
            bannerContainer.addView(view);
        }

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Native ad errors are ignored, so bannerContainer stays empty.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }


    /**
     * If the app list is already filled, both cards are shown at once. Otherwise the views are
     * filled later by polling in pollAllApps.
     */
    private void bindView() {
        // The views are kept in fields so that pollAllApps can fill them later.
        cardView = findViewById(R.id.card_view);
        trendingCardView = findViewById(R.id.card_view_trending);
        allAppsRecyclerView = findViewById(R.id.AllApps_recycler_view);
        trendingAllAppsRecyclerView = findViewById(R.id.TrendingAllApps_recycler_view);

        if (Common.commonAllAppsArrayList.size() > 0) {
            cardView.setVisibility(View.VISIBLE);
            trendingCardView.setVisibility(View.VISIBLE);
            AllAppsAdapter1 recyclerViewAdapter = new AllAppsAdapter1(Common.commonAllAppsArrayList, DefaultActivity.this);
            // Here the main list uses a four-column grid.
            GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 4);
            allAppsRecyclerView.setLayoutManager(mLayoutManager);
            allAppsRecyclerView.setAdapter(recyclerViewAdapter);

            AllAppsAdapter adapter = new AllAppsAdapter(Common.commonAllAppsArrayList, DefaultActivity.this);
            GridLayoutManager layoutManager2 = new GridLayoutManager(activity, 5);
            trendingAllAppsRecyclerView.setLayoutManager(layoutManager2);
            trendingAllAppsRecyclerView.setAdapter(adapter);

        } else {
            // The cards keep their layout visibility until the first poll 2 seconds later, which
            // hides them if the list is still empty.
            pollAllApps();
        }


    }

    public void appClosePrompt() {

        AlertDialog.Builder builder = new AlertDialog.Builder(DefaultActivity.this);
        builder.setTitle("Exit!");
        builder.setMessage("Do you want to exit this app?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                // If all four shared lists are empty, the activity just finishes. If any list has
                // items, SettingActivity is opened with the "Exit Dialog" extra set to "Exit"
                // before this activity finishes.
                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                    finish();
                } else {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    intent.putExtra("Exit Dialog", "Exit");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    finish();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reads the stored rating-dialog flag. A stored "false", or anything other than "true", a
     * blank or a single space, goes straight to the exit routing. "true", a blank or a space shows
     * the rating dialog instead. Cancel in that dialog stores "true", so the dialog appears again
     * on the next back press. Never and Submit store "false", so the next back press exits
     * directly. Any exception is swallowed and the press then does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!appPrefs.getisRatingDialog().equalsIgnoreCase("true") && (!appPrefs.getisRatingDialog().equalsIgnoreCase("") && !appPrefs.getisRatingDialog().equalsIgnoreCase(" ") && appPrefs.getisRatingDialog() != null)) {
                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                    finish();
                } else {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    intent.putExtra("Exit Dialog", "Exit");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    finish();
                }
            } else {
                showRatingDialog();
            }
        } catch (Exception ex) {

        }

    }


    /**
     * Drops the static bitmaps held in CommonUtilities so they can be collected under memory
     * pressure. Code that reads them afterwards gets null.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            CommonUtilities.bitmap = null;
            CommonUtilities.Original = null;
            CommonUtilities.BlurBitmap = null;
            CommonUtilities.BitmapMask = null;
            CommonUtilities.mBitmapBrush = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Only downloadLayout registers this listener, so each click opens ScreenMirrorActivity and
     * finishes this screen.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(DefaultActivity.this, ScreenMirrorActivity.class));
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }


    /**
     * Builds a rating dialog that cannot be cancelled, so only its three buttons close it. Each
     * button stores the flag that onBackPressed reads. Cancel and Never then run the same exit
     * routing as the back press, while Submit leaves this activity open.
     */
    public void showRatingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dialog);
        TextView btncancel = dialog.findViewById(R.id.btncancel);
        TextView btnnaver = dialog.findViewById(R.id.btnnaver);
        TextView btnsubmit = dialog.findViewById(R.id.btnsubmit);
        final RatingBar ratingbar = dialog.findViewById(R.id.ratingbar);
        // Updates the field on every change, so Submit reads the last value the bar reported.
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float value, boolean b) {
                rating = value;
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.cancel();
                // Storing "true" makes the next back press show this dialog again.
                appPrefs.setisRatingDialog("true");
                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                    finish();
                } else {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    intent.putExtra("Exit Dialog", "Exit");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    finish();
                }
            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                appPrefs.setisRatingDialog("false");
                // Example: a rating of 4.5 calls CommonUtilities.ratingDialog, while 3 only shows
                // a toast. With the untouched default of 5, the first branch runs.
                if (rating >= 4) {
                    CommonUtilities.ratingDialog(DefaultActivity.activity);
                } else {
                    Toast.makeText(DefaultActivity.activity, "Your Rating Submitted Successfully...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnnaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                appPrefs.setisRatingDialog("false");
                if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                    finish();
                } else {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    intent.putExtra("Exit Dialog", "Exit");
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    finish();
                }
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

}
