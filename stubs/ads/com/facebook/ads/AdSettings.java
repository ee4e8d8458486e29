/*
 * Stand-in for Facebook Audience Network (not served at the API this app calls): only the members
 * the app calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {
    static final Set<String> testDevices = new LinkedHashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
