/*
 * Stand-in for Facebook Audience Network (not served at the API this app calls): only the members
 * the app calls. No network is reached; see standin.TestAds for how a request is answered.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The AdChoices mark: a plain placeholder word. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
