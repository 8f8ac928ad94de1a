/*
 * Click handler that closes the drawer, sets pendingAction to 1 and opens the country list for a
 * result.
 */
package app.ads.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.branenia.BooyahVpn.ui.activities.CountriesAct;

public class ServerSelectClickListener implements View.OnClickListener {
    public final ConnectionAct activity;
    public ServerSelectClickListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.drawerLayout.closeDrawer(GravityCompat.START);
        activity.pendingAction = 1;
        // The result comes back to the activity's onActivityResult with request code 1.
        activity.startActivityForResult(CountriesAct.newIntent(activity, true), 1);
    }
}
