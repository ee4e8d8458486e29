/*
 * Drives ScreenMirrorActivity through the phone harness of AppTestBase. It checks what the screen
 * shows and which outside screens it opens, reading the intents recorded in phone.outside, the
 * latest toast and the views. Tests that call checkActivities(true) make Robolectric refuse any
 * intent that no activity resolves, which reaches the unsupported-device and no-store paths.
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the screen-mirroring screen. */
public class MirrorTest extends AppTestBase {

    private ScreenMirrorActivity mirror() {
        return phone.start(start(ScreenMirrorActivity.class));
    }

    /**
     * True when any recorded outside intent carries the action, whatever its position or the
     * number recorded.
     */
    private boolean opened(String action) {
        return phone.outside.stream().anyMatch(intent -> action.equals(intent.getAction()));
    }

    @Test
    public void wifiDisplayButtonSwitchesWifiOnAndOpensTheWifiDisplaySettings() {
        WifiManager wifi = (WifiManager) phone.app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the assertion below shows that the tap itself turned it on.
        wifi.setWifiEnabled(false);
        mirror();
        phone.tap("Wi-Fi Display");

        assertTrue(wifi.isWifiEnabled());
        assertTrue(opened("android.settings.WIFI_DISPLAY_SETTINGS"));
    }

    @Test
    public void withoutWifiDisplaySettingsCastSettingsOpenAndWithoutEitherAToastSays() {
        // Nothing resolves yet, so the tap ends in the toast and no intent is sent.
        shadowOf(phone.app).checkActivities(true);
        mirror();
        phone.tap("Wi-Fi Display");
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.outside.isEmpty());

        // Only the cast action gets a resolver, so the same tap now falls back to it.
        ResolveInfo cast = new ResolveInfo();
        cast.activityInfo = new ActivityInfo();
        cast.activityInfo.packageName = "com.android.settings";
        cast.activityInfo.name = "CastSettings";
        shadowOf(phone.app.getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.CAST_SETTINGS"), cast);
        phone.tap("Wi-Fi Display");
        assertTrue(opened("android.settings.CAST_SETTINGS"));
    }

    @Test
    public void showsTheDeviceTheTestNativeAdAndOpensTheCompanionAppAndHome() {
        ScreenMirrorActivity mirror = mirror();
        assertEquals(Build.MODEL, ((TextView) mirror.findViewById(R.id.modelName)).getText().toString());
        assertEquals(Build.PRODUCT, ((TextView) mirror.findViewById(R.id.productName)).getText().toString());
        assertEquals(Build.VERSION.RELEASE, ((TextView) mirror.findViewById(R.id.osVersionName)).getText().toString());
        // SDK_INT is an int, so its text form is what gets compared.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), ((TextView) mirror.findViewById(R.id.versionSDKVersion)).getText().toString());

        ViewGroup nativeAd = mirror.findViewById(R.id.native_ad_container);
        // The native ad is answered after a delay, so the container is polled until it is visible
        // and holds exactly one rendered child.
        assertTrue(phone.until(() -> nativeAd.getVisibility() == View.VISIBLE && nativeAd.getChildCount() == 1));
        assertEquals("Test ad", ((TextView) nativeAd.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(1, ((ViewGroup) mirror.findViewById(R.id.ad_choices_container)).getChildCount());
        View splashCard = mirror.findViewById(R.id.start_color_splash1);
        // While the ad shows, the companion-app splash card stays hidden.
        assertEquals(View.GONE, splashCard.getVisibility());

        splashCard.performClick();
        // One step lets the click be handled before the store intent is checked.
        phone.step();
        assertOpenedStorePage("com.talrolio.tv_without_internet_prank");

        phone.tap("back");
        assertTrue(mirror.isFinishing());
        assertTrue(phone.top() instanceof DefaultActivity);
    }

    @Test
    public void withoutAStoreAppTheSplashCardLeavesTheScreenOpen() {
        // No store app resolves here, so the card click must leave the screen open.
        shadowOf(phone.app).checkActivities(true);
        ScreenMirrorActivity mirror = mirror();
        mirror.findViewById(R.id.start_color_splash1).performClick();
        assertFalse(mirror.isFinishing());
    }

    @Test
    public void refusedNativeAdShowsTheSplashCard() {
        // TestAds.load refuses an empty id, so the native request fails and the splash card takes
        // the ad's place.
        CommonUtilities.BG_Native_KEY = "";
        ScreenMirrorActivity mirror = mirror();
        assertTrue(phone.until(() -> mirror.findViewById(R.id.start_color_splash1).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, mirror.findViewById(R.id.native_ad_container).getVisibility());
    }
}
