package app.ads.listeners;

import android.content.Intent;

import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.branenia.BooyahVpn.ui.activities.SplashAct;
import com.branenia.BooyahVpn.ui.activities.StartAct;

/**
 * Opens StartAct on the first run, else ConnectionAct, and finishes SplashAct, so back does not
 * return to the splash screen.
 */
public class OpenConnectionRunnable implements Runnable {
    public final SplashAct activity;

    public OpenConnectionRunnable(SplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, DataManager.INSTANCE.isFirstRun() ? StartAct.class : ConnectionAct.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
