/*
 * Checks where launching leads offline and online, and that the download report reaches the
 * AdminServer only while AppPrefs' first-time flag counts as a first launch.
 */
package com.talrolio.screenconnectwithtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.talrolio.screenconnectwithtv.exit.services.Common;

import org.junit.Test;

/** Jobs 1 and 2: launch routing and the first-launch download report. */
public class LaunchTest extends AppTestBase {

    @Test
    public void offlineLaunchGoesHomeAndOnToTheMirrorScreen() {
        phone.offline();
        Activity mirror = phone.launch();

        assertTrue("reached " + mirror, mirror instanceof ScreenMirrorActivity);
        assertEquals("Wi-Fi Display", ((Button) mirror.findViewById(R.id.widiBtn)).getText().toString());
        assertNotNull(mirror.findViewById(R.id.start_color_splash1));
        for (int id : new int[]{R.id.modelName, R.id.productName, R.id.osVersionName, R.id.versionSDKVersion}) {
            assertTrue(mirror.findViewById(id) instanceof FontTextView);
        }
    }

    @Test
    public void onlineLaunchClearsTheListsStartsTheSyncAndOpensTheAdStepAfter500ms() {
        // A stale null entry; the final count of 2 shows that the lists were cleared before the
        // sync filled them.
        Common.allAppsArrayList.add(null);
        phone.start(phone.app.getPackageManager().getLaunchIntentForPackage(PACKAGE));
        // Four 100 ms rounds, 400 ms, still leave the splash on top; the fifth round, at 500 ms,
        // reaches SplashActivity1.
        for (int i = 0; i < 4; i++) phone.step();
        assertTrue(phone.top() instanceof SplashActivity);

        phone.step();
        assertTrue(phone.top() instanceof SplashActivity1);
        // the sync service fills the cleared lists from the server: the two AllApp entries, no stale one
        assertTrue(phone.until(() -> Common.commonAllAppsArrayList.size() == 4));
        assertEquals(2, Common.allAppsArrayList.size());
    }

    @Test
    public void onlyTheFirstLaunchReportsADownload() {
        launchOnline();
        assertTrue(phone.until(() -> server.downloads(PACKAGE) == 1));
        // The flag reads "false" once the report is sent, so the second launch below must not
        // report again.
        assertEquals("false", prefs().getIsFirstTimeLoading());

        launchOnline();
        phone.settle();
        assertEquals(1, server.downloads(PACKAGE));
    }

    @Test
    public void blankAndTrueFlagsCountAsAFirstLaunchAndOtherValuesDoNot() {
        // Each pair is a flag value and the expected total downloads after that launch. The count
        // carries over, so " " reports (1), "true" reports again (2), and "no" and "TRUE" leave it
        // at 2.
        String[][] cases = {{" ", "1"}, {"true", "2"}, {"no", "2"}, {"TRUE", "2"}};
        for (String[] flagAndDownloads : cases) {
            prefs().setIsFirstTimeLoading(flagAndDownloads[0]);
            launchOnline();
            phone.settle();
            assertEquals("flag \"" + flagAndDownloads[0] + "\"", Integer.parseInt(flagAndDownloads[1]), server.downloads(PACKAGE));
        }
    }

    private void launchOnline() {
        // Starts SplashActivity directly rather than through the launcher, with the network left
        // online.
        phone.start(start(SplashActivity.class));
    }
}
