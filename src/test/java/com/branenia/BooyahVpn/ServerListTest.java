/*
 * Exercises the server list screen: loading and refreshing its rows, returning a tapped server,
 * showing an empty view for a cached list that holds only pro entries, and recovering from a
 * rejected request through the retry dialog. It also pins how ApiError maps a failure's cause to a
 * title and message. Screens are opened through CountriesAct.newIntent, whose flag decides whether
 * the back button is visible.
 */
package com.branenia.BooyahVpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.data.model.ApiError;
import com.branenia.BooyahVpn.data.model.Country;
import com.branenia.BooyahVpn.ui.activities.CountriesAct;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import app.ads.listeners.CountriesDialogClickListener;
import app.shared.tools.utils.AppUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ServerListTest extends AppTest {
    /**
     * The application context, used both to build the intent and to resolve expected strings.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private CountriesAct open(boolean back) {
        return Robolectric.buildActivity(CountriesAct.class, CountriesAct.newIntent(ctx, back)).setup().get();
    }

    private static int rows(Activity act) {
        return ((RecyclerView) act.findViewById(R.id.countries)).getAdapter().getItemCount();
    }

    @Test
    public void loadsFreeServersRefreshesAndReturnsTappedOne() throws Exception {
        signIn();
        CountriesAct act = open(false);
        assertEquals(View.INVISIBLE, act.findViewById(R.id.back).getVisibility());
        RecyclerView list = act.findViewById(R.id.countries);
        idleUntil(() -> list.getAdapter() != null);
        // Two rows are shown, and the stored list holds the same two.
        assertEquals(2, rows(act));
        assertEquals(2, DataManager.INSTANCE.getCountries().size());
        RecyclerView.Adapter<?> first = list.getAdapter();
        act.onRefresh();
        // A refresh installs a new adapter rather than updating the old one, so the wait compares
        // adapter identity.
        idleUntil(() -> list.getAdapter() != first);
        // Measured and laid out by hand so the RecyclerView has child views to click; the second
        // child is the Netherlands row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Tapping stores the server in DataManager, sets RESULT_OK and finishes; ConnectionTest
        // shows ConnectionAct reading the choice from DataManager.
        list.getChildAt(1).performClick();
        assertEquals("Netherlands", DataManager.INSTANCE.getCountry().getName());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }

    @Test
    public void allProCacheShowsEmptyView() {
        // A cached list whose only country is marked pro; the screen shows no rows for it and
        // makes the empty view visible, without waiting on any load.
        ArrayList<Country> pro = new Gson().fromJson("[{\"idCountry\":3,\"name\":\"Japan\",\"logo\":\"\",\"pro\":true}]",
                new TypeToken<ArrayList<Country>>() {}.getType());
        DataManager.INSTANCE.setCountries(pro);
        CountriesAct act = open(true);
        assertEquals(View.VISIBLE, act.findViewById(R.id.back).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.list_null).getVisibility());
        assertEquals(0, rows(act));
    }

    @Test
    public void rejectedRequestShowsErrorAndRetryReloads() throws Exception {
        // Not signed in, so the request is rejected and the error dialog's message starts with the
        // HTTP 401 status.
        CountriesAct act = open(true);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ctx.getString(R.string.error), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("HTTP 401"));
        signIn();
        // After signIn, a retry dialog is raised directly with CountriesDialogClickListener; its
        // positive button reloads the list, which then shows two rows.
        AppUtils.showErrorDialog(act, "", R.string.no_internet_title, new CountriesDialogClickListener(act));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ((RecyclerView) act.findViewById(R.id.countries)).getAdapter() != null);
        assertEquals(2, rows(act));
    }

    @Test
    public void apiErrorPicksTitleAndMessageByCause() {
        // An UnknownHostException counts as no internet and gets the no-internet title and
        // message.
        ApiError noNet = new ApiError(new UnknownHostException());
        assertTrue(noNet.isNoInternet());
        assertEquals(R.string.no_internet_title, noNet.getTitle());
        assertEquals(ctx.getString(R.string.no_internet_message), noNet.getMessage(ctx));
        // Any other IOException gets the generic error title and the connection error message.
        ApiError io = new ApiError(new IOException("x"));
        assertFalse(io.isNoInternet());
        assertEquals(R.string.error, io.getTitle());
        assertEquals(ctx.getString(R.string.connection_error), io.getMessage(ctx));
        // A cause outside IOException falls back to the literal "An error occurred".
        assertEquals("An error occurred", new ApiError(new RuntimeException()).getMessage(ctx));
    }
}
