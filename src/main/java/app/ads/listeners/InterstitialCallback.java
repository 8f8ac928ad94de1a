/*
 * Full-screen callback attached to each loaded interstitial. It clears the shared
 * AppUtils.interstitialAd slot when the ad fails to show or is dismissed, and after a dismissal it
 * starts loading the next interstitial so one can be ready for the next show.
 */
package app.ads.listeners;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.shared.tools.utils.AppUtils;

import app.promo.PromoHelper;

/**
 * Interstitial callback
 */
public class InterstitialCallback extends FullScreenContentCallback {
    /**
     * The load callback that created this one; only its context is used, to request the
     * replacement ad.
     */
    public final InterstitialLoadCallback loader;

    public InterstitialCallback(InterstitialLoadCallback loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        //Called when fullscreen content failed to show.
        AppUtils.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        //Called when fullscreen content is shown.
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        //Called when fullscreen content is dismissed.
        AppUtils.interstitialAd = null;
        Context context = loader.context;
        AdRequest adRequest = new AdRequest.Builder().build();
        // The new InterstitialLoadCallback fills AppUtils.interstitialAd when loading finishes and
        // attaches a fresh InterstitialCallback, so loading and showing keep alternating.
        InterstitialAd.load(context, PromoHelper.interstitialAdId, adRequest,
                new InterstitialLoadCallback(context));
    }
}
