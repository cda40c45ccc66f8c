/*
 * Fetches a list of image entries as JSON in the background, then downloads and shows one image at
 * a time with its recipe text. LoadAllQuotes fills quotesList and, back on the UI thread, sets
 * limit to the last index and starts LoadImage for entry 0. The next, previous, start and end
 * buttons move counter within 0..limit, copy that entry into hm and start a new LoadImage.
 * LoadImage decodes the image into the shared bitmap field and hands it to onPostExecute for
 * display. The share button reads that same bitmap field, so it sends whatever image was last
 * decoded.
 */
package com.valvalix.nonvegrecipeinhindi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Image extends ActionBarActivity {
    Button next, previous, end_point, start_point, share;
    /**
     * Entry last picked by a navigation button or by the first load. It holds the image URL under
     * TAG_CONTENT and the recipe text under TAG_HEADING.
     */
    HashMap<String, String> hm;
    /**
     * Filled in JSON order by LoadAllQuotes, one map per item. It stays empty if the request does
     * not report success or if the first item fails to parse.
     */
    ArrayList<HashMap<String, String>> quotesList;
    /**
     * Index of the last entry, quotesList.size() - 1, set once the list has loaded. It is 0 before
     * that and -1 for an empty list; for 5 entries it is 4.
     */
    int limit;
    private StartAppAd startAppAd = new StartAppAd(this);
    TextView recipe_content;
    /**
     * Heading text of the image being loaded. It is written in LoadImage.doInBackground and put on
     * screen in onPostExecute only if an image came back.
     */
    private String recipe_string;
    /**
     * Each task's onPreExecute gives this field a new dialog, and each onPostExecute dismisses
     * whichever dialog the field holds when it runs.
     */
    private ProgressDialog pDialog;
    JSONParser jParser = new JSONParser();
    JSONArray quotes = null;
    /**
     * Last value decodeStream returned, read by the share button. An exception during a download
     * leaves it unchanged.
     */
    Bitmap bitmap;
    ImageView image_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_activity);
        next = (Button) findViewById(R.id.image_next);
        previous = (Button) findViewById(R.id.image_previous);
        share = (Button) findViewById(R.id.image_share);

        image_view = (ImageView) findViewById(R.id.imageView);

        recipe_content = (TextView) findViewById(R.id.recipe_content);

        start_point = (Button) findViewById(R.id.start_point);
        end_point = (Button) findViewById(R.id.end_point);
        quotesList = new ArrayList<HashMap<String, String>>();


        // The list loads asynchronously, so the buttons below can be pressed before it arrives.
        // The initial limit and counter of 0 and the empty-list checks keep every handler from
        // indexing past what is there.
        new LoadAllQuotes().execute();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap icon = bitmap;
                // Nothing is shared until an image has loaded.
                if (icon == null) return;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Quality 100 keeps the JPEG as close to the bitmap as the format allows. The
                // bytes are built in memory before being written to the file.
                icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // Every share writes to this same name in the external storage root, so each share
                // replaces the file from the one before.
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
                try {
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The chooser opens even if writing threw, using the Uri of the file as it then
                // stands.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last index so quotesList.get stays in range once the list has
                // loaded. An empty list gives limit -1 and stops here too.
                if (counter >= limit) {
                    Toast.makeText(Image.this, "End of Images", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: with limit 4 and counter 3, counter becomes 4 and entry 4 loads;
                    // the next press then shows the toast.
                    counter++;
                    hm = quotesList.get(counter);
                    new LoadImage().execute(hm.get(TAG_CONTENT), hm.get(TAG_HEADING));
                }

            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only branch that lowers counter, and it never runs at 0, so counter
                // cannot go negative.
                if (counter == 0) {
                    Toast.makeText(Image.this, "Press Next ", Toast.LENGTH_SHORT).show();
                } else {
                    counter--;
                    hm = quotesList.get(counter);
                    new LoadImage().execute(hm.get(TAG_CONTENT), hm.get(TAG_HEADING));
                }

            }
        });
        start_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quotesList.isEmpty()) return;
                hm = quotesList.get(0);
                counter = 0;
                new LoadImage().execute(hm.get(TAG_CONTENT), hm.get(TAG_HEADING));

            }
        });
        end_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quotesList.isEmpty()) return;
                // limit is already the last index, so with 5 entries this loads entry 4, and next
                // will then refuse to advance.
                hm = quotesList.get(limit);
                counter = limit;
                new LoadImage().execute(hm.get(TAG_CONTENT), hm.get(TAG_HEADING));

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The ad object handles the back press before super finishes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    /**
     * Returns true when mobile or Wi-Fi is connected or connecting; in every other state it
     * returns false.
     */
    public final boolean isInternetOn() {
        boolean isInternetOn = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is still connecting already counts as on. A device without a mobile radio
        // has no mobile info: mobile counts as disconnected.
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.DISCONNECTED : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            isInternetOn = true;
        } else if (mobile != NetworkInfo.State.DISCONNECTED && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {
        }
        return isInternetOn;
    }


    /**
     * Background Async Task that downloads an image and keeps its recipe text
     */
    private class LoadImage extends AsyncTask<String, String, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Image.this);
            pDialog.setMessage("Loading Image ....");
            pDialog.show();
        }

        /**
         * Expects args[0] as the image URL and args[1] as the recipe text, the order every caller
         * passes from hm. If decodeStream returns null for data it cannot decode, the bitmap field
         * becomes null and onPostExecute takes the failure path, just as it does after an
         * exception.
         */
        protected Bitmap doInBackground(String... args) {
            try {
                bitmap = BitmapFactory.decodeStream((InputStream) new URL(args[0]).getContent());
                recipe_string = args[1];

            } catch (Exception e) {
                e.printStackTrace();
                // bitmap still holds the image shown before: null reports the failure.
                return null;
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap image) {

            // A null bitmap means the image could not be fetched or decoded. The image and the
            // recipe text keep their previous content.
            if (image != null) {
                image_view.setImageBitmap(image);
                pDialog.dismiss();
                recipe_content.setText(recipe_string);

            } else {

                pDialog.dismiss();
                Toast.makeText(Image.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Index of the entry on screen, kept within 0..limit by the navigation handlers. It starts at
     * 0 to match the first entry shown after loading.
     */
    int counter = 0;

    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_QUOTES = "quotes";
    private static final String TAG_QID = "qid";
    /**
     * The heading value is shown as recipe text and the content value is the image URL, the order
     * LoadImage receives them in.
     */
    private static final String TAG_HEADING = "heading";
    private static final String TAG_CONTENT = "content";

    /**
     * Holds the qid of the item parsed most recently; each item's qid is also stored in its own
     * map.
     */
    String id;


    /**
     * Background Async Task to Load all quotes by making HTTP Request
     */
    class LoadAllQuotes extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            // The dialog is not cancelable, so the screen stays blocked until onPostExecute
            // dismisses it.
            super.onPreExecute();
            pDialog = new ProgressDialog(Image.this);
            pDialog.setMessage("Loading Image. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * getting All quotes from url
         */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // url to get all quotes list
            String url_all_quotes = "http://content.example/AartiApp/get_all_nonvegrecipe_images.php";
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_all_quotes, "GET", params);

            // Check your log cat for JSON reponse
            Log.d("All Quotes: ", json.toString());

            // Only success == 1 reads the quotes array; any other value leaves quotesList empty. A
            // missing key or a malformed item throws JSONException, which ends the loop and keeps
            // the entries already added.
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                if (success == 1) {
                    // quotes found
                    // Getting Array of Quotes
                    quotes = json.getJSONArray(TAG_QUOTES);

                    // looping through All Quotes
                    for (int i = 0; i < quotes.length(); i++) {
                        // Each item must carry qid, content and heading as strings, and getString
                        // throws if any of them is missing.
                        JSONObject c = quotes.getJSONObject(i);

                        // Storing each json item in variable
                        id = c.getString(TAG_QID);
                        String image_url = c.getString(TAG_CONTENT);
                        String recipe = c.getString(TAG_HEADING);


                        // creating new HashMap
                        HashMap<String, String> map = new HashMap<String, String>();

                        // adding each child node to HashMap key => value
                        map.put(TAG_QID, id);
                        map.put(TAG_CONTENT, image_url);
                        map.put(TAG_HEADING, recipe);

                        // adding HashList to ArrayList
                        quotesList.add(map);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all quotes
            pDialog.dismiss();
            // This runs on the UI thread after the background work has ended, so limit reflects
            // the full count. An empty list gives -1 and no image is requested.
            limit = quotesList.size() - 1;
            if (quotesList.isEmpty()) {
                return;
            }
            // The first entry is shown without a button press, matching counter's starting value
            // of 0.
            hm = quotesList.get(0);
            new LoadImage().execute(hm.get(TAG_CONTENT), hm.get(TAG_HEADING));

        }

    }

}
