/*
 * Checks that a promoted app placed in Common.commonAllAppsArrayList appears on the home screen's
 * trending list and in the exit screen's pager. Each tap must raise the view count the test server
 * keeps for that package. Counts are polled with phone.until rather than read once, since the
 * report reaches the server later.
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrolio.screenconnectwithtv.exit.SettingActivity;
import com.talrolio.screenconnectwithtv.exit.services.Common;

import org.junit.Test;

/** Job 6: a promoted app's row shows its icon and name; a tap counts a view and opens its store page. */
public class PromoteTest extends AppTestBase {

    @Test
    public void tapOnATrendingIconOrAPagerBannerCountsAViewAndOpensTheStore() {
        // One catalogue entry, so the trending list has one row and the pager one page.
        Common.commonAllAppsArrayList.add(catalogueApp("Remote for TV", "com.talrolio.tvremote", "remote"));
        DefaultActivity home = phone.start(start(DefaultActivity.class));
        // A step lets the list bind its rows before the first child is read.
        phone.step();
        RecyclerView trending = home.findViewById(R.id.TrendingAllApps_recycler_view);
        ImageView icon = trending.getChildAt(0).findViewById(R.id.image);
        assertEquals("Remote for TV", ((TextView) trending.getChildAt(0).findViewById(R.id.text_app_name)).getText().toString());
        assertTrue("icon loaded from the server", phone.until(() -> icon.getDrawable() != null));

        icon.performClick();
        // The tap raises the count to 6, and the pager tap below must take it to 7: one view per
        // tap.
        assertTrue(phone.until(() -> server.views("com.talrolio.tvremote") == 6));
        assertOpenedStorePage("com.talrolio.tvremote");

        SettingActivity exit = phone.start(start(SettingActivity.class));
        phone.step();
        ViewPager pager = exit.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.image).performClick();
        assertTrue(phone.until(() -> server.views("com.talrolio.tvremote") == 7));
    }

    @Test
    public void withoutAStoreAppATapStillCountsTheView() {
        // With activity checks on, the store intent cannot resolve, yet the view is still counted
        // and the home screen stays open.
        shadowOf(phone.app).checkActivities(true);
        Common.commonAllAppsArrayList.add(catalogueApp("Remote for TV", "com.talrolio.tvremote", "remote"));
        DefaultActivity home = phone.start(start(DefaultActivity.class));
        phone.step();
        ((RecyclerView) home.findViewById(R.id.TrendingAllApps_recycler_view)).getChildAt(0).findViewById(R.id.image).performClick();
        assertTrue(phone.until(() -> server.views("com.talrolio.tvremote") == 6));
        assertFalse(home.isFinishing());
    }
}
