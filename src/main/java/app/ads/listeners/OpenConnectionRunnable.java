package app.ads.listeners;

import android.content.Intent;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.branenia.BooyahVpn.ui.activities.SplashAct;

/**
 * Opens ConnectionAct and finishes SplashAct, so back does not return to the splash screen.
 */
public class OpenConnectionRunnable implements Runnable {
    public final SplashAct activity;

    public OpenConnectionRunnable(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, ConnectionAct.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
