/*
 * Stand-in for Facebook Audience Network (not served at the API this app calls): only the members
 * the app calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    static AdError refused(String placementId) {
        return new AdError(NO_FILL_ERROR_CODE, "No fill: unknown placement \"" + placementId + "\"");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
