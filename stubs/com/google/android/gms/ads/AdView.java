// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a banner that shows as a plain band.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs, where the SDK fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdMob", "banner loadAd " + getResources().getResourceEntryName(getId()));
    }
}
