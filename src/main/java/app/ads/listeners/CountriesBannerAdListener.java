/*
 * Reacts to a failed banner load on CountriesAct by collapsing tempLayout. Every other ad event
 * keeps AdListener's empty defaults.
 */
package app.ads.listeners;

import android.view.View;

import com.branenia.BooyahVpn.ui.activities.CountriesAct;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the ad's container when the ad fails to load.
 */
public class CountriesBannerAdListener extends AdListener {
    public final CountriesAct activity;

    public CountriesBannerAdListener(CountriesAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // GONE rather than INVISIBLE, so the layout reclaims the container's space.
        activity.tempLayout.setVisibility(View.GONE);
    }
}
