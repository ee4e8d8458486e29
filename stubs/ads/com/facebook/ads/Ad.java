/*
 * Stand-in for Facebook Audience Network (not served at the API this app calls): only the members
 * the app calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
