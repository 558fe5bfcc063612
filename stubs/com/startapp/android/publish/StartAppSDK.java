// Stand-in for the StartApp ad SDK (not rebuilt here): logs its set-up.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {
    /**
     * Only logs, where the SDK initialises itself.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId);
    }

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + developerId + " " + appId);
    }
}
