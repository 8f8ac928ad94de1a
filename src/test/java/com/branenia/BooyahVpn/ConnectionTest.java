/*
 * Checks how the connection screen behaves on first use, after a server is picked, and on a later
 * launch. The first test runs without signIn and expects the screen to fetch a token, countries
 * and banner by itself and open the server list. The second returns a picker result and waits for
 * the VPN launch. The third expects a saved choice to be shown without connecting. All three wait
 * with idleUntil because loading finishes after setup returns.
 */
package com.branenia.BooyahVpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.branenia.BooyahVpn.ui.activities.CountriesAct;

import de.blinkt.openvpn.LaunchVPN;
import e.a.a.h.v;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

public class ConnectionTest extends AppTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstUseGetsTokenCountriesAndBannerAndOpensServerList() throws Exception {
        // Nothing is signed in or chosen here, so the server list has already been started when
        // setup returns, before any loading finishes.
        ConnectionAct act = Robolectric.buildActivity(ConnectionAct.class).setup().get();
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(CountriesAct.class.getName(), picker.getComponent().getClassName());
        // The default passed is true, so false proves the extra was put explicitly rather than
        // left missing.
        assertFalse(picker.getBooleanExtra("vpn.db", true));
        // Countries and banner arrive after setup returns, so the assertions below wait for both.
        idleUntil(() -> DataManager.INSTANCE.getCountries() != null && DataManager.INSTANCE.getBanner() != null);
        assertNotNull(DataManager.INSTANCE.getOauth());
        assertEquals(3, DataManager.INSTANCE.getCountries().size());
        assertFalse(DataManager.INSTANCE.isFirstRun());
    }

    @Test
    public void chosenServerGetsItsConfigStoredAndStarted() throws Exception {
        signIn();
        ConnectionAct act = Robolectric.buildActivity(ConnectionAct.class).setup().get();
        idleUntil(() -> DataManager.INSTANCE.getCountries() != null);
        ShadowActivity shadow = shadowOf(act);
        act.findViewById(R.id.server_layout).performClick();
        Intent picker = shadow.getNextStartedActivity();
        // The result intent is empty, so the chosen server has to be in DataManager before the
        // result is delivered.
        DataManager.INSTANCE.setCountry(country(1));
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent());
        // The result does not start the launch at once; later(3) and idleUntil wait for it.
        later(3);
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent launch = shadow.getNextStartedActivity();
        assertEquals(LaunchVPN.class.getName(), launch.getComponent().getClassName());
        // The extra must equal the string form of g0 on the result looked up with the current
        // Build.MODEL.
        assertEquals(v.f(act).g(Build.MODEL).g0.toString(), launch.getStringExtra("de.blinkt.openvpn.shortcutProfileUUID"));
        assertEquals("Netherlands", text(act, R.id.server_name));
        assertEquals("nl.vpn.example", text(act, R.id.ip));
        assertTrue(e.a.a.h.a.b);
    }

    @Test
    public void secondLaunchReusesSavedConfigWithoutConnecting() throws Exception {
        signIn();
        choose(0);
        // After setFirstRun, this setup starts nothing: neither the server list nor LaunchVPN, as
        // the checks below confirm.
        DataManager.INSTANCE.setFirstRun();
        ShadowBuild.setModel("second launch");
        ConnectionAct act = Robolectric.buildActivity(ConnectionAct.class).setup().get();
        // The saved server name is shown as soon as setup returns, before any loading is waited
        // for.
        assertEquals("Germany", text(act, R.id.server_name));
        idleUntil(() -> v.f(act).g(Build.MODEL) != null && DataManager.INSTANCE.getCountries() != null
                && DataManager.INSTANCE.getBanner() != null && act.findViewById(R.id.connect).isEnabled());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(e.a.a.h.a.b);
        // A new activity created while e.a.a.h.a.b is already true leaves it true, so creating the
        // activity does not reset the flag.
        e.a.a.h.a.b = true;
        Robolectric.buildActivity(ConnectionAct.class).setup();
        assertTrue(e.a.a.h.a.b);
    }
}
