/*
 * Listens to a banner load on ConnectionAct and, on failure, collapses adPlaceholderBig. The
 * container argument is not stored, and other ad events keep AdListener's defaults.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the ad's container when the ad fails to load. The ad view passed in is not needed for that.
 */
public class ConnectionBannerAdListener extends AdListener {
    public final ConnectionAct activity;

    public ConnectionBannerAdListener(ConnectionAct activity, FrameLayout container) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // This is not the view ConnectionAdListener hides. AdsTest waits for this placeholder to
        // turn GONE.
        activity.adPlaceholderBig.setVisibility(View.GONE);
    }
}
