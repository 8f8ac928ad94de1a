/*
 * Receives native ads loaded for ConnectionAct's second slot. Each new ad replaces the one in
 * nativeAdSecond and is drawn into the container given at construction.
 */
package app.ads.listeners;

import android.widget.FrameLayout;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.google.android.gms.ads.nativead.NativeAd;

import app.shared.tools.utils.AppUtils;

/**
 * Keeps a loaded native ad in the activity's nativeAdSecond, destroying the one before, and shows it.
 */
public class ConnectionNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ConnectionAct activity;
    public final FrameLayout container;

    public ConnectionNativeAdListener(ConnectionAct activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The old ad is destroyed before its reference is dropped. On the first load the field is
        // null and nothing is destroyed.
        if (activity.nativeAdSecond != null) {
            activity.nativeAdSecond.destroy();
        }
        activity.nativeAdSecond = ad;
        // showNativeAd clears the container first, so repeated loads swap the view instead of
        // stacking it.
        AppUtils.showNativeAd(ad, container);
    }
}
