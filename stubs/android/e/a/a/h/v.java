// Stand-in for the VPN engine's profile store (mangled name kept): profiles live in memory only.
package e.a.a.h;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import e.a.a.f_2;

public class v {
    private static v instance;

    private final List<f_2> profiles = new ArrayList<>();
    /** The profile the service last started, or null. */
    public volatile f_2 lastStarted;

    /** The one shared store; the context is not used. */
    public static synchronized v f(Context context) {
        if (instance == null) {
            instance = new v();
        }
        return instance;
    }

    /** The profile with this name, or null. */
    public synchronized f_2 g(String name) {
        for (f_2 profile : profiles) {
            if (name == null ? profile.c == null : name.equals(profile.c)) {
                return profile;
            }
        }
        return null;
    }

    /** The profile whose UUID string is given, or null. */
    public synchronized f_2 byUuid(String uuid) {
        for (f_2 profile : profiles) {
            if (profile.g0 != null && profile.g0.toString().equals(uuid)) {
                return profile;
            }
        }
        return null;
    }

    /** Adds the profile, replacing a stored one of the same name. */
    public synchronized void a(f_2 profile) {
        f_2 old = g(profile.c);
        if (old != null) {
            profiles.remove(old);
        }
        profiles.add(profile);
    }

    /** Saves one profile: in memory, that is only keeping it in the store. */
    public static void i(Context context, f_2 profile, boolean updateLru, boolean preferencesChanged) {
        v store = f(context);
        synchronized (store) {
            if (!store.profiles.contains(profile)) {
                store.a(profile);
            }
        }
    }

    /** Saves the profile list: nothing to do in memory. */
    public void j(Context context) {
    }

    /** Forgets the last-started profile. */
    public static void k(Context context) {
        f(context).lastStarted = null;
    }
}
