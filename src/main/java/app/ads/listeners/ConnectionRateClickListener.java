/*
 * Rate button of ConnectionAct's exitDialog. It closes that dialog, then hands the same view to a
 * new RateClickListener.
 */
package app.ads.listeners;

import android.view.View;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

/**
 * Closes the exitDialog and opens the store page, as RateClickListener does.
 */
public class ConnectionRateClickListener implements View.OnClickListener {
    public final ConnectionAct activity;

    public ConnectionRateClickListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        // Delegating keeps the store-opening steps in one place for both rate buttons.
        new RateClickListener(activity).onClick(v);
    }
}
