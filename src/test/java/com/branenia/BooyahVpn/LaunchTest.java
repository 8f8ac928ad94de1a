/*
 * Checks the splash screen's timed hand-off and its optional remote ad configuration. The first
 * test points the system property remoteconfig.file at a temporary properties file and expects the
 * ad ids from it to be loaded and StartAct opened. The second is marked as a later launch with
 * setFirstRun and expects ConnectionAct and the default ids. The property is cleared in a finally
 * block, so the second test sees no remote configuration whatever the first test's outcome.
 */
package com.branenia.BooyahVpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.branenia.BooyahVpn.ui.activities.SplashAct;
import com.branenia.BooyahVpn.ui.activities.StartAct;

import java.io.File;
import java.nio.file.Files;

import app.promo.PromoHelper;
import app.shared.tools.utils.AppUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {
    @Test
    public void firstLaunchFetchesAdIdsAndOpensStartAfterFiveSeconds() throws Exception {
        File config = File.createTempFile("remote", ".properties");
        Files.write(config.toPath(), "BOOYAH_VPN_GOOGLE_INTERSTITIAL=unit-1\nBOOYAH_VPN_GOOGLE_NATIVE=unit-2\n".getBytes());
        System.setProperty("remoteconfig.file", config.getPath());
        try {
            ActivityController<SplashAct> controller = Robolectric.buildActivity(SplashAct.class).setup();
            SplashAct splash = controller.get();
            // Back during the splash is expected to be ignored: the activity is still not
            // finishing later on.
            splash.onBackPressed();
            later(3);
            // Seven seconds pass in all before the check, yet nothing has started; the start
            // arrives within two more, which fits a five-second wait counted from this resume
            // rather than from setup.
            controller.pause().resume();
            later(4);
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
            idleUntil(() -> AppUtils.interstitialAd != null);
            // The native id comes from the file's second entry; for the interstitial, only the
            // existence of a loaded ad object is checked.
            assertEquals("unit-2", PromoHelper.nativeAdId);
            later(2);
            assertEquals(StartAct.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            System.clearProperty("remoteconfig.file");
        }
    }

    @Test
    public void laterLaunchOpensConnectionAndKeepsDefaultIdsWithoutRemoteConfig() {
        DataManager.INSTANCE.setFirstRun();
        ActivityController<SplashAct> controller = Robolectric.buildActivity(SplashAct.class).setup();
        SplashAct splash = controller.get();
        // Without remote config the ids keep their defaults: an empty native id and no
        // interstitial.
        later(5);
        assertEquals(ConnectionAct.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PromoHelper.nativeAdId);
        assertNull(AppUtils.interstitialAd);
        controller.pause().stop().destroy();
        // The first splash is destroyed before a second one is built; the second must start
        // exactly one activity, and the null from the second read shows that no extra start was
        // queued.
        SplashAct next = Robolectric.buildActivity(SplashAct.class).setup().get();
        later(5);
        assertNotNull(shadowOf(next).getNextStartedActivity());
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}
