/*
 * Entry screen that sets up the ad SDK and the toolbar. It opens the text recipes, the image
 * browser or the compose screen when the matching row is tapped. Each row checks connectivity with
 * isInternetOn at tap time and shows a toast instead of starting the activity when no network is
 * connected or connecting. The startAppAd field receives the activity's back-press, resume and
 * pause events.
 */
package com.valvalix.nonvegrecipeinhindi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MyActivity extends ActionBarActivity {
    RelativeLayout row_text_recipes, row_images, row_compose;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so the SDK is initialized before the layout or any ad
        // call in this activity.
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
        setContentView(R.layout.activity_my);
        Toolbar my_awesome_toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(my_awesome_toolbar);
        // With the title cleared, the toolbar shows only the navigation icon set on the next line.
        getSupportActionBar().setTitle(null);
        my_awesome_toolbar.setNavigationIcon(R.drawable.ic_launcher);

        // The three rows come from activity_my, and each starts a different activity.
        row_text_recipes = (RelativeLayout) findViewById(R.id.row_layout_text_recipe_non_veg);
        row_images = (RelativeLayout) findViewById(R.id.row_layout1);
        row_compose = (RelativeLayout) findViewById(R.id.row_layout2);
        row_text_recipes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs on each tap, so a network lost after the screen opened is noticed
                // before the next screen starts.
                if (isInternetOn()) {
                    Intent main_Intent = new Intent(MyActivity.this, MainActivity.class);
                    MyActivity.this.startActivity(main_Intent);
                } else {
                    Toast.makeText(MyActivity.this, "Check your Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });
        row_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetOn()) {
                    Intent image_Intent = new Intent(MyActivity.this, Image.class);
                    MyActivity.this.startActivity(image_Intent);
                } else {
                    Toast.makeText(MyActivity.this, "Check your Internet Connection", Toast.LENGTH_LONG).show();
                }
            }
        });
        row_compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetOn()) {
                    Intent compose_Intent = new Intent(MyActivity.this, Compose.class);
                    MyActivity.this.startActivity(compose_Intent);
                } else {
                    Toast.makeText(MyActivity.this, "Check your Internet Connection", Toast.LENGTH_LONG).show();
                }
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
}
