/*
 * Shows a banner ad and two buttons: one opens a web page, the other opens a form only once the
 * points passed in from the drawer screen reach 15. Points arrive as an int extra and live only in
 * this activity instance.
 */
package com.selrovia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppSDK;

public class Recharge extends AppCompatActivity {
    int points;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_RECHARGE_APP_ID", true);

        AdView adView4 = (AdView)findViewById(R.id.AdView04);
        AdRequest adRequest4 = new AdRequest.Builder().build();
        adView4.loadAd(adRequest4);

        // Defaults to 2 when the extra is missing; a drawer counter of 15, three rewarded taps of
        // 5, passes the check, while 10 shows the toast.
        points=getIntent().getIntExtra("points",2);
        Button rec = (Button)findViewById(R.id.Recharge);
        Button link = (Button) findViewById(R.id.link);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com.selrovia"));
                startActivity(browserIntent);
            }
        });
        rec.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (points>=15){
                    Intent browserIntent =new Intent(Intent.ACTION_VIEW,Uri.parse("http://goo.gl/forms/Wc3d5xDerw"));
                    startActivity(browserIntent);
                    // Raising points after opening the form keeps it at 15 or more, so later taps
                    // open the form again.
                    points=points+1;
                }else{
                    Toast.makeText(getApplicationContext(),"Install minimum 3 applications to get Recharge",Toast.LENGTH_LONG).show();
                }   

            }
        });
    }
}
