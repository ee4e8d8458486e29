/*
 * Serves as the first launch screen: it sets up the Facebook SDK, resets the shared app lists in
 * Common, starts SettingService and then picks the next screen by network state. Online,
 * checkFirstLaunch runs; on a first launch it queues one POST to the setdownload path under
 * Common.PreviewURL carrying the package name and stores the first-launch flag as "false", and in
 * both online branches it hands over to SplashActivity1 after 500 ms. Offline, it goes straight to
 * DefaultActivity after the same delay. The queued request and the timed hand-over run
 * independently, so this activity may finish before the reply arrives.
 */
package com.talrolio.screenconnectwithtv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talrolio.screenconnectwithtv.Utils.AppPrefs;
import com.talrolio.screenconnectwithtv.Utils.CommonUtilities;
import com.talrolio.screenconnectwithtv.exit.services.Common;
import com.talrolio.screenconnectwithtv.exit.services.ConnectionDetector;
import com.talrolio.screenconnectwithtv.exit.services.SettingService;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    ConnectionDetector connectionDetector;
    AppPrefs appPrefs;
    private RequestQueue mVolleyQueue;
    JsonObjectRequest volleyRequest;
    /**
     * JSON text built by getDataSetDown and sent as the raw body by the request's getBody
     * override; it stays null if building the JSON throws.
     */
    String requestBody;
    /**
     * Tag set on the request so it can be cancelled as a group through RequestQueue.cancelAll.
     */
    private static final String TAG_REQUEST = "MY_TAG";
    public static String name = "";

    private void checkFirstLaunch() {

        // A stored value of "", " " or "true" counts as a first launch; "" is also what AppPrefs
        // returns for a key never written, so a fresh install takes this branch, while any other
        // value such as "false" skips the upload.
        if (appPrefs.getIsFirstTimeLoading().equals("") || appPrefs.getIsFirstTimeLoading().equals(" ") || appPrefs.getIsFirstTimeLoading().equals("true")) {
            getDataSetDown();
            // The flag is written right after queuing, without waiting for the request's outcome,
            // so an upload that fails is not sent again on a later start.
            appPrefs.setIsFirstTimeLoading("false");
            callHome();

        } else {
            Log.e("Service", "Started from splashbg");

            callHome();


        }
    }

    private void getDataSetDown() {
        try {
            JSONObject jo = new JSONObject();
            // The body has a single field, aId, holding the package name, for example
            // {"aId":"com.talrolio.screenconnectwithtv"}.
            jo.put("aId", getApplicationContext().getPackageName());
            requestBody = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri.Builder b = Uri.parse(Common.PreviewURL + "/index.php/api/setdownload").buildUpon();


        // The JSON argument is null, so the body comes from the getBody override below rather than
        // from a JSONObject passed in.
        volleyRequest = new JsonObjectRequest(Request.Method.POST, b.toString(), null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                        // Now you can use any deserializer to make sense of data
                        JSONObject obj = new JSONObject(res);
                        Log.e("", "");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError || !(error instanceof TimeoutError)) {
                } else {

                }
            }
        }) {

            @Override
            public byte[] getBody() {
                try {
                    // Returns null, meaning no body, when requestBody was never set because
                    // building the JSON threw.
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        volleyRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(volleyRequest);
    }

    public void callHome() {
        /*
         * Opens SplashActivity1 after a short delay
         */

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the thread that created the Handler, here the main thread, 500 ms after
                // callHome; finishing keeps this screen off the back stack, and the transition is
                // set after startActivity and finish so it applies to this switch.
                Intent intent = new Intent(SplashActivity.this, SplashActivity1.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500);

    }


    public void callHomeOffline() {
        /*
         * Opens DefaultActivity after a short delay
         */

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same delayed hand-over as callHome, but it skips SplashActivity1 and its ads
                // when there is no connection.
                Intent intent = new Intent(SplashActivity.this, DefaultActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500);

    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The Facebook SDK and event logging are set up before any ad code runs; SplashActivity1
        // repeats these same calls.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);


        ProgressBar myProgressBar = findViewById(R.id.Progress_status_text);
        myProgressBar.setVisibility(View.VISIBLE);

        // appPrefs and mVolleyQueue must exist before checkFirstLaunch runs below, since it reads
        // the first-launch flag and queues the request.
        appPrefs = new AppPrefs(this);
        connectionDetector = new ConnectionDetector(this);
        mVolleyQueue = Volley.newRequestQueue(this);


        try {
            // These static lists in Common are replaced with empty ones on each launch, so data
            // from an earlier run is dropped before SettingService is started below.
            Common.allAppsArrayList = new ArrayList<>();
            Common.withBannersArrayList = new ArrayList<>();
            Common.withoutBannersArrayList = new ArrayList<>();
            Common.commonAllAppsArrayList = new ArrayList<>();
        } catch (Exception e) {
        }

        // Started in both the online and the offline case, before the branch below.
        startService(new Intent(SplashActivity.this, SettingService.class));

        try {
            if (connectionDetector.isConnectingToInternet()) {
                checkFirstLaunch();
            } else {
                callHomeOffline();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
