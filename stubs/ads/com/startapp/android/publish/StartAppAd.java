/*
 * Stand-in for the StartApp ad SDK's StartAppAd: an ad service is not rebuilt here. It shows no
 * ads; the activities only hand it their lifecycle and back presses.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
