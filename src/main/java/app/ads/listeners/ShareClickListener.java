/*
 * Click handler that closes the drawer and opens the system chooser to share a plain-text message
 * containing the app's store link.
 */
package app.ads.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.branenia.BooyahVpn.R;
import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

public class ShareClickListener implements View.OnClickListener {
    public final ConnectionAct activity;
    public ShareClickListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.drawerLayout.closeDrawer(GravityCompat.START);

        try {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            String shareMessage= "\nBooyah VPN -a secure,fast and free VPN,Download now..\n\n";
            // The link uses getPackageName, so it points to the listing of whatever package is
            // installed.
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // createChooser shows the app picker every time instead of using a remembered default
            // share target.
            activity.startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch(Exception e) {
        }

    }
}
