/*
 * Reacts to a failed ad load on ConnectionAct by collapsing tempAdContainer. Every other ad event
 * falls to AdListener's empty defaults.
 */
package app.ads.listeners;

import android.view.View;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the ad's container when the ad fails to load.
 */
public class ConnectionAdListener extends AdListener {
    public final ConnectionAct activity;

    public ConnectionAdListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // GONE rather than INVISIBLE, so the layout also gives the container's space back.
        activity.tempAdContainer.setVisibility(View.GONE);
    }
}
