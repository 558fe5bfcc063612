// Stand-in for the StartApp ad SDK (not rebuilt here): no network; made before the activity's
// onCreate, so the constructor leaves the context alone.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        // Loaded at once, unlike the SDK's network load.
        loaded = true;
        Log.i("StartApp", "loadAd");
    }

    public void showAd() {
        if (loaded) {
            loaded = false;
            Log.i("StartApp", "showAd");
        }
    }
}
