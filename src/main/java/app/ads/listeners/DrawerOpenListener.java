/*
 * Click handler that slides the activity's navigation drawer open from the start edge.
 */
package app.ads.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

public class DrawerOpenListener implements View.OnClickListener {
    public final ConnectionAct activity;

    public DrawerOpenListener(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        DrawerLayout drawerLayout = activity.drawerLayout;
        // START rather than LEFT makes the drawer follow layout direction, so it opens from the
        // right in right-to-left locales; true animates the slide.
        final int gravity = GravityCompat.START;
        drawerLayout.openDrawer(gravity, true);
    }
}
