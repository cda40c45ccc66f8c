/*
 * Stand-in for the StartApp ad SDK's StartAppSDK: an ad service is not rebuilt here, and init
 * registers nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
