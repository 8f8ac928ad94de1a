/*
 * Click handler that closes the drawer and opens this app's store listing. It first tries the
 * store app's market URI and, if no app handles that, falls back to the web page.
 */
package app.ads.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

public class RateClickListener implements View.OnClickListener {

    public final ConnectionAct activity;

    public RateClickListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawer(GravityCompat.START);

        try {
            // getPackageName makes the listing follow whatever package id the build uses.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
