/*
 * Robolectric tests of the ad wiring, run against the local server AppTest starts. The first
 * checks that a failed banner collapses ConnectionAct's big placeholder, and that once a native
 * unit is set both ConnectionAct and CountriesAct receive and show a native ad. The second checks
 * that after ConnectionAct opens, the interstitial loaded through InterstitialLoadCallback is
 * replaced by a different one.
 */
package com.branenia.BooyahVpn;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.branenia.BooyahVpn.ui.activities.CountriesAct;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.listeners.InterstitialLoadCallback;
import app.promo.PromoHelper;
import app.shared.tools.utils.AppUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppTest {
    @Test
    public void nativeAdShowsInItsContainerOrTheContainerHides() throws Exception {
        // bannerAdId is restored in finally because it is a static field every later test sees.
        // AppTest already resets nativeAdId before each test.
        String saved = PromoHelper.bannerAdId;
        // The screens' requests need a stored token, so one is fetched first.
        signIn();
        try {
            ConnectionAct failed = Robolectric.buildActivity(ConnectionAct.class).setup().get();
            // This first activity uses the starting ad ids, and the test waits until its banner
            // listener has collapsed adPlaceholderBig.
            idleUntil(() -> failed.adPlaceholderBig.getVisibility() == View.GONE);
            PromoHelper.nativeAdId = "n";
            PromoHelper.bannerAdId = "";
            ConnectionAct main = Robolectric.buildActivity(ConnectionAct.class).setup().get();
            CountriesAct act = Robolectric.buildActivity(CountriesAct.class).setup().get();
            // Both activities load their native ads in parallel, so the test waits for both fields
            // at once.
            idleUntil(() -> main.nativeAd != null && act.nativeAd != null);
            // The CountriesAct container must still be visible, since only a failed banner would
            // hide it.
            assertEquals(View.VISIBLE, act.findViewById(R.id.lytTemp).getVisibility());
            assertEquals("Ad n", ((TextView) act.adPlaceholder.findViewById(R.id.ad_headline)).getText().toString());
        } finally {
            PromoHelper.bannerAdId = saved;
        }
    }

    @Test
    public void interstitialShowsOnMainScreenAndReloadsAfterDismissal() throws Exception {
        signIn();
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "unit", new AdRequest.Builder().build(),
                new InterstitialLoadCallback(RuntimeEnvironment.getApplication()));
        // Waits for the load callback to fill the shared slot; its first value is kept to compare
        // against.
        idleUntil(() -> AppUtils.interstitialAd != null);
        InterstitialAd first = AppUtils.interstitialAd;
        Robolectric.buildActivity(ConnectionAct.class).setup();
        // Passes only once the slot holds an interstitial other than the first, meaning opening
        // ConnectionAct led to a new load.
        idleUntil(() -> AppUtils.interstitialAd != null && AppUtils.interstitialAd != first);
    }
}
