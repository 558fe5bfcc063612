/*
 * Robolectric tests cover Recharge, which reads a points count from its starting intent, and
 * RateUs. start runs Recharge through its full set-up and puts the extra only when points is
 * non-null, so passing null exposes the activity's default. The checks cover the AdMob banner
 * load, the 15-point threshold for the recharge form and the store page RateUs opens.
 */
package com.selrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private static Recharge start(Integer points) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Recharge.class);
        if (points != null) {
            intent.putExtra("points", points);
        }
        return Robolectric.buildActivity(Recharge.class, intent).setup().get();
    }

    @Test
    public void startLoadsBannerAndDefaultsToTwoPoints() {
        Recharge recharge = start(null);
        // get(0) makes the banner load the first AdMob entry the activity writes.
        assertEquals("banner loadAd AdView04", ShadowLog.getLogsForTag("AdMob").get(0).msg);
        assertEquals(2, recharge.points);
        assertEquals(7, start(7).points);
    }

    @Test
    public void rechargeOpensFormFromFifteenAndToastsBelow() {
        // 14 and 15 sit on either side of the threshold: 14 only toasts, and 15 opens the form.
        Recharge below = start(14);
        below.findViewById(R.id.Recharge).performClick();
        assertEquals("Install minimum 3 applications to get Recharge", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(below).getNextStartedActivity());

        Recharge enough = start(15);
        enough.findViewById(R.id.Recharge).performClick();
        assertEquals("http://goo.gl/forms/Wc3d5xDerw", shadowOf(enough).getNextStartedActivity().getDataString());
        // A successful recharge click raises points by one, from 15 to 16.
        assertEquals(16, enough.points);
    }

    @Test
    public void linkButtonOpensLink() {
        Recharge recharge = start(null);
        recharge.findViewById(R.id.link).performClick();
        assertEquals("https://play.google.com.selrovia", shadowOf(recharge).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsOpensStorePageAndCloses() {
        RateUs rateUs = Robolectric.buildActivity(RateUs.class).setup().get();
        Intent store = shadowOf(rateUs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Under Robolectric the package name comes from the manifest, com.selrovia here, so the
        // URL ends with it.
        assertEquals("https://play.google.com/store/apps/details?id=com.selrovia", store.getDataString());
        assertTrue(rateUs.isFinishing());
    }
}
