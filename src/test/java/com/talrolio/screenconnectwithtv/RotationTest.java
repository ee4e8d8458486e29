package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talrolio.screenconnectwithtv.Utils.AddOptimization;
import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 11: the interstitial rotation of AddOptimization. */
public class RotationTest extends AppTestBase {

    @Before
    public void host() {
        new AddOptimization(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private void wait(int rounds) {
        for (int i = 0; i < rounds; i++) phone.step();
    }

    @Test
    public void firstCallLoadsLaterCallsShowAndClosingLoadsTheNext() {
        AddOptimization.loadADAudiounce();
        wait(12);
        assertTrue(phone.dialog() == null);

        AddOptimization.loadADAudiounce();
        assertTrue(dialogShows("Facebook"));
        assertFalse(AddOptimization.AddLoadedFlag);

        phone.tap("Close");
        assertTrue(AddOptimization.AddLoadedFlag);
        AddOptimization.loadADAudiounce();
        assertTrue(dialogShows("Facebook"));
    }

    @Test
    public void refusedFacebookAdLoadsAdMobForALaterCall() {
        CommonUtilities.BG_Intertitial_KEY = "";
        AddOptimization.loadADAudiounce();
        wait(25);
        AddOptimization.loadADAudiounce();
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
}
