/*
 * Checks SettingActivity as an exit screen opened over DefaultActivity with the "Exit Dialog"
 * extra, as a screen reached without that extra, and offline. fillList(4) gives each list four
 * entries, and each adapter must show all four.
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrolio.screenconnectwithtv.exit.SettingActivity;
import com.talrolio.screenconnectwithtv.exit.services.Common;

import org.junit.Test;

/** Job 9: the exit / more-apps screen. */
public class ExitScreenTest extends AppTestBase {

    private SettingActivity openExitScreen() {
        fillList(4);
        phone.start(start(DefaultActivity.class));
        // The value "Exit" under the key "Exit Dialog" selects exit mode;
        // backWithoutTheExitExtraReturnsHome opens the screen without it.
        return phone.start(start(SettingActivity.class).putExtra("Exit Dialog", "Exit"));
    }

    @Test
    public void onlineExitShowsTheListsAndYesFinishes() {
        SettingActivity exit = openExitScreen();
        // One step runs the posted work, so the home screen's finishing is visible.
        phone.step();

        assertTrue(DefaultActivity.activity.isFinishing());
        assertEquals(4, ((RecyclerView) exit.findViewById(R.id.AllApps_recycler_view)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) exit.findViewById(R.id.horizontal_recycler_view)).getAdapter().getItemCount());
        assertEquals(4, ((ViewPager) exit.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.ExitMenu).getVisibility());

        phone.tap("Yes");
        assertTrue(exit.isFinishing());
        // top is null once both screens have finished, which describe reports as the app having
        // closed.
        assertEquals(null, phone.top());
    }

    @Test
    public void noReturnsHome() {
        SettingActivity exit = openExitScreen();
        phone.tap("No");
        assertTrue(exit.isFinishing());
        // DefaultActivity is still in Phone's list and unfinished, so it becomes top again.
        assertTrue(phone.top() instanceof DefaultActivity);
    }

    @Test
    public void backWithoutTheExitExtraReturnsHome() {
        fillList(4);
        phone.start(start(DefaultActivity.class));
        SettingActivity more = phone.start(start(SettingActivity.class));
        phone.tap("back");
        assertTrue(more.isFinishing());
        assertTrue(phone.top() instanceof DefaultActivity);
    }

    @Test
    public void offlineWarningContinuesBySyncingAgain() {
        phone.offline();
        SettingActivity exit = phone.start(start(SettingActivity.class));
        // dialogShows matches text inside the dialog only, not on the screen behind it.
        assertTrue(dialogShows("Network / Internet Problem !"));

        phone.tap("Continue!");
        assertTrue(exit.isFinishing());
        // the sync service it starts fills the lists from the server
        assertTrue(phone.until(() -> Common.commonAllAppsArrayList.size() == 4));
    }
}
