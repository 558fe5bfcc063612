// Stand-in for the Google Mobile Ads SDK (not rebuilt here): only held, never called.
package com.google.android.gms.ads.doubleclick;

/**
 * Empty, unlike the SDK class.
 */
public class PublisherInterstitialAd {
}
