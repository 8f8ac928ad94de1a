/*
 * Confirms the exit prompt on ConnectionAct. It dismisses exitLayoutDialog, then finishes every
 * activity in the task.
 */
package app.ads.listeners;

import android.view.View;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

/**
 * The exit layout's yes: closes it and leaves the app.
 */
public class ConnectionExitClickListener implements View.OnClickListener {
    public final ConnectionAct activity;

    public ConnectionExitClickListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the dialog is not left attached to a window that is closing.
        activity.exitLayoutDialog.dismiss();
        // finishAffinity already ends this activity as well. The finish call after it is kept in
        // that order.
        activity.finishAffinity();
        activity.finish();
    }
}
