/*
 * Click handler for the exit dialog's confirm action: it dismisses the dialog and then closes the
 * task.
 */
package app.ads.listeners;

import android.view.View;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

public class ExitClickListener implements View.OnClickListener {
    public final ConnectionAct activity;
    public ExitClickListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity.
        activity.finishAffinity();
        activity.finish();
    }
}
