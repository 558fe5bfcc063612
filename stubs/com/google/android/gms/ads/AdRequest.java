// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public int getGender() {
        return 0; // unknown: the stand-in asks nothing of the user
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
