/*
 * Robolectric tests drive AddsDrawer as a user would, through its buttons, drawer menu and back
 * key. They judge it by what the ad stubs log and by the toasts, dialogs, snackbar and intents it
 * produces. Each test gets a new activity from setUp, and Robolectric clears its log and latest
 * dialog between tests, so the log counts start at zero. Work posted to the paused main looper
 * runs only when a helper idles it, so answer and select idle after acting. The rate handlers
 * instead start activities from a timer thread, which started waits for in real time.
 */
package com.selrovia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AddsDrawerTest {
    /**
     * Built fresh for each test through create, start and resume, so everything onCreate does is
     * already logged when a test begins.
     */
    private AddsDrawer activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AddsDrawer.class).setup().get();
    }

    /**
     * Counts entries whose whole message equals text, over every tag, so StartApp's bare "showAd"
     * never matches the AdBuddiz line "showAd YOUR_ADBUDDIZ_PUBLISHER_KEY"; no match gives 0.
     */
    private static int logged(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(text)) {
                count++;
            }
        }
        return count;
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.points)).getText().toString();
    }

    /**
     * Idles first so the dialog a click posted is showing, presses the given button on the latest
     * dialog, then idles again so the ad closes the stubs post, and any reloads they cause, have
     * run before the caller checks.
     */
    private AlertDialog answer(int button) {
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    /**
     * The title check proves that the dialog answered is the Earn Talktime one and not an older
     * dialog left over from earlier steps.
     */
    private void install(int buttonId) {
        activity.findViewById(buttonId).performClick();
        assertEquals("Earn Talktime", shadowOf(answer(DialogInterface.BUTTON_POSITIVE)).getTitle());
    }

    /**
     * Runs the item's action as a tap in the drawer would, reaching the activity's item listener,
     * then idles so posted work such as the drawer closing takes place.
     */
    private void select(int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Calls onKeyDown directly, so only the activity's own back handling runs and its return value
     * shows whether it took the key; backClosesOpenDrawer sends a down and up pair through
     * dispatchKeyEvent instead.
     */
    private boolean pressBack() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Lets the drawer's slide finish, drawing the frame that a screen would draw. */
    private static boolean isOpenAfterSlide(DrawerLayout drawer) {
        // Advancing the paused clock a second lets the slide's scroller reach its end, and
        // computeScroll applies that end position, which a draw would trigger on a device.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    /** Waits for the next started activity, which the rate handlers start from a timer thread. */
    private Intent started(long millis) throws InterruptedException {
        // Polls every 50 ms on the real clock until millis have passed; null means nothing started
        // in time, which lets started(500) show that no third RateUs follows.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void startSetsUpScreenAndAds() {
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Your points: 0", label());
        // The stubs build these messages: AdView logs its view id's resource name, and the others
        // log the key, app id or unit they were given.
        assertEquals(1, logged("banner loadAd AdView02"));
        assertEquals(1, logged("cacheAds YOUR_ADBUDDIZ_PUBLISHER_KEY"));
        assertEquals(1, logged("init YOUR_STARTAPP_APP_ID"));
        for (int i = 1; i <= 4; i++) {
            assertEquals(1, logged("interstitial loadAd YOUR_AD_UNIT_ID_" + i));
        }
        assertNotNull(((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
    }

    @Test
    public void fabAsksForRatingAndRateUsOpensOnlyWhileBelowThree() throws Exception {
        activity.findViewById(R.id.fab).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Rate this app 5* and get your talktime within 6 hour",
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        activity.findViewById(R.id.fab).performClick();
        select(R.id.nav_rate);
        // Two fab clicks and the rate item leave rateUs at 3, yet nothing starts at once, and only
        // two RateUs starts follow, with none arriving in the next half second.
        assertEquals(3, activity.rateUs);
        assertNull(shadowOf(activity).getNextStartedActivity());
        for (int i = 0; i < 2; i++) {
            // Each wait allows up to 8 s, because the starts come from timers and not from the
            // main looper.
            assertEquals(RateUs.class.getName(), started(8000).getComponent().getClassName());
        }
        assertNull(started(500));
    }

    @Test
    public void firstButtonShowsFirstTwoInterstitialsWhenFirstIsLoaded() {
        install(R.id.button);
        assertEquals(1, logged("interstitial show YOUR_AD_UNIT_ID_1"));
        assertEquals(1, logged("interstitial show YOUR_AD_UNIT_ID_2"));
    }

    @Test
    public void secondButtonShowsAdBuddizAndSecondInterstitial() {
        install(R.id.button2);
        assertEquals(1, logged("showAd YOUR_ADBUDDIZ_PUBLISHER_KEY"));
        assertEquals(1, logged("interstitial show YOUR_AD_UNIT_ID_2"));
    }

    @Test
    public void thirdButtonShowsStartAppThirdInterstitialAndAdBuddiz() {
        install(R.id.button3);
        // Matches StartApp's own show line exactly, which the AdBuddiz line checked below never
        // does.
        assertEquals(1, logged("showAd"));
        assertEquals(1, logged("interstitial show YOUR_AD_UNIT_ID_3"));
        assertEquals(1, logged("showAd YOUR_ADBUDDIZ_PUBLISHER_KEY"));
        assertEquals("Your points: 0", label());
    }

    /**
     * Shared by the fourth and fifth buttons, which act without a dialog: the first click shows
     * ads and toasts but starts nothing, the second opens link, and after both the counter is 5
     * and the label shows 1 point.
     */
    private void earnsOnceThenOpensLink(int buttonId, String link) {
        activity.findViewById(buttonId).performClick();
        assertEquals(1, logged("showAd YOUR_ADBUDDIZ_PUBLISHER_KEY"));
        assertEquals(1, logged("interstitial show YOUR_AD_UNIT_ID_1"));
        assertEquals("Install The Full app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(buttonId).performClick();
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(5, activity.counter);
        assertEquals("Your points: 1", label());
    }

    @Test
    public void fourthButtonEarnsOnceThenOpensStore() {
        earnsOnceThenOpensLink(R.id.button4, "https://play.google.com/store/apps/details?id=com.kirRecharge");
    }

    @Test
    public void fifthButtonEarnsOnceThenOpensSite() {
        earnsOnceThenOpensLink(R.id.button5, "http://studio.example/index.php");
    }

    @Test
    public void everyClosingInterstitialReloadsItself() {
        install(R.id.button);
        install(R.id.button3);
        // Shows unit 4 and leaves the exit dialog unanswered; the idle then runs its posted close,
        // so by now every unit has closed once and loaded twice.
        pressBack();
        shadowOf(getMainLooper()).idle();
        for (int i = 1; i <= 4; i++) {
            assertEquals(2, logged("interstitial loadAd YOUR_AD_UNIT_ID_" + i));
        }
        // Unit 4 is loaded again after its show used it up, so the reload came after the close.
        assertTrue(activity.InterstitialAds4.isLoaded());
    }

    @Test
    public void backKeyShowsFourthInterstitialAndAsksBeforeLeaving() {
        // true means the activity kept the first back press instead of finishing.
        assertTrue(pressBack());
        assertEquals(1, logged("interstitial show YOUR_AD_UNIT_ID_4"));
        // No dismisses the exit question, so the activity keeps running and starts nothing.
        assertEquals("Sure to exit Taskbacks?", shadowOf(answer(DialogInterface.BUTTON_NEGATIVE)).getMessage());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second back press, answered Yes, opens the recharge app's store page, shows an offer
        // toast and finishes.
        pressBack();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.kirRecharge",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Install This app get 50₹ @ installation", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesOpenDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once and the test needs no wait
        // before pressing back.
        drawer.openDrawer(GravityCompat.START, false);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // On an open drawer, back only closes it: no unit 4 ad, no exit dialog and no finish.
        assertFalse(isOpenAfterSlide(drawer));
        assertEquals(0, logged("interstitial show YOUR_AD_UNIT_ID_4"));
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerItemsOfferRechargeAndShare() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        select(R.id.nav_Offer);
        // The Offer item closes the drawer and starts nothing.
        assertFalse(isOpenAfterSlide(drawer));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // One click on button4 is enough for the points extra to be 5; the -1 default would expose
        // a missing extra.
        activity.findViewById(R.id.button4).performClick();
        select(R.id.nav_recharge);
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(Recharge.class.getName(), recharge.getComponent().getClassName());
        assertEquals(5, recharge.getIntExtra("points", -1));

        select(R.id.nav_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Check out- 'Mobile recharge' app https://play.google.com/store/apps/details?id=com.kirRecharge",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerRateOpensRateUsAfterDelay() throws Exception {
        select(R.id.nav_rate);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // RateUs comes from a timer rather than at once, and arrives here within 3 s.
        assertEquals(RateUs.class.getName(), started(3000).getComponent().getClassName());
    }
}
