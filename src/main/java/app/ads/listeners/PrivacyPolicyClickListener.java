/*
 * Click handler that closes the navigation drawer and opens the privacy policy page in whatever
 * app handles web links.
 */
package app.ads.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final ConnectionAct activity;
    public PrivacyPolicyClickListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The drawer is closed first so it is not still open when the user returns from the
        // browser.
        activity.drawerLayout.closeDrawer(GravityCompat.START);

        Uri uriUrl = Uri.parse("https://developer.example/2021/08/privacy-policy-built-booyah-vpn-as-ad.html");
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        activity.startActivity(launchBrowser);
    }
}
