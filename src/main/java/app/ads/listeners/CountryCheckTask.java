/*
 * Decides what the connect action does from the stored country and the activity's state. With no
 * country it opens the country list; when e.a.a.h.a.b is true it stops the VPN; otherwise it
 * connects. The exception is a pro country with no subscription: then it shows the pro dialog and
 * sets pendingAction to 3 instead of connecting.
 */
package app.ads.listeners;

import com.branenia.BooyahVpn.data.data_base.DataManager;
import com.branenia.BooyahVpn.data.model.Country;
import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

public final class CountryCheckTask implements Runnable {
    public final ConnectionAct activity;

    public CountryCheckTask(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (DataManager.INSTANCE.getCountry() == null) {
            activity.openCountries(true);
        } else {
            if (e.a.a.h.a.b) {
                activity.stopVpn();
            } else {
                // When reloadAfterSelect is true, the pro check is skipped for this run only,
                // because the flag is cleared before connecting and the next run checks again.
                if (!activity.reloadAfterSelect) {
                    Country country = DataManager.INSTANCE.getCountry();
                    if (country != null && country.isPro() && DataManager.INSTANCE.getSubscription() == null) {
                        activity.pendingAction = 3;
                        Country selected = DataManager.INSTANCE.getCountry();
                        activity.showProDialog(selected == null ? null : selected.getName());
                        return;
                    }
                }
                activity.reloadAfterSelect = false;
                activity.connectVpn();
            }
        }
    }
}
