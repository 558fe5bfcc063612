// Stand-in for the AdBuddiz ad SDK (not rebuilt here): logs what it would cache and show.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdBuddiz {
    private static String publisherKey;

    public static void setPublisherKey(String key) {
        publisherKey = key;
    }

    public static void cacheAds(Activity activity) {
        Log.i("AdBuddiz", "cacheAds " + publisherKey);
    }

    /**
     * Only logs, where the SDK shows an ad.
     */
    public static void showAd(Activity activity) {
        Log.i("AdBuddiz", "showAd " + publisherKey);
    }
}
