/*
 * Receives native ads for ConnectionAct's main slot. Each new ad replaces the one in the
 * activity's nativeAd and is drawn into adPlaceholder, apart from nativeAdSecond's slot.
 */
package app.vpn.core.ui.screens;

import android.widget.FrameLayout;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.google.android.gms.ads.nativead.NativeAd;

import app.shared.tools.utils.AppUtils;

/**
 * Keeps a loaded native ad in the activity's nativeAd, destroying the one before, and shows it.
 */
public class ConnectionNativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final ConnectionAct activity;

    public ConnectionNativeAdLoadListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The old ad is destroyed before the reference moves on. On the first load the field is
        // null and nothing is destroyed.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        // adPlaceholder is fixed here rather than passed in. AdsTest waits for this nativeAd to be
        // set.
        AppUtils.showNativeAd(ad, activity.adPlaceholder);
    }
}
