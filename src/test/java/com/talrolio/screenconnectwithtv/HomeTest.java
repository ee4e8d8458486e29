/*
 * Checks the home screen DefaultActivity against Common.commonAllAppsArrayList. A filled list
 * shows both grids, the native ad and a Facebook banner, and the download button opens
 * ScreenMirrorActivity. An empty list hides both cards until the list is filled later. A blank
 * Facebook banner id makes the banner container hold an AdMob view instead.
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;
import com.talrolio.screenconnectwithtv.exit.services.Common;

import org.junit.Test;

/** Job 5: the home screen, online. */
public class HomeTest extends AppTestBase {

    @Test
    public void filledListShowsBothGridsTheAdsAndTheDownloadButton() {
        fillList(12);
        DefaultActivity home = phone.start(start(DefaultActivity.class));

        assertEquals(View.VISIBLE, home.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_view_trending).getVisibility());
        RecyclerView all = home.findViewById(R.id.AllApps_recycler_view);
        RecyclerView trending = home.findViewById(R.id.TrendingAllApps_recycler_view);
        // With 12 entries, the full grid shows all 12 in 4 columns, while the trending grid shows
        // 10 in 5 columns.
        assertEquals(12, all.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) all.getLayoutManager()).getSpanCount());
        assertEquals(10, trending.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) trending.getLayoutManager()).getSpanCount());

        ViewGroup nativeAd = home.findViewById(R.id.BannerContainer);
        ViewGroup banner = home.findViewById(R.id.adViewContainer);
        // Ads load through callbacks that need real time to pass, so this waits up to 60 s for
        // each container to hold exactly one view.
        assertTrue(phone.until(() -> nativeAd.getChildCount() == 1 && banner.getChildCount() == 1));
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        home.findViewById(R.id.RL_download).performClick();
        // One step lets handOn build the activity that the click started.
        phone.step();
        assertTrue(phone.top() instanceof ScreenMirrorActivity);
    }

    @Test
    public void emptyListHidesTheCardsUntilThePollFindsItFilled() {
        DefaultActivity home = phone.start(start(DefaultActivity.class));
        // 21 rounds of 100 ms let 2.1 s pass before the hidden cards are checked.
        for (int i = 0; i < 21; i++) phone.step();
        assertEquals(View.GONE, home.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.card_view_trending).getVisibility());

        // The list is filled only after the activity has started, so the cards can appear only
        // through a later check inside the activity.
        fillList(3);
        assertTrue(phone.until(() -> home.findViewById(R.id.card_view).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, home.findViewById(R.id.card_view_trending).getVisibility());
        RecyclerView all = home.findViewById(R.id.AllApps_recycler_view);
        // With 3 entries the full list uses a vertical linear layout, not the 4-column grid of the
        // 12-entry case.
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) all.getLayoutManager()).getOrientation());
        assertEquals(3, all.getAdapter().getItemCount());
    }

    @Test
    public void refusedFacebookBannerGivesWayToAdMob() {
        // An empty placement id, which leads to the AdMob view asserted below.
        CommonUtilities.BG_BANNER_ON_HOME = "";
        fillList(1);
        DefaultActivity home = phone.start(start(DefaultActivity.class));

        ViewGroup banner = home.findViewById(R.id.adViewContainer);
        assertTrue(phone.until(() -> banner.getChildCount() == 1));
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }
}
