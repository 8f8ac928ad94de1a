/*
 * Cancel button of ConnectionAct's exitDialog. The tap only dismisses the dialog, so the user
 * stays on the screen.
 */
package app.ads.listeners;

import android.view.View;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

/**
 * Dismisses exitDialog and leaves the drawer and activity as they are.
 */
public class ExitDismissClickListener implements View.OnClickListener {

    public final ConnectionAct activity;

    public ExitDismissClickListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No other state is touched, so reopening the dialog later starts from the same state.
        activity.exitDialog.dismiss();
    }
}
