package app.ads.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.branenia.BooyahVpn.ui.activities.SplashAct;

import app.promo.PromoHelper;

public class SplashFetchListener implements d.d.b.a.g.d_2<Void> {
    public final SplashAct splashActivity;
    public SplashFetchListener(SplashAct activity) {

        this.splashActivity = activity;
    }


    /**
     * Runs when the remote config fetch completes. If the task did not succeed, nothing changes
     * and the default ad ids stay.
     */
    public void a(d.d.b.a.g.i_2<Void> q) {
        if (q.k()) {

            // Activate the fetched remote config when it differs from the active one
            d.d.e.l.d_2 remoteConfig = splashActivity.remoteConfig;
            d.d.e.l.n.f_2 fetched = remoteConfig.c.c();
            if (fetched != null) {
                d.d.e.l.n.f_2 activated = remoteConfig.d.c();
                if (activated == null || !fetched.c.equals(activated.c)) {
                    d.d.e.l.n.e_2 activatedClient = remoteConfig.d;
                    synchronized (activatedClient) {
                        activatedClient.c_4 = c.y.a.A(fetched);
                    }
                    activatedClient.e(fetched, false).d(remoteConfig.b, new d.d.e.l.a(remoteConfig));
                }
            }
            // Concatenating with "" makes each id non-null even when the lookup yields null.
            PromoHelper.nativeAdId = "" + splashActivity.remoteConfig.a("BOOYAH_VPN_GOOGLE_NATIVE");
            PromoHelper.bannerAdId = "" + splashActivity.remoteConfig.a("BOOYAH_VPN_GOOGLE_NATIVE_BANNER");
            PromoHelper.interstitialAdId = "" + splashActivity.remoteConfig.a("BOOYAH_VPN_GOOGLE_INTERSTITIAL");
            AdRequest adRequest = new AdRequest.Builder().build();
            // The first interstitial is requested only after the ids are replaced, so it uses the
            // remote unit id.
            InterstitialAd.load(splashActivity, PromoHelper.interstitialAdId, adRequest, new InterstitialLoadCallback(splashActivity));
        }
    }
}
