/*
 * Checks how AddOptimization's static calls alternate between loading and showing interstitials of
 * the two networks. host() builds an AddOptimization on a throwaway activity and nulls both static
 * interstitial fields by reflection, so every test begins with none created, whatever an earlier
 * test left. Ads are answered after a delay, so wait() steps the harness before a show is
 * expected.
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talrolio.screenconnectwithtv.Utils.AddOptimization;
import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Job 11: the interstitial rotation of AddOptimization. */
public class RotationTest extends AppTestBase {

    @Before
    public void host() throws Exception {
        new AddOptimization(Robolectric.buildActivity(Activity.class).setup().get());
        // a fresh process: no interstitial of either network created yet
        for (String field : new String[]{"interstitial", "interstitialAd"}) {
            Field created = AddOptimization.class.getDeclaredField(field);
            created.setAccessible(true);
            // set(null, null) works because both fields are static; nulling them makes the next
            // call create and load afresh.
            created.set(null, null);
        }
    }

    private void wait(int rounds) {
        for (int i = 0; i < rounds; i++) phone.step();
    }

    @Test
    public void firstCallLoadsLaterCallsShowAndClosingLoadsTheNext() {
        AddOptimization.loadADAudience();
        wait(12);
        assertTrue(phone.dialog() == null);

        AddOptimization.loadADAudience();
        assertTrue(dialogShows("Facebook"));
        // Showing clears AddLoadedFlag; closing the ad sets it again, and the next call can then
        // show at once.
        assertFalse(AddOptimization.AddLoadedFlag);

        phone.tap("Close");
        assertTrue(AddOptimization.AddLoadedFlag);
        AddOptimization.loadADAudience();
        assertTrue(dialogShows("Facebook"));
    }

    @Test
    public void refusedFacebookAdLoadsAdMobForALaterCall() {
        // TestAds.load refuses an empty id, so the Facebook request fails and AdMob is loaded
        // instead.
        CommonUtilities.BG_Interstitial_KEY = "";
        AddOptimization.loadADAudience();
        wait(25);
        AddOptimization.loadADAudience();
        assertTrue(dialogShows("AdMob"));
    }

    @Test
    public void loadAMLoadsThenShowsAdMob() {
        AddOptimization.loadAM();
        wait(12);
        assertTrue(phone.dialog() == null);
        AddOptimization.loadAM();
        assertTrue(dialogShows("AdMob"));
    }

    @Test
    public void loadAMAfterAFacebookLoadLoadsAdMob() {
        AddOptimization.loadADAudience();
        AddOptimization.loadAM();
        wait(12);
        AddOptimization.loadAM();
        assertTrue(dialogShows("AdMob"));
    }
}
