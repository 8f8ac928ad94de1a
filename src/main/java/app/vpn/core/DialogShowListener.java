/*
 * Attached to ConnectionAct's banner dialog as an OnShowListener. When the dialog appears, it sets
 * colorBlue on the positive and negative button text.
 */
package app.vpn.core;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.branenia.BooyahVpn.R;
import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

/**
 * Colours the banner dialog's two buttons once it shows.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {
    public final ConnectionAct activity;

    public DialogShowListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // AlertDialog creates its buttons only when shown, so the colour can't be set at build
        // time. The cast requires an androidx AlertDialog.
        int blue = ContextCompat.getColor(activity, R.color.colorBlue);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(blue);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(blue);
    }
}
