/*
 * Drives the connection screen's connect button, refresh button and traffic labels under
 * Robolectric, using the inherited helpers signIn, choose, country, idleUntil and later. Most
 * tests begin with ready, which signs in, picks a server and waits until the activity can connect.
 * State changes are then fed in by calling x.report and x.reportBytes directly. Results are read
 * back as toasts, started activities, view text, the connect image's resource id and the static
 * flag e.a.a.h.a.b. Because next consumes each started activity, assertions must read starts in
 * the order they happened.
 */
package com.branenia.BooyahVpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.branenia.BooyahVpn.ui.activities.CountriesAct;
import com.branenia.BooyahVpn.ui.activities.DisconnectAct;
import com.branenia.BooyahVpn.ui.activities.SuccessfulAct;

import app.promo.PromoHelper;
import de.blinkt.openvpn.LaunchVPN;
import e.a.a.h.e_2;
import e.a.a.h.v;
import e.a.a.h.x;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ConnectButtonTest extends AppTest {
    /**
     * setup() takes the activity through create, start and resume and makes it visible, so
     * findViewById and clicks work as soon as it returns.
     */
    private static ConnectionAct start() {
        return Robolectric.buildActivity(ConnectionAct.class).setup().get();
    }

    /** Signed in, server i chosen, the activity up with its profile stored. */
    private static ConnectionAct ready(int i) throws Exception {
        signIn();
        choose(i);
        ConnectionAct act = start();
        // Polls until the connect button is enabled and a non-null result comes back for the
        // current Build.MODEL, so the tests do not click on a screen that is still loading.
        idleUntil(() -> act.findViewById(R.id.connect).isEnabled() && v.f(act).g(Build.MODEL) != null);
        return act;
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Each call removes one entry from Robolectric's started-activity queue, so two calls return
     * two successive starts; if nothing was started, the call fails with a NullPointerException on
     * getComponent.
     */
    private static String next(Activity act) {
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    private static void click(Activity act, int id) {
        act.findViewById(id).performClick();
    }

    /**
     * Reads the drawable's source resource id from its Robolectric shadow, so it can be compared
     * with R.drawable ids.
     */
    private static int image(Activity act) {
        return shadowOf(((ImageView) act.findViewById(R.id.connect)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Always reports with e_2.CONNECTED, so only the state string varies between calls; the status
     * text is read right after the report.
     */
    private static String state(Activity act, String state) {
        x.report(state, "", 0, e_2.CONNECTED);
        return text(act, R.id.status);
    }

    @Test
    public void connectThenStopShowToastAndResultScreens() throws Exception {
        ConnectionAct act = ready(0);
        click(act, R.id.connect);
        assertEquals(LaunchVPN.class.getName(), next(act));
        assertTrue(e.a.a.h.a.b);
        // Success is announced only after this CONNECTED report, not on the click, so the toast
        // and SuccessfulAct are checked afterwards.
        x.report("CONNECTED", "", 0, e_2.CONNECTED);
        assertEquals("Successfully Connected..", ShadowToast.getTextOfLatestToast());
        assertEquals(SuccessfulAct.class.getName(), next(act));
        // The same button, clicked while connected, disconnects instead: the flag drops, a
        // disconnect toast shows and DisconnectAct starts.
        click(act, R.id.connect);
        assertFalse(e.a.a.h.a.b);
        assertEquals("Successfully Disconnected..", ShadowToast.getTextOfLatestToast());
        assertEquals(DisconnectAct.class.getName(), next(act));
    }

    @Test
    public void connectBranchesOfflineNoCountryProAndNoProfile() {
        signIn();
        ShadowBuild.setModel("no profile");
        ConnectionAct act = start();
        // No country has been chosen yet, so the first click opens the server list instead of
        // connecting.
        click(act, R.id.connect);
        assertEquals(CountriesAct.class.getName(), next(act));
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the click stops at the offline toast; the original NetworkInfo
        // is restored next so the remaining branches run online.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(act, R.id.connect);
        assertEquals("Please check your internet Connection...", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        // country(2) takes the dialog branch: the click shows a dialog and sets pendingAction to 3
        // instead of connecting.
        DataManager.INSTANCE.setCountry(country(2));
        click(act, R.id.connect);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, act.pendingAction);
        // With the model set to "no profile" before the activity started, this is the case the
        // test name calls no profile: nothing is started and e.a.a.h.a.b stays false.
        DataManager.INSTANCE.setCountry(country(0));
        click(act, R.id.connect);
        assertFalse(e.a.a.h.a.b);
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void engineStatesSetStatusFlagImageAndIp() throws Exception {
        ConnectionAct act = ready(0);
        // The IP is stored first because the ip view is expected to show it once CONNECTED is
        // reported.
        DataManager.INSTANCE.setIp("10.0.0.7");
        assertEquals(act.getString(R.string.connected), state(act, "CONNECTED"));
        assertTrue(e.a.a.h.a.b);
        assertEquals(R.drawable.ic_connected, image(act));
        assertEquals("10.0.0.7", text(act, R.id.ip));
        String stopped = act.getString(R.string.stopped);
        // AUTH_FAILED shows the stopped text but leaves e.a.a.h.a.b set; only NOPROCESS below
        // clears it.
        assertEquals(stopped, state(act, "AUTH_FAILED"));
        assertTrue(e.a.a.h.a.b);
        // Back to CONNECTED so the NOPROCESS step starts from a connected state.
        state(act, "CONNECTED");
        assertEquals(stopped, state(act, "NOPROCESS"));
        assertFalse(e.a.a.h.a.b);
        assertEquals(R.drawable.ic_disconnect, image(act));
        // After stopping, the ip view shows the chosen server's address rather than the stored IP.
        assertEquals("de.vpn.example", text(act, R.id.ip));
    }

    @Test
    public void byteTotalsShowWithUnitsSteppedAbove1000() {
        signIn();
        ConnectionAct act = start();
        // Worked example: 2048 B / 1024 gives 2.0 KB downloaded and 1572864 B / 1048576 gives 1.5
        // MB uploaded; the same strings land in PromoHelper's labels, which DisconnectAct later
        // shows.
        x.reportBytes(2048, 1572864);
        assertTrue(text(act, R.id.download).startsWith("2.0 KB"));
        assertTrue(text(act, R.id.upload).startsWith("1.5 MB"));
        assertTrue(PromoHelper.downloadLabel.startsWith("2.0 KB"));
        assertTrue(PromoHelper.uploadLabel.startsWith("1.5 MB"));
        // For 0, the first three characters carry no RelativeSizeSpan while characters 4 to 6 are
        // covered by three, so only the tail is resized.
        Spanned small = act.formatBytes(0);
        assertEquals(0, small.getSpans(0, 3, RelativeSizeSpan.class).length);
        assertEquals(3, small.getSpans(4, 6, RelativeSizeSpan.class).length);
        // The unit steps up only past 1000 of the current one: 1024000 B is exactly 1000.0 KB and
        // stays in KB, while 1048000 B is about 1023.4 KB and so becomes 1048000 / 1048576 ≈
        // 0.9995, printed as 1.0 MB.
        assertTrue(act.formatBytes(1024000).toString().startsWith("1000.0 KB"));
        assertTrue(act.formatBytes(1048000).toString().startsWith("1.0 MB"));
        // Likewise 1048576000 B is 1000.0 MB and stays, but 1100000000 B is about 1049.0 MB, which
        // steps to about 1.02 GB and prints as 1.0 GB.
        assertTrue(act.formatBytes(1048576000L).toString().startsWith("1000.0 MB"));
        assertTrue(act.formatBytes(1100000000L).toString().startsWith("1.0 GB"));
    }

    @Test
    public void refreshAsksForServerElseRefetchesAndRestartsVpn() throws Exception {
        signIn();
        // A fresh activity with no server chosen answers refresh with a toast only.
        click(start(), R.id.refresh);
        assertEquals("First choose the server, Then use the Server Refresh option.", ShadowToast.getTextOfLatestToast());
        ConnectionAct act = ready(0);
        ShadowActivity shadow = shadowOf(act);
        click(act, R.id.connect);
        // Drops the LaunchVPN start from the first connect so the later check sees only the
        // restart.
        shadow.clearNextStartedActivities();
        DataManager.INSTANCE.setCountry(country(1));
        // Changing the stored country and refreshing disconnects first: the change_server toast
        // shows and e.a.a.h.a.b is false right after the click.
        click(act, R.id.refresh);
        assertEquals(act.getString(R.string.change_server), ShadowToast.getTextOfLatestToast());
        assertFalse(e.a.a.h.a.b);
        // Cleared again so nothing the refresh click itself started is mistaken for the relaunch.
        shadow.clearNextStartedActivities();
        // The relaunch is not immediate: time is advanced by later(3), and idleUntil waits for the
        // start before LaunchVPN and the new server's address are checked.
        later(3);
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(LaunchVPN.class.getName(), next(act));
        assertEquals("nl.vpn.example", text(act, R.id.ip));
        assertTrue(e.a.a.h.a.b);
    }
}
