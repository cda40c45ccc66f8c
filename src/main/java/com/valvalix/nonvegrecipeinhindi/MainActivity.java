/*
 * Fetches a JSON list from the URL saved under server_url in MoreApps' preferences, falling back
 * to the non-veg recipe endpoint, and shows each entry's heading and content as a two-line row.
 * onCreate reads the URL and starts LoadAllQuotes. The task shows a progress dialog that can't be
 * cancelled, then requests and parses off the main thread into quotesList, then dismisses the
 * dialog and binds the adapter. quotesList, server_url and pDialog are shared between the activity
 * and the task.
 */
package com.valvalix.nonvegrecipeinhindi;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the heading and text of each entry of the list named by server_url in MyPrefsFile, which
 * More Apps stores; unset, the non-veg recipe list.
 */
public class MainActivity extends ActionBarActivity {
    ArrayList<HashMap<String, String>> quotesList;
    ListView list;
    String server_url;
    private ProgressDialog pDialog;
    JSONParser jParser = new JSONParser();

    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_QUOTES = "quotes";
    private static final String TAG_QID = "qid";
    private static final String TAG_HEADING = "heading";
    private static final String TAG_CONTENT = "content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        list = (ListView) findViewById(R.id.list_quotes);
        quotesList = new ArrayList<HashMap<String, String>>();
        SharedPreferences prefs = getSharedPreferences(MoreApps.MY_PREFS_NAME, MODE_PRIVATE);
        // Read once in onCreate, so a URL stored later takes effect only for the next MainActivity
        // created.
        server_url = prefs.getString("server_url", "http://content.example/AartiApp/get_all_nonvegrecipeinhindi.php");
        new LoadAllQuotes().execute();
    }

    /**
     * Background Async Task to Load all quotes by making HTTP Request
     */
    class LoadAllQuotes extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Loading Recipes. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // An empty params list leaves the URL as it is; a failed request yields an empty
            // JSONObject rather than null.
            JSONObject json = jParser.makeHttpRequest(server_url, "GET", params);
            Log.d("All Quotes: ", json.toString());
            // After a failed request the empty object has no success key, so getInt throws and the
            // catch leaves quotesList empty.
            try {
                // The list is filled only when success is 1; otherwise the screen stays empty.
                if (json.getInt(TAG_SUCCESS) == 1) {
                    JSONArray quotes = json.getJSONArray(TAG_QUOTES);
                    for (int i = 0; i < quotes.length(); i++) {
                        JSONObject c = quotes.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put(TAG_QID, c.getString(TAG_QID));
                        map.put(TAG_HEADING, c.getString(TAG_HEADING));
                        map.put(TAG_CONTENT, c.getString(TAG_CONTENT));
                        // The background thread fills quotesList, which is handed to the adapter
                        // only in onPostExecute, after this loop has ended.
                        quotesList.add(map);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // The heading and content keys map to text1 and text2 of the stock two-line layout;
            // qid is stored but not shown.
            list.setAdapter(new SimpleAdapter(MainActivity.this, quotesList, android.R.layout.simple_list_item_2,
                    new String[]{TAG_HEADING, TAG_CONTENT}, new int[]{android.R.id.text1, android.R.id.text2}));
        }
    }
}
