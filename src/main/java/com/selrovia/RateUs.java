/*
 * Sends a view intent for the store URL built from the running package's name, then finishes at
 * once without showing any layout of its own.
 */
package com.selrovia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Takes the user to this app's store page to rate it, then closes.
 */
public class RateUs extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        finish();
    }
}
