// Stand-in for the VPN engine's service: no tunnel and no traffic; starting a stored profile only
// reports CONNECTED, and the binder's r() stops the service and reports NOPROCESS.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import de.blinkt.openvpn.LaunchVPN;
import e.a.a.f_2;
import e.a.a.h.e_2;
import e.a.a.h.i_2;
import e.a.a.h.v;
import e.a.a.h.x;

public class OpenVPNService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(LaunchVPN.EXTRA_PROFILE_UUID);
        v store = v.f(this);
        f_2 profile = uuid == null ? null : store.byUuid(uuid);
        if (profile == null) {
            x.report("NOPROCESS", "No such profile: " + uuid, 0, e_2.NOT_CONNECTED);
        } else {
            store.lastStarted = profile;
            x.report("CONNECTED", "Connected to " + profile.c, 0, e_2.CONNECTED);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new i_2.a() {
            @Override
            public void r(boolean replaceConnection) {
                stopSelf();
                x.report("NOPROCESS", "Stopped", 0, e_2.NOT_CONNECTED);
            }
        };
    }
}
