/*
 * Follows SplashActivity1 from its loading dialog through an interstitial to the home screen,
 * under each ad outcome. Emptying a key makes TestAds.load refuse that network, so the tests can
 * make the Facebook ad fail, then AdMob, then both. Closing any ad, or having none at all, ends on
 * DefaultActivity.
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;

import org.junit.Test;

/** Job 3: the splash ad step. */
public class SplashAdTest extends AppTestBase {

    @Test
    public void facebookAdShowsOnceLoadedAndClosingItOpensHome() {
        phone.start(start(SplashActivity1.class));
        assertTrue(dialogShows("Loading"));

        assertTrue(phone.until(() -> dialogShows("Facebook")));
        assertFalse(dialogShows("Loading"));
        // The splash stays on top while the ad is up; home opens only after Close.
        assertTrue(phone.top() instanceof SplashActivity1);

        phone.tap("Close");
        assertTrue(phone.top() instanceof DefaultActivity);
    }

    @Test
    public void refusedFacebookAdGivesWayToAdMob() {
        CommonUtilities.BG_Interstitial_KEY = "";
        phone.start(start(SplashActivity1.class));
        assertTrue(phone.until(() -> dialogShows("AdMob")));

        phone.tap("Close");
        assertTrue(phone.top() instanceof DefaultActivity);
    }

    @Test
    public void withNoAdAtAllHomeOpens() {
        CommonUtilities.BG_Interstitial_KEY = "";
        CommonUtilities.AM_INTERSTITIAL = "";
        phone.start(start(SplashActivity1.class));
        assertTrue(phone.until(() -> phone.top() instanceof DefaultActivity));
        assertFalse(dialogShows("Test ad"));
    }

    @Test
    public void offlineHomeOpensAfter100ms() {
        phone.offline();
        phone.start(start(SplashActivity1.class));
        // Offline, no loading dialog is shown at all.
        assertTrue(phone.dialog() == null);
        phone.step();
        // home, offline, hands on to the mirror screen at once
        assertTrue(phone.top() instanceof ScreenMirrorActivity);
    }
}
