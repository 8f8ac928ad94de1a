package app.ads.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the ad's container when the ad fails to load.
 */
public class ConnectionBannerAdListener extends AdListener {
    public final ConnectionAct activity;
    public final FrameLayout container;

    public ConnectionBannerAdListener(ConnectionAct activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.adPlaceholderBig.setVisibility(View.GONE);
    }
}
