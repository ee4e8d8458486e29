/*
 * Shared static state and helpers for the app listings. The four lists are filled by
 * SettingService's decode tasks and read by other code, so they live as long as the process.
 * getApp opens a store page for a package, and getDataSetDown posts a package name to the setview
 * endpoint through a request queue built lazily on the first call. PreviewURL is the base of every
 * endpoint, and devidId is the device id that SettingService sends with its fetch.
 */
package com.talrolio.screenconnectwithtv.exit.services;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Common {
	
	/**
	 * Filled from the "AllApp" array, in reverse array order because insertRecords walks that
	 * array backwards.
	 */
	public static ArrayList<AllApp> allAppsArrayList = new ArrayList<AllApp>();
	public static ArrayList<WithBanner> withBannersArrayList = new ArrayList<WithBanner>();
	public static ArrayList<WithoutBanner> withoutBannersArrayList = new ArrayList<WithoutBanner>();
	/**
	 * Filled from the local table once all three decode tasks finish, so it holds WithBanner rows
	 * and AllApp rows together.
	 */
	public static ArrayList<CommonAllApp> commonAllAppsArrayList = new ArrayList<CommonAllApp>();
	
	/**
	 * Created on the first getDataSetDown call from that call's context, then reused by every
	 * later call.
	 */
	private static RequestQueue mVolleyQueue;
	
	public static String devidId = "48";
	
	/**
	 * Both hold only the latest request and body, so each call overwrites them.
	 */
	static JsonObjectRequest jsonRequest;
	static String requestBody;
	
	/**
	 * Endpoints are formed by appending a path such as "/index.php/api/setview" to this base.
	 */
	public static String PreviewURL = "https://apps.example/appAdmin";
	
	/**
	 * If no installed activity handles the market: URI, the ActivityNotFoundException is printed
	 * and the call returns without opening anything.
	 */
	public static void getApp(Context context,String packName){
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts {"packName": packName} to the setview endpoint and ignores the reply. The request
	 * queue is built on the first call and kept in the static field.
	 */
	public static void getDataSetDown(final Context context, String packName) {
		if (mVolleyQueue == null) mVolleyQueue = Volley.newRequestQueue(context);
		// If building the JSON throws, requestBody keeps whatever the previous call stored there,
		// and that is what gets sent.
		try {
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("packName", packName);
			requestBody = jsonBody.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each request keeps its own body, since getBody runs later on the network thread.
		final String body = requestBody;
		Uri.Builder b = Uri.parse(PreviewURL + "/index.php/api/setview").buildUpon();
		// The null JSON argument means the body comes only from the getBody override below.
		jsonRequest = new JsonObjectRequest(Request.Method.POST, b.toString(), null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				NetworkResponse response = error.networkResponse;
				// Only a ServerError carrying a response gets its body decoded, using the charset
				// from the response headers; decode and parse failures are printed.
				if (error instanceof ServerError && response != null) {
					try {
						String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
						JSONObject obj = new JSONObject(res);
						Log.e("", "");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				}
				if (error instanceof NetworkError) {
				} else if (error instanceof ServerError) {
				} else if (error instanceof AuthFailureError) {
				} else if (error instanceof ParseError) {
				} else if (error instanceof NoConnectionError) {
				} else if (error instanceof TimeoutError) {
				}
			}
		}) {
			@Override
			public String getBodyContentType() {
				// Matches the utf-8 bytes produced by getBody.
				return "application/json; charset=utf-8";
			}

			@Override
			public byte[] getBody() {
				try {
					// A null body sends the POST with no body.
					return body == null ? null : body.getBytes("utf-8");
				} catch (Exception uee) {
					VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
					return null;
				}
			}
		};
		// 30000 ms initial timeout, with Volley's default retry count and backoff multiplier.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// A tag lets a caller cancel this request with mVolleyQueue.cancelAll("MY_TAG").
		jsonRequest.setTag("MY_TAG");
		mVolleyQueue.add(jsonRequest);
	}

}
