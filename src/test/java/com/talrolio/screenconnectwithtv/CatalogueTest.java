/*
 * Runs SettingService directly against the local AdminServer and waits until it stops itself. The
 * first test checks the rows stored through SettingDatabaseAdapter, that
 * Common.commonAllAppsArrayList holds the same names in the same order, and how the three typed
 * lists are filled. The second stops the server first and checks that everything stays empty and
 * the service still stops.
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talrolio.screenconnectwithtv.exit.services.AllApp;
import com.talrolio.screenconnectwithtv.exit.services.Common;
import com.talrolio.screenconnectwithtv.exit.services.CommonAllApp;
import com.talrolio.screenconnectwithtv.exit.services.SettingDatabaseAdapter;
import com.talrolio.screenconnectwithtv.exit.services.SettingService;
import com.talrolio.screenconnectwithtv.exit.services.WithBanner;
import com.talrolio.screenconnectwithtv.exit.services.WithoutBanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** Job 4: the catalogue sync of SettingService against the admin server stand-in. */
public class CatalogueTest extends AppTestBase {

    @Test
    public void syncStoresTheDevelopersOtherAppsFillsTheListsAndStops() {
        // Built outside Phone, so handOn never destroys it. phone.until is used only to advance
        // the looper and real time until the service stops itself.
        ServiceController<SettingService> service = Robolectric.buildService(SettingService.class).create().startCommand(0, 1);
        assertTrue(phone.until(() -> shadowOf(service.get()).isStoppedBySelf()));

        List<String> stored = new ArrayList<>();
        for (CommonAllApp app : new SettingDatabaseAdapter(phone.app).getAllData()) stored.add(app.getAppName());
        // AllApp rows are inserted last to first, WithBanner rows in order; the asking app and
        // another developer's app are left out by the server
        assertEquals(List.of("TV Without Internet Prank", "Cast Video to TV", "Photo Slideshow on TV", "Remote for TV"), stored);
        List<String> shown = new ArrayList<>();
        for (CommonAllApp app : Common.commonAllAppsArrayList) shown.add(app.getAppName());
        // The in-memory list must equal the stored rows, order included.
        assertEquals(stored, shown);
        // Index 3 is "Remote for TV", whose icon keeps the server's relative path.
        assertEquals("/images/icon_remote.png", Common.commonAllAppsArrayList.get(3).getIcon());

        List<String> lists = new ArrayList<>();
        // One line per entry: package and views for AllApp, package and banner path for
        // WithBanner, and both names for WithoutBanner, in each list's own order.
        for (AllApp app : Common.allAppsArrayList) lists.add(app.getPackageName() + " " + app.getViews());
        for (WithBanner app : Common.withBannersArrayList) lists.add(app.getPackageName() + " " + app.getPromoBanner());
        for (WithoutBanner app : Common.withoutBannersArrayList) lists.add(app.getAcName() + " " + app.getAppName());
        assertEquals(List.of("com.talrolio.photoslideshow 0", "com.talrolio.tvremote 5",
                "com.talrolio.tv_without_internet_prank /images/banner_prank.png", "com.talrolio.castvideo /images/banner_cast.png",
                "Talrolio Remote for TV", "Talrolio Photo Slideshow on TV"), lists);
    }

    @Test
    public void unreachableServerLeavesTheListsEmptyAndStops() {
        // Stopping the server before the service starts makes every request fail.
        server.stop();
        ServiceController<SettingService> service = Robolectric.buildService(SettingService.class).create().startCommand(0, 1);
        // Nothing is awaited: settle only lets the failing requests run their course before the
        // checks.
        phone.settle();

        assertTrue(Common.commonAllAppsArrayList.isEmpty());
        assertTrue(Common.allAppsArrayList.isEmpty() && Common.withBannersArrayList.isEmpty() && Common.withoutBannersArrayList.isEmpty());
        assertTrue(new SettingDatabaseAdapter(phone.app).getAllData().isEmpty());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
