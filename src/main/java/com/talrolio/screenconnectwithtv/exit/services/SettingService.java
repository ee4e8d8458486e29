/*
 * Background service that refreshes the promoted-app listings each time it is created. onCreate
 * clears the local table and posts the device id and this app's package name to the getappdata
 * endpoint. A successful reply carries three arrays, which are decoded one after another by
 * chained AsyncTasks in the order WithBanner, AllApp, WithoutBanner. The first two are written to
 * CommonAllAppsMaster and appended to the Common lists, while WithoutBanner goes only to its list.
 * After the last task, the table is read back into Common.commonAllAppsArrayList and the service
 * stops itself; any request or payload error also stops it.
 */
package com.talrolio.screenconnectwithtv.exit.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingService extends Service {


	/**
	 * A separate queue from Common's, created once per service instance in onCreate.
	 */
	private RequestQueue mVolleyQueue;
	private static final String TAG_REQUEST = "MY_TAG";
	JsonObjectRequest jsonRequest;
	/**
	 * Read later by getBody on Volley's network thread, so it must be set before the request is
	 * queued.
	 */
	String requestBody;

	/**
	 * Set in onResponse and read by handleResult when it starts the next task in the chain.
	 */
	JSONArray allAppArray, withBannerArray, withoutBannerArray;

	public String CurveMastersuccess = "1";

	SettingDatabaseAdapter databaseAdapter;

	/**
	 * Opened and closed by each insertRecords run. The decode tasks run one after another, because
	 * each next task starts from the previous one's onPostExecute, so no two tasks use this handle
	 * at once.
	 */
	SQLiteDatabase database;
	

	public static String name = "", email = "";

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Started only; binding returns no interface.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mVolleyQueue = Volley.newRequestQueue(SettingService.this);
		databaseAdapter = new SettingDatabaseAdapter(SettingService.this);
		// The table must exist before it is cleared. Clearing it here means the later read-back
		// sees only rows from this fetch.
		databaseAdapter.createDatabase();
		databaseAdapter.DeleteAllRecordByCategory();
		// onCreate runs once per service instance, so the fetch runs once per creation rather than
		// once per start command.
		getData();
	}

	private void getData() {
		try {
			JSONObject jsonBody = new JSONObject();
			jsonBody.put("devid", Common.devidId);
			jsonBody.put("packname", getApplicationContext().getPackageName());
			requestBody = jsonBody.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Uri.Builder b = Uri.parse(Common.PreviewURL + "/index.php/api/getappdata").buildUpon();
		// The null JSON argument means the body comes only from the getBody override below.
		jsonRequest = new JsonObjectRequest(Request.Method.POST, b.toString(), null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// Expects a payload holding three arrays: AllApp, WithBanner and
					// WithoutBanner. A missing key throws JSONException, which is printed; no
					// decode task starts, and the service stops.
					JSONObject mainObject = response.getJSONObject("payload");
					allAppArray = mainObject.getJSONArray("AllApp");
					withBannerArray = mainObject.getJSONArray("WithBanner");
					withoutBannerArray = mainObject.getJSONArray("WithoutBanner");
					// Starts only the first task. handleResult starts AllApp and then
					// WithoutBanner, using the arrays stored just above.
					new DecodeLatestData(withBannerArray, "WithBanner").execute();
				} catch (Exception e) {
					e.printStackTrace();
					stopSelf();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				NetworkResponse response = error.networkResponse;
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
					error.printStackTrace();
				} else if (error instanceof ServerError) {

				} else if (error instanceof AuthFailureError) {

				} else if (error instanceof ParseError) {

				} else if (error instanceof NoConnectionError) {

				} else if (error instanceof TimeoutError) {
				}
				// Every error type, whether or not a branch above matched, stops the service
				// without touching the table or lists.
				stopSelf();
			}
		}) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=utf-8";
			}

			@Override
			public byte[] getBody() {
				try {
					// Null when building the JSON failed, and then the POST goes out with no body.
					return requestBody == null ? null : requestBody.getBytes("utf-8");
				} catch (Exception uee) {
					VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
					return null;
				}
			}

		};
		// 30000 ms initial timeout, with Volley's default retry count and backoff multiplier.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsonRequest.setTag(TAG_REQUEST);
		mVolleyQueue.add(jsonRequest);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopSelf();
	}

	/**
	 * One task per array. type selects both the insert branch and the next step in the chain.
	 */
	public class DecodeLatestData extends AsyncTask {
		JSONArray dataArray;
		String type;

		public DecodeLatestData(JSONArray dataArray, String type) {
			this.dataArray = dataArray;
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return insertRecords(params);
		}

		@Override
		protected void onPostExecute(Object o) {
			// insertRecords always returns null, so the cast is of null and the value is ignored.
			handleResult((String) o);
		}

		/**
		 * Chain example: WithBanner finishes and starts AllApp, AllApp finishes and starts
		 * WithoutBanner, and WithoutBanner finishes, copies the table into the shared list and
		 * stops the service. Any other type stops the service at once.
		 */
		protected void handleResult(String result) {
			super.onPostExecute(result);
			if (type.equalsIgnoreCase("WithBanner")) {
				new DecodeLatestData(allAppArray, "AllApp").execute();
			} else if (type.equalsIgnoreCase("AllApp")) {
				new DecodeLatestData(withoutBannerArray, "WithoutBanner").execute();
			} else if (type.equalsIgnoreCase("WithoutBanner")) {
				// addAll appends, so entries from earlier runs in the same process stay in the
				// list.
				Common.commonAllAppsArrayList.addAll(databaseAdapter.getAllData());
				SettingService.this.stopSelf();
			} else {
				SettingService.this.stopSelf();
			}
		}

		/**
		 * The transaction is begun inside the AllApp or WithBanner branch and committed after the
		 * branches. If a row fails partway, the inner catch swallows the error and the rows
		 * already executed are still committed.
		 */
		protected String insertRecords(Object... params) {
			JSONObject obj = null;
			try {
				String query = "";
				database = openOrCreateDatabase(SettingDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
				if (type.equalsIgnoreCase("AllApp")) {
					try {
						query = "INSERT INTO " + "CommonAllAppsMaster" + "(Id, AppName,PackageName,PromoBanner, Logo, Icon, ShortDesc) VALUES (?,?,?,?,?,?,?);";
						SQLiteStatement statement = database.compileStatement(query);
						database.beginTransaction();

						// Inserts from the last element to the first. getAllData has no ORDER BY,
						// so this affects only the physical row order and that of
						// Common.allAppsArrayList.
						for (int i = dataArray.length() - 1; i >= 0; i--) {

							obj = dataArray.getJSONObject(i);

							// A missing key throws JSONException, which ends the loop at that
							// element.
							statement.bindString(1, obj.getString("Id"));
							statement.bindString(2, obj.getString("AppName"));
							statement.bindString(3, obj.getString("PackageName"));
							statement.bindString(4, obj.getString("PromoBanner"));
							statement.bindString(5, obj.getString("Logo"));
							statement.bindString(6, obj.getString("Icon"));
							statement.bindString(7, obj.getString("ShortDiscription"));
							statement.execute();
							// The argument order matches the AllApp constructor, with
							// ShortDiscription fourth.
							Common.allAppsArrayList.add(new AllApp(obj.getString("Id"), obj.getString("AppName"), obj.getString("PackageName"), obj.getString("ShortDiscription"),
									obj.getString("Logo"), obj.getString("Icon"), obj.getString("PromoBanner"), obj.getString("Views"), obj.getString("Downloads")));
						}
						statement.close();
						// On an empty array this lookup at index -1 throws and is caught by the
						// inner catch, after nothing was inserted.
						Log.e("AllApp ", " :: " + dataArray.getJSONObject(dataArray.length() - 1).getString("Id"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (type.equalsIgnoreCase("WithBanner")) {
					try {

						query = "INSERT INTO " + "CommonAllAppsMaster" + "(Id, AppName,PackageName,PromoBanner, Logo, Icon, ShortDesc) VALUES (?,?,?,?,?,?,?);";
						SQLiteStatement statement = database.compileStatement(query);
						database.beginTransaction();

						for (int i = 0; i < dataArray.length(); i++) {

							obj = dataArray.getJSONObject(i);

							statement.bindString(1, obj.getString("Id"));
							statement.bindString(2, obj.getString("AppName"));
							statement.bindString(3, obj.getString("PackageName"));
							statement.bindString(4, obj.getString("PromoBanner"));
							statement.bindString(5, obj.getString("Logo"));
							statement.bindString(6, obj.getString("Icon"));
							statement.bindString(7, obj.getString("ShortDiscription"));
							statement.execute();

							// AcName is read only here, after statement.execute(). A missing
							// AcName leaves that row in the table but not in the list.
							WithBanner withBannerObject = new WithBanner(obj.getString("Id"), obj.getString("AcName"), obj.getString("AppName"), obj.getString("PackageName"),
									obj.getString("ShortDiscription"), obj.getString("Logo"), obj.getString("Icon"), obj.getString("PromoBanner"), obj.getString("Views"),
									obj.getString("Downloads"));
							Common.withBannersArrayList.add(withBannerObject);
						}
						statement.close();
						Log.e("WithBanner ", " :: " + dataArray.getJSONObject(dataArray.length() - 1).getString("Id"));
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (type.equals("WithoutBanner")) {
					try {
						// WithoutBanner entries go only to the in-memory list; the table never
						// holds them.
						for (int i = 0; i < dataArray.length(); i++) {
							obj = dataArray.getJSONObject(i);
							Common.withoutBannersArrayList.add(new WithoutBanner(obj.getString("Id"), obj.getString("AcName"), obj.getString("AppName"), obj.getString("PackageName"),
									obj.getString("ShortDiscription"), obj.getString("Logo"), obj.getString("Icon"), obj.getString("Views"), obj.getString("Downloads")));
						}
						Log.e("WithoutBanner ", " :: " + dataArray.getJSONObject(dataArray.length() - 1).getString("Id"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Commits the transaction begun in the AllApp or WithBanner branch.
				database.setTransactionSuccessful();
				database.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
				System.gc();
			} finally {
				// Logged on every path, including after an exception.
				Log.e("Insert ", "Data Success");
				database.close();
			}
			return null;
		}

	}
}
