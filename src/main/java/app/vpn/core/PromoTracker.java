/*
 * The constructor does all the work: creating an instance is the whole call, and with no
 * interstitial held nothing happens.
 */
package app.vpn.core;

import android.app.Activity;

import app.shared.tools.utils.AppUtils;

/**
 * Shows the interstitial held in AppUtils on the given activity, if one is held.
 */
public class PromoTracker {
    public PromoTracker(Activity activity) {
        if (AppUtils.interstitialAd != null) {
            AppUtils.interstitialAd.show(activity);
        }
    }
}
