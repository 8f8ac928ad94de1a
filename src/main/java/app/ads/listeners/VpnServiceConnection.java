/*
 * Binding callback that keeps the activity's vpnService field in step with the bound service. It
 * is set from the binder through e.a.a.h.i_2.a.L on connect and cleared to null on disconnect.
 */
package app.ads.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branenia.BooyahVpn.ui.activities.ConnectionAct;

public final class VpnServiceConnection implements ServiceConnection {

    public final ConnectionAct activity;

    public VpnServiceConnection(ConnectionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.vpnService = e.a.a.h.i_2.a.L(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        // Android calls this when the service's process dies, not on unbindService, so code
        // reading vpnService must allow for null.
        activity.vpnService = null;
    }
}
