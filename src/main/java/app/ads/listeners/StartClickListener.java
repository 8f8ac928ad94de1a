/*
 * Click handler on the start screen that opens ConnectionAct and finishes StartAct, so pressing
 * back from the connection screen does not return to the start screen.
 */
package app.ads.listeners;

import android.content.Intent;
import android.view.View;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;
import com.branenia.BooyahVpn.ui.activities.StartAct;

public class StartClickListener implements View.OnClickListener {
    public final StartAct activity;
    public StartClickListener(StartAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ConnectionAct.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
