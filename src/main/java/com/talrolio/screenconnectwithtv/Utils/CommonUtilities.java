package com.talrolio.screenconnectwithtv.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Ad placement ids, test device ids and the static bitmaps shared by the screens. The ids are
 * plain placeholders: no real key exists here.
 */
public class CommonUtilities {

    // Facebook Audience Network placements
    public static String BG_Native_KEY = "placeholder-native";
    public static String BG_BANNER_ON_HOME = "placeholder-banner";
    public static String BG_Interstitial_KEY = "placeholder-interstitial";

    // AdMob ad units
    public static String AM_BANNER_ON_HOME = "placeholder-admob-banner";
    public static String AM_INTERSTITIAL = "placeholder-admob-interstitial";

    public static String TestDeviceFB = "placeholder-test-device-fb";
    public static String TestDeviceID = "placeholder-test-device";

    // Dropped by DefaultActivity.onLowMemory
    public static Bitmap bitmap, Original, BlurBitmap, BitmapMask, mBitmapBrush;

    /**
     * Invites the user to rate this app in the store: the positive button opens its store page,
     * the negative one closes the dialog.
     */
    public static void ratingDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Rate us");
        builder.setMessage("Thank you! Please rate this app in the store.");
        builder.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
