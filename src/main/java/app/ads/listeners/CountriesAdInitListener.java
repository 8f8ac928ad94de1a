/*
 * Hands the ads SDK an initialization callback tied to a CountriesAct. The callback body is empty,
 * so the end of initialization changes nothing on the screen.
 */
package app.ads.listeners;

import com.branenia.BooyahVpn.ui.activities.CountriesAct;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The ads SDK is ready; the screen's ad request needs nothing more.
 */
public class CountriesAdInitListener implements OnInitializationCompleteListener {
    public final CountriesAct activity;

    public CountriesAdInitListener(CountriesAct activity) {
        this.activity = activity;
    }

    /**
     * Called once the SDK reports its status. The status and its per-adapter details are not read.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
