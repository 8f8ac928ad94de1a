/*
 * Base class for the Robolectric tests. Before every test it starts the local API server once per
 * JVM, on port 8765 with data from stubs/server/data, and resets the static fields that would
 * carry state from one test to the next. The helpers block on the repositories to put a token, a
 * country list or a chosen config in place. idleUntil and later drive the main looper, where
 * callbacks arrive.
 */
package com.branenia.BooyahVpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.data.model.Country;
import com.branenia.BooyahVpn.data.repository.ConfigRepo;
import com.branenia.BooyahVpn.data.repository.CountriesRepo;
import com.branenia.BooyahVpn.data.repository.OauthRepo;
import com.branenia.BooyahVpn.ui.MyApp;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.promo.PromoHelper;
import app.shared.tools.utils.AppUtils;
import e.a.a.h.x;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared by the tests: the backend stand-in on the app's port, the app's static state reset, and
 * the main looper run until what a test waits for has arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void resetApp() throws Exception {
        // A system property lives as long as the JVM, across test classes, so the server is
        // started once though this runs before every test.
        if (System.getProperty("test.api.started") == null) {
            // Looked up by reflection, so ApiServer needs only to be on the test classpath when
            // the tests run.
            Class.forName("ApiServer").getMethod("start", int.class, Path.class)
                    .invoke(null, 8765, Paths.get("stubs/server/data"));
            System.setProperty("test.api.started", "yes");
        }
        // Static flags outlive a test in the same JVM, so each is set back to its starting value
        // here.
        e.a.a.h.a.b = false;
        PromoHelper.userTriggered = false;
        PromoHelper.nativeAdId = "";
        MyApp.ratingCancelled = false;
        // Cleared so a test waiting for an interstitial never sees one an earlier test loaded.
        AppUtils.interstitialAd = null;
        // Both listener lists on x are static. Clearing them drops listeners that activities from
        // earlier tests registered.
        for (String name : new String[]{"stateListeners", "byteListeners"}) {
            Field field = x.class.getDeclaredField(name);
            field.setAccessible(true);
            ((List<?>) field.get(null)).clear();
        }
    }

    /** Runs the main looper, where Rx and AsyncTask results arrive, until done holds (10 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give the ceiling. The assert after the loop fails the test if done
        // never became true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void later(int seconds) {
        // Moves the looper's clock forward by the given seconds and runs tasks posted with delays
        // up to then, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Stores a token from the backend, as the first launch does. */
    public static void signIn() {
        // blockingFirst waits on the calling thread, so the token is stored before the method
        // returns.
        DataManager.INSTANCE.setOauth(new OauthRepo().createToken().blockingFirst());
    }

    /** The backend's country at index: 0 and 1 are free, 2 is pro. */
    public static Country country(int index) {
        // Fetches the whole list again on each call; an index past its end throws.
        return new CountriesRepo().getCountries().blockingFirst().get(index);
    }

    /** Stores a chosen country and its config, as a finished server choice leaves them. */
    public static void choose(int index) {
        Country country = country(index);
        DataManager.INSTANCE.setCountry(country);
        // Stored together so the saved config always belongs to the saved country.
        DataManager.INSTANCE.setConfig(new ConfigRepo().getConfig(country.getIdCountry()).blockingFirst());
    }
}
