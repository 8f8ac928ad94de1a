/*
 * Receives native ads for DisconnectAct. Each new ad replaces the one held in the activity's
 * nativeAd and is drawn into the container passed at construction.
 */
package app.ads.listeners;

import android.widget.FrameLayout;

import com.branenia.BooyahVpn.ui.activities.DisconnectAct;
import com.google.android.gms.ads.nativead.NativeAd;

import app.shared.tools.utils.AppUtils;

/**
 * Keeps a loaded native ad in the activity's nativeAd, destroying the one before, and shows it.
 */
public class DisconnectNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final DisconnectAct activity;
    public final FrameLayout container;

    public DisconnectNativeAdListener(DisconnectAct activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The previous ad is destroyed before its reference is overwritten. On the first load the
        // field is null and nothing is destroyed.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        // showNativeAd empties the container first, so a later ad replaces the earlier view rather
        // than adding to it.
        AppUtils.showNativeAd(ad, container);
    }
}
