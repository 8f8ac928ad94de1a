// Stand-in for the VPN engine's status hub (mangled name kept): passes state and byte-count reports to
// the registered listeners.
package e.a.a.h;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

public class x {
    private static final CopyOnWriteArrayList<d_2> stateListeners = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<a> byteListeners = new CopyOnWriteArrayList<>();
    private static long totalIn;
    private static long totalOut;

    /** Byte count listener. */
    public interface a {
        void L(long in, long out, long diffIn, long diffOut);
    }

    /** State listener. */
    public interface d_2 {
        void v0(String state, String msg, int resId, e_2 level, Intent intent);

        void h1(String uuid);
    }

    /** Adds a state listener (once). */
    public static void b(d_2 listener) {
        stateListeners.addIfAbsent(listener);
    }

    /** Adds a byte count listener (once). */
    public static void a(a listener) {
        byteListeners.addIfAbsent(listener);
    }

    public static void t(d_2 listener) {
        stateListeners.remove(listener);
    }

    public static void s(a listener) {
        byteListeners.remove(listener);
    }

    public static void report(String state, String msg, int resId, e_2 level) {
        for (d_2 listener : stateListeners) {
            listener.v0(state, msg, resId, level, null);
        }
    }

    /** Reports new byte totals; listeners also get the change since the previous report. */
    public static void reportBytes(long in, long out) {
        long diffIn;
        long diffOut;
        synchronized (x.class) {
            diffIn = in - totalIn;
            diffOut = out - totalOut;
            totalIn = in;
            totalOut = out;
        }
        for (a listener : byteListeners) {
            listener.L(in, out, diffIn, diffOut);
        }
    }
}
