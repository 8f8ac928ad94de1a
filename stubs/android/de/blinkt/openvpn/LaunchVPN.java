// Stand-in for the VPN engine's launcher activity: starts the service for a stored profile and finishes.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.blinkt.openvpn.core.OpenVPNService;
import e.a.a.h.v;

public class LaunchVPN extends Activity {
    /** Intent extra holding the profile's UUID string. */
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.shortcutProfileUUID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra(EXTRA_PROFILE_UUID);
        if (uuid != null && v.f(this).byUuid(uuid) != null) {
            Intent service = new Intent(this, OpenVPNService.class);
            service.putExtra(EXTRA_PROFILE_UUID, uuid);
            startService(service);
        }
        finish();
    }
}
