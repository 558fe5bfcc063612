// Stand-in for the Google Mobile Ads SDK (not rebuilt here): hears an ad's events.
package com.google.android.gms.ads;

/**
 * Only onAdClosed here; the SDK class has more callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
