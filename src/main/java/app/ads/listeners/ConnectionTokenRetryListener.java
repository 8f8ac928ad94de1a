/*
 * Wired as the positive button of ConnectionAct's error dialog after a failed token request. It
 * calls requestToken again and ignores the dialog and which button fired.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

/**
 * The error dialog's Retry: runs the request that failed again.
 */
public class ConnectionTokenRetryListener implements DialogInterface.OnClickListener {
    public final ConnectionAct activity;

    public ConnectionTokenRetryListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestToken();
    }
}
