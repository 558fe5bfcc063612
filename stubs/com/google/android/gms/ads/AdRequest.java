// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a request that carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int GENDER_UNKNOWN = 0;

    public int getGender() {
        return GENDER_UNKNOWN;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
