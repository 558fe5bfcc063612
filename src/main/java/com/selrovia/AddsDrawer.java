/*
 * Runs a navigation-drawer screen that loads banner and interstitial ads from several ad libraries
 * and ties them to five buttons, a rating prompt and the back key. onCreate must run first: it
 * initialises the ad libraries, starts loading four interstitials and a banner, and installs every
 * listener. Close listeners reload each interstitial so later isLoaded checks can pass again. The
 * fields counter and point are shared by the button handlers, the on-screen points text and the
 * recharge screen, which receives counter as an extra.
 */
package com.selrovia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class AddsDrawer extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Rebuilt from scratch by each button handler and by onKeyDown just before showing, so it only
     * holds the settings of the latest dialog.
     */
    AlertDialog.Builder alertDialog;
    /**
     * Created and loaded in onCreate and reloaded by their close listeners; the dialog buttons,
     * the fourth and fifth buttons and the back key show them.
     */
    InterstitialAd InterstitialAds1,InterstitialAds2,InterstitialAds3,InterstitialAds4;
    /**
     * Built at field initialisation with this activity as context; only the third button's dialog
     * loads and shows it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Grows by 5 on the first tap of the fourth or fifth button and is what Recharge receives as
     * points; both first taps give 10.
     */
    int counter=0;
    /**
     * Counts floating-button taps and rate-menu taps together; the rating screen opens only while
     * the incremented count is below 3, so for the first two of them.
     */
    int rateUs=0;
    /**
     * Grows by 1 on those same first taps and is only ever displayed, never sent on.
     */
    int point=0;
    PublisherInterstitialAd Ads;
    
    /**
     * Hands out the field as it is, without creating or loading an ad.
     */
    public PublisherInterstitialAd getAds() {
        return Ads;
    }

    /**
     * Sets up ads before views so that every listener installed below can rely on the
     * interstitials and ad libraries already existing.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adds_drawer);

        // AdBuddiz caches ads against this activity here, so the later showAd calls have something
        // to show.
        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        AdBuddiz.cacheAds(this); // this = current Activity
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Final so the dialog and button listeners can update it; it starts from point's initial
        // 0.
        final TextView points= (TextView)findViewById(R.id.points);
        points.setText("Your points: " +point);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Snackbar.make(view, "Rate this app 5* and get your talktime within 6 hour", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    // The count rises before the check: tap one gives 1 and tap two gives 2, both
                    // opening the rating screen, while tap three gives 3 and opens nothing.
                    rateUs++;
                    if(rateUs<3){
                    // The wait runs on a new thread so the main thread stays responsive;
                    // startActivity sits in finally, so it still runs if the sleep is interrupted.
                    Thread timer = new Thread() {
                        public void run() {
                            try {
                                sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                Intent Open = new Intent(AddsDrawer.this, RateUs.class);
                                startActivity(Open);
                            }
                        }
                    };

                    timer.start();
                }
                }
            });

        // Each interstitial gets its unit id before loadAd, and loading starts now so isLoaded can
        // already be true when a user taps.
        InterstitialAds1= new InterstitialAd(this);
        InterstitialAds1.setAdUnitId("YOUR_AD_UNIT_ID_1");
        AdRequest adRequest =new AdRequest.Builder().build();
        InterstitialAds1.loadAd(adRequest);

        InterstitialAds2= new InterstitialAd(this);
        InterstitialAds2.setAdUnitId("YOUR_AD_UNIT_ID_2");
        adRequest =new AdRequest.Builder().build();
        InterstitialAds2.loadAd(adRequest);

        InterstitialAds3 = new InterstitialAd(this);
        InterstitialAds3.setAdUnitId("YOUR_AD_UNIT_ID_3");
        AdRequest adRequest3 =new AdRequest.Builder().build();
        InterstitialAds3.loadAd(adRequest3);

        InterstitialAds4 = new InterstitialAd(this);
        InterstitialAds4.setAdUnitId("YOUR_AD_UNIT_ID_4");
        adRequest =new AdRequest.Builder().build();
        InterstitialAds4.loadAd(adRequest3);

        final Button firstButton =(Button)findViewById(R.id.button);
        final Button  secondButton =(Button)findViewById(R.id.button2);
        final Button thirdButton =(Button)findViewById(R.id.button3);
        final Button fourthButton =(Button)findViewById(R.id.button4);
        final Button fifthButton =(Button)findViewById(R.id.button5);
        
        // The banner loads once here; nothing in this class reloads it.
        AdView adView2 = (AdView)findViewById(R.id.AdView02);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);

        // Each close listener reloads the ad that closed, so isLoaded() turns true again.
        InterstitialAds1.setAdListener(new AdListener() {     
            public void onAdClosed() {
                requestNewInt1();
            }
        });

        InterstitialAds2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                InterstitialAds2.loadAd(new AdRequest.Builder().build());
            }
        });

        InterstitialAds3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                InterstitialAds3.loadAd(new AdRequest.Builder().build());
            }
        });

        InterstitialAds4.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                InterstitialAds4.loadAd(new AdRequest.Builder().build());
            }
        });

        // The dialog is cancelable, so dismissing it shows no ads; only its Install button shows
        // them.
        firstButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog=new AlertDialog.Builder(AddsDrawer.this);
                alertDialog.setCancelable(true);
                alertDialog.setMessage("\"*.Download the Apps And 20sec!\" +\n" +
                                        "\"*.You will Get Recharge\"");
                alertDialog.setTitle("Earn Talktime");
                alertDialog.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // A single isLoaded check on the first ad guards showing both the first
                        // and second ads.
                        if (InterstitialAds1.isLoaded()) {
                        InterstitialAds1.show();
                            InterstitialAds2.show();
                    }
                    }
                });
                alertDialog.show();
                }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog=new AlertDialog.Builder(AddsDrawer.this);
                alertDialog.setCancelable(true);
                alertDialog.setMessage("\"*.Download the Apps And 20sec!\" +\n" +
                        "\"*.You will Get Recharge\"");
                alertDialog.setTitle("Earn Talktime");
                alertDialog.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // AdBuddiz is asked to show before the interstitial, whatever that
                        // interstitial's load state.
                        AdBuddiz.showAd(AddsDrawer.this);
                        if (InterstitialAds2.isLoaded()) {
                            InterstitialAds2.show();
                    }
                }
                    });
                alertDialog.show();
            }
        });

        thirdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog=new AlertDialog.Builder(AddsDrawer.this);
                alertDialog.setCancelable(true);
                alertDialog.setMessage("*.Download the Apps And 20sec!" +
                        "*.You will Get Recharge");
                alertDialog.setTitle("Earn Talktime");
                alertDialog.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // loadAd and showAd run back to back on the same StartApp object.
                        startAppAd.loadAd();
                        startAppAd.showAd();
                        // Redisplays point without changing it, so this dialog adds nothing to
                        // either counter.
                        points.setText("Your points: " +point);
                        if (InterstitialAds3.isLoaded()) {
                            InterstitialAds3.show();
                        }
                        AdBuddiz.showAd(AddsDrawer.this);
                    }
                });
                alertDialog.show();
            }
        });

        // The first tap shows ads, adds 5 to counter and 1 to point, then replaces this very
        // listener, so every later tap only opens a store page.
        fourthButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdBuddiz.showAd(AddsDrawer.this);
                counter=counter+5;
                point+=1;
                points.setText("Your points: " +point);
                // Shows the first interstitial through the private helper, with no isLoaded check.
                show();
                // Swapping the listener from inside itself makes the reward run once per activity
                // instance; a recreated activity starts over with zeroed fields and fresh
                // listeners.
                fourthButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.kirRecharge"));
                        startActivity(browserIntent);
                    }
                });
                // The toast follows the swap, so it appears only on the rewarded first tap.
                Toast.makeText(getApplicationContext(), "Install The Full app", Toast.LENGTH_LONG).show();
            }
        });

        // Same one-time reward as the fourth button; after the first taps of both, counter is 10
        // and point is 2.
        fifthButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdBuddiz.showAd(AddsDrawer.this);
                counter=counter+5;
                point+=1;
                points.setText("Your points: " +point);
                show();
                // Later taps open a web page instead of the store page the fourth button uses.
                fifthButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example/index.php"));
                        startActivity(browserIntent);
                    }
                });
                Toast.makeText(getApplicationContext(), "Install The Full app", Toast.LENGTH_LONG).show();
            }
        });

        // The toggle ties the toolbar's navigation icon to the drawer, and syncState makes the
        // icon match the drawer's current open or closed state.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Routes drawer item taps to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Builds a fresh request and reloads InterstitialAds1 after it closes.
     */
    private void requestNewInt1() {
        AdRequest adRequest1 = new AdRequest.Builder().build();
        InterstitialAds1.loadAd(adRequest1);
    }

    /**
     * Shared by the first taps of the fourth and fifth buttons.
     */
    private void show() {
        InterstitialAds1.show();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Catches the back key while the drawer is closed, shows InterstitialAds4 and asks before
     * leaving; returning true stops the default back handling, and other keys, or back with the
     * drawer open, go to super, which calls onBackPressed to close the drawer.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            // The ad is shown before the exit dialog is built, so both appear together.
            InterstitialAds4.show();

            alertDialog=new AlertDialog.Builder(this);
            alertDialog.setCancelable(true);
            alertDialog.setMessage("Sure to exit Taskbacks?");
            alertDialog.setTitle("Earn Talktime");
                // Yes opens a store page, shows a toast and finishes the activity; No only
                // dismisses, leaving the user on this screen.
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.kirRecharge"));
                        startActivity(browserIntent);
                        Toast.makeText(getApplicationContext(), "Install This app get 50₹ @ installation", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            alertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles each drawer item, then always closes the drawer and returns true so the tapped item
     * shows as selected.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The offer item does nothing beyond the drawer closing below.
        if (id == R.id.nav_Offer) {

        } else if (id == R.id.nav_recharge) {
            Intent rec = new Intent(this, Recharge.class);
            // Recharge reads this extra as points; counter is sent rather than point, so two
            // rewarded taps send 10.
            rec.putExtra("points", counter);
            startActivity(rec);

        } else if (id == R.id.nav_rate) {
            // Uses the same rateUs count as the floating button, but waits 1 second instead of 5.
            rateUs++;
            if(rateUs<3){
                Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            Intent Open = new Intent(AddsDrawer.this, RateUs.class);
                            startActivity(Open);
                        }
                    }
                };

                timer.start();
            }
        } else if (id == R.id.nav_share) {
            // Offers the app link as plain-text EXTRA_TEXT to whatever apps handle a send.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out- 'Mobile recharge' app https://play.google.com/store/apps/details?id=com.kirRecharge");
            startActivity(shareIntent);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
