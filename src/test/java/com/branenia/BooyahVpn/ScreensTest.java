/*
 * Covers the navigation drawer, the exit dialog, the timed promo banner, the rating dialog and the
 * two result screens shown after connecting and disconnecting. Drawer tests go through main, which
 * opens the drawer and draws a frame so it settles. Link-opening actions are checked with view,
 * which compares the intent's action and data. The result screens share screen, which prepares a
 * signed-in session, a chosen server, an IP and a native ad id, then waits for the ad to be
 * filled.
 */
package com.branenia.BooyahVpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.ui.MyApp;
import com.branenia.BooyahVpn.ui.activities.*;

import app.ads.listeners.RatingDialog;
import app.promo.PromoHelper;
import app.promo.RatingHandler;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class ScreensTest extends AppTest {
    /**
     * Store link that both the drawer's rate item and the exit dialog's rate button are expected
     * to open.
     */
    static final String STORE = "market://details?id=com.branenia.BooyahVpn";

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void view(String url, Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    /** Robolectric never draws, so the drawer's slide is settled by drawing one frame. */
    static void frame(Activity a) {
        later(1);
        a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        later(1);
    }

    /**
     * Every drawer test starts here, and the drawer is asserted open before returning so later
     * checks that it closed are meaningful.
     */
    static ConnectionAct main() {
        signIn();
        ConnectionAct act = Robolectric.buildActivity(ConnectionAct.class).setup().get();
        act.findViewById(R.id.ivMenu).performClick();
        frame(act);
        assertTrue(((androidx.drawerlayout.widget.DrawerLayout) act.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return act;
    }

    @Test
    public void drawerItemsOpenShareStorePolicyAndServerList() {
        ConnectionAct act = main();
        ShadowActivity s = shadowOf(act);
        act.findViewById(R.id.share_app).performClick();
        // Share goes through a chooser rather than a direct send intent.
        assertEquals(Intent.ACTION_CHOOSER, s.getNextStartedActivity().getAction());
        act.findViewById(R.id.rate_us).performClick();
        view(STORE, s.getNextStartedActivity());
        act.findViewById(R.id.privacy_policy).performClick();
        view("https://developer.example/2021/08/privacy-policy-built-booyah-vpn-as-ad.html", s.getNextStartedActivity());
        act.findViewById(R.id.server_list).performClick();
        // The server list is opened for a result with request code 1, unlike the other drawer
        // items, which use a plain start.
        ShadowActivity.IntentForResult r = s.getNextStartedActivityForResult();
        assertEquals(CountriesAct.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(1, r.requestCode);
    }

    @Test
    public void backClosesDrawerThenExitDialogNoRateAndYes() {
        ConnectionAct act = main();
        // The dialog object is read once and reused, because each back press shows this same
        // instance again.
        Dialog d = act.exitDialog;
        // With the drawer open, the first back press closes it and leaves the exit dialog hidden.
        act.onBackPressed();
        frame(act);
        assertFalse(act.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(d.isShowing());
        act.onBackPressed();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_no).performClick();
        assertFalse(d.isShowing());
        act.onBackPressed();
        // Rate dismisses the dialog and opens the store page but does not finish the activity;
        // only yes does.
        d.findViewById(R.id.btn_rate).performClick();
        assertFalse(d.isShowing());
        view(STORE, shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        d.findViewById(R.id.btn_yes).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void promoBannerShowsAfterTenSecondsAndOpensItsUrl() throws Exception {
        signIn();
        ConnectionAct act = Robolectric.buildActivity(ConnectionAct.class).setup().get();
        idleUntil(() -> DataManager.INSTANCE.getBanner() != null);
        // After nine seconds of advanced time no dialog exists, and the tenth second shows it.
        later(9);
        assertNull(ShadowDialog.getLatestDialog());
        later(1);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(DataManager.INSTANCE.getBanner().getTitle(), ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The URL is opened after later(0), not within the click, so the started activity is read
        // only afterwards.
        later(0);
        view("https://example.com/pro", shadowOf(act).getNextStartedActivity());
    }

    static Intent rate(Activity a, int button) {
        // The dialog reports back through a Message built on a RatingHandler for the same
        // activity; later(0) lets it be handled before the started activity is read, and the
        // method returns null when nothing started.
        RatingDialog d = new RatingDialog(a, Message.obtain(new RatingHandler(a)));
        d.show();
        d.findViewById(button).performClick();
        assertFalse(d.isShowing());
        later(0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void ratingSubmitSharesAndCancelStopsPrompts() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        view("https://play.google.com/store/apps/details?id=com.branenia.BooyahVpn", rate(a, R.id.button_submit));
        // Submitting also records IS_RATE in the "BOOYAH_VPN" preferences.
        assertTrue(a.getSharedPreferences("BOOYAH_VPN", 0).getBoolean("IS_RATE", false));
        assertEquals(Intent.ACTION_SEND, rate(a, R.id.button_share).getAction());
        // Cancel starts nothing and sets MyApp.ratingCancelled.
        assertNull(rate(a, R.id.button_cancel));
        assertTrue(MyApp.ratingCancelled);
        Dialog last = ShadowDialog.getLatestDialog();
        // After a cancel, twenty further prompts create no new dialog: the latest dialog is still
        // the cancelled one.
        for (int i = 0; i < 20; i++) PromoHelper.maybeShowRating(a);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    static Activity screen(Class<? extends Activity> c) throws Exception {
        signIn();
        choose(0);
        DataManager.INSTANCE.setIp("10.0.0.7");
        // With a non-empty id, the AdLoader under stubs delivers an ad headed "Ad " plus the id,
        // hence "Ad n" below; it arrives on the main looper after setup, so the headline is waited
        // for.
        PromoHelper.nativeAdId = "n";
        Activity a = Robolectric.buildActivity(c).setup().get();
        assertEquals("Germany", text(a, R.id.tv_servername));
        assertEquals("10.0.0.7", text(a, R.id.tv_ipaddress));
        idleUntil(() -> a.findViewById(R.id.fl_adplaceholder).findViewById(R.id.ad_headline) != null);
        assertEquals("Ad n", ((TextView) a.findViewById(R.id.fl_adplaceholder).findViewById(R.id.ad_headline)).getText().toString());
        return a;
    }

    @Test
    public void connectedScreenShowsServerIpAndAd() throws Exception {
        screen(SuccessfulAct.class);
    }

    @Test
    public void disconnectedScreenShowsTrafficAndBackFinishes() throws Exception {
        Activity a = screen(DisconnectAct.class);
        // The traffic views mirror PromoHelper's static labels, which ConnectButtonTest shows are
        // filled from the byte report.
        assertEquals(PromoHelper.downloadLabel, text(a, R.id.tv_down));
        assertEquals(PromoHelper.uploadLabel, text(a, R.id.tv_upload));
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }
}
