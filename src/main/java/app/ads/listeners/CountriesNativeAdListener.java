/*
 * Receives native ads for CountriesAct and keeps only the newest in the activity's nativeAd field,
 * drawing each into the screen's adPlaceholder.
 */
package app.ads.listeners;

import android.widget.FrameLayout;

import com.branenia.BooyahVpn.ui.activities.CountriesAct;
import com.google.android.gms.ads.nativead.NativeAd;

import app.shared.tools.utils.AppUtils;

/**
 * Keeps a loaded native ad in the activity's nativeAd, destroying the one before, and shows it.
 */
public class CountriesNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final CountriesAct activity;

    public CountriesNativeAdListener(CountriesAct activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The old ad is destroyed before the reference moves on. On the first load the field is
        // null and this is skipped.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        // No container is passed in here, so the ad always lands in adPlaceholder, where AdsTest
        // reads its headline.
        AppUtils.showNativeAd(ad, activity.adPlaceholder);
    }
}
