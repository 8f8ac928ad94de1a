/*
 * Listens to a banner load on DisconnectAct and, on failure, collapses adContainer. The container
 * argument is not stored, and other ad events keep AdListener's defaults.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.branenia.BooyahVpn.ui.activities.DisconnectAct;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the ad's container when the ad fails to load. The ad view passed in is not needed for that.
 */
public class DisconnectBannerAdListener extends AdListener {
    public final DisconnectAct activity;

    public DisconnectBannerAdListener(DisconnectAct activity, FrameLayout container) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // GONE, not INVISIBLE, so the layout also reclaims the space.
        activity.adContainer.setVisibility(View.GONE);
    }
}
