/*
 * Hands the ads SDK an initialization callback tied to a ConnectionAct. The callback body is
 * empty, so the end of initialization changes nothing on the screen.
 */
package app.ads.listeners;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The ads SDK is ready; the screen's ad request needs nothing more.
 */
public class ConnectionAdInitListener implements OnInitializationCompleteListener {
    public final ConnectionAct activity;

    public ConnectionAdInitListener(ConnectionAct activity) {
        this.activity = activity;
    }

    /**
     * Called once the SDK reports its status. The status and its per-adapter details are not read.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
