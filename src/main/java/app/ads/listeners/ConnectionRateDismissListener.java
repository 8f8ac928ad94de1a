/*
 * Same delegation as ConnectionRateClickListener, but bound to exitLayoutDialog instead of
 * exitDialog.
 */
package app.ads.listeners;

import android.view.View;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

/**
 * Closes the exitLayoutDialog and opens the store page, as RateClickListener does.
 */
public class ConnectionRateDismissListener implements View.OnClickListener {
    public final ConnectionAct activity;

    public ConnectionRateDismissListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before delegating, so the prompt is already gone when the store opens.
        activity.exitLayoutDialog.dismiss();
        new RateClickListener(activity).onClick(v);
    }
}
