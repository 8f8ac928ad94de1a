/*
 * Receives the outcome of an interstitial load. On success it stores the ad in the shared
 * AppUtils.interstitialAd slot and attaches an InterstitialCallback. On failure it sets the slot
 * to null, so callers see no ad.
 */
package app.ads.listeners;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.shared.tools.utils.AppUtils;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Interstitial load callbacl
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Kept so InterstitialCallback can load the next ad with the same context after a dismissal.
     */
    public final Context context;
    public InterstitialLoadCallback(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AppUtils.interstitialAd = interstitialAd;
        AppUtils.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppUtils.interstitialAd = null;

    }
}
