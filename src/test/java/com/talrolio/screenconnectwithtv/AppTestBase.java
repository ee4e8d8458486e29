/*
 * Gives each test a fresh local AdminServer that Common.PreviewURL points at, new empty static
 * lists, a cleared ad-loaded flag, and a Phone with no output stream. The five ad ids in
 * CommonUtilities are saved before each test and written back after it, so a test may change one
 * to steer the ads. Helpers build catalogue entries and intents, and check dialogs and store
 * pages.
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talrolio.screenconnectwithtv.Utils.AddOptimization;
import com.talrolio.screenconnectwithtv.Utils.AppPrefs;
import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;
import com.talrolio.screenconnectwithtv.exit.services.Common;
import com.talrolio.screenconnectwithtv.exit.services.CommonAllApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.AdminServer;

/** Each test: the admin server stand-in on 127.0.0.1, Common pointed at it, fresh lists, and a phone. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PACKAGE = "com.talrolio.screenconnectwithtv";
    protected AdminServer server;
    protected Phone phone;
    /**
     * Snapshot of the five ad ids taken in setUp. The index order here must match the order in
     * which tearDown restores them.
     */
    private String[] ids;

    @Before
    public void setUpPhoneAndServer() {
        server = AdminServer.start();
        Common.PreviewURL = server.baseUrl();
        // Static state outlives a test in the same JVM, so the lists and the flag are reset before
        // every test rather than kept from an earlier one.
        Common.allAppsArrayList = new ArrayList<>();
        Common.withBannersArrayList = new ArrayList<>();
        Common.withoutBannersArrayList = new ArrayList<>();
        Common.commonAllAppsArrayList = new ArrayList<>();
        AddOptimization.AddLoadedFlag = false;
        ids = new String[]{CommonUtilities.BG_Native_KEY, CommonUtilities.BG_BANNER_ON_HOME, CommonUtilities.BG_Interstitial_KEY,
                CommonUtilities.AM_BANNER_ON_HOME, CommonUtilities.AM_INTERSTITIAL};
        phone = new Phone(null);
    }

    @After
    public void stopServerAndRestoreIds() {
        server.stop();
        CommonUtilities.BG_Native_KEY = ids[0];
        CommonUtilities.BG_BANNER_ON_HOME = ids[1];
        CommonUtilities.BG_Interstitial_KEY = ids[2];
        CommonUtilities.AM_BANNER_ON_HOME = ids[3];
        CommonUtilities.AM_INTERSTITIAL = ids[4];
    }

    /** A catalogue app of the stand-in server, as the app's lists hold it. */
    protected static CommonAllApp catalogueApp(String name, String packageName, String image) {
        // Paths follow the server's image naming: image "remote" gives /images/banner_remote.png
        // and /images/icon_remote.png. The first argument is "3" for every entry.
        return new CommonAllApp("3", name, packageName, "/images/banner_" + image + ".png", "/images/icon_" + image + ".png",
                "/images/icon_" + image + ".png", "A catalogue app.");
    }

    protected static void fillList(int count) {
        for (int i = 0; i < count; i++) {
            // Entries differ only in name: fillList(2) adds "App 0" and "App 1" with the same
            // package and images.
            Common.commonAllAppsArrayList.add(catalogueApp("App " + i, "com.talrolio.tvremote", "remote"));
        }
    }

    protected AppPrefs prefs() {
        return new AppPrefs(phone.app);
    }

    protected Intent start(Class<?> activity) {
        return new Intent(phone.app, activity);
    }

    protected boolean dialogShows(String words) {
        // Only the text after the dialog marker is searched, so words on the activity underneath
        // do not count.
        return phone.dialog() != null && phone.describe().contains("== dialog on top:") && phone.describe().split("== dialog on top:")[1].contains(words);
    }

    protected void assertOpenedStorePage(String packageName) {
        // The failure message lists every intent that left the app, to show what was opened
        // instead.
        assertTrue("opened " + phone.outside, phone.outside.stream().anyMatch(intent -> Intent.ACTION_VIEW.equals(intent.getAction())
                && ("market://details?id=" + packageName).equals(String.valueOf(intent.getData()))));
    }
}
