package com.talrolio.screenconnectwithtv;

import com.talrolio.screenconnectwithtv.exit.services.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AdminServer;

/**
 * The start: runs the app under Robolectric as a phone would, with the admin server stand-in, and
 * takes the user's taps from -Dtaps="Close;back;..." (a view's text or id name, or back). It is no
 * test and asserts nothing: mvn -B test -Dtest=Launch -Dtaps="..."
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        AdminServer server = AdminServer.start();
        Common.PreviewURL = server.baseUrl();
        Phone phone = new Phone(System.out);
        if (Boolean.getBoolean("offline")) phone.offline();
        phone.launch();
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.trim().isEmpty()) continue;
            System.out.println("> tap: " + tap.trim());
            try {
                phone.tap(tap.trim());
            } catch (IllegalArgumentException e) {
                System.out.println("-> " + e.getMessage());
            }
        }
        server.stop();
    }
}
