/*
 * Completion listener for the splash screen's remote config fetch. On success it activates the
 * fetched values, copies three ad unit ids into PromoHelper's static fields and starts loading the
 * first interstitial with the new id. On failure PromoHelper keeps its built-in ids and no
 * interstitial is loaded here.
 */
package app.ads.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.branenia.BooyahVpn.ui.activities.SplashAct;

import app.promo.PromoHelper;

public class SplashFetchListener implements OnCompleteListener<Void> {
    public final SplashAct splashActivity;
    public SplashFetchListener(SplashAct activity) {

        this.splashActivity = activity;
    }


    @Override
    public void onComplete(Task<Void> q) {
        if (q.isSuccessful()) {

            // Activate the fetched remote config
            splashActivity.remoteConfig.activate();
            PromoHelper.nativeAdId = "" + splashActivity.remoteConfig.getString("BOOYAH_VPN_GOOGLE_NATIVE");
            PromoHelper.bannerAdId = "" + splashActivity.remoteConfig.getString("BOOYAH_VPN_GOOGLE_NATIVE_BANNER");
            // Must be set before the load below, which reads this field.
            PromoHelper.interstitialAdId = "" + splashActivity.remoteConfig.getString("BOOYAH_VPN_GOOGLE_INTERSTITIAL");
            AdRequest adRequest = new AdRequest.Builder().build();
            // The splash activity serves as the context, and InterstitialLoadCallback keeps it for
            // the reloads that follow each dismissal.
            InterstitialAd.load(splashActivity, PromoHelper.interstitialAdId, adRequest, new InterstitialLoadCallback(splashActivity));
        }
    }
}
