/*
 * Click handler that only dismisses the activity's exitLayoutDialog and leaves the activity
 * running; that dialog must be non-null when the click arrives.
 */
package app.ads.listeners;

import android.view.View;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

public class DismissClickListener implements View.OnClickListener {
    public final ConnectionAct activity;
    public DismissClickListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitLayoutDialog.dismiss();
    }
}
