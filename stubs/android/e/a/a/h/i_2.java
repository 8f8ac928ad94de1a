// Stand-in for the VPN engine's service interface (mangled name kept): only stopping the VPN.
package e.a.a.h;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface i_2 {
    /** Stops the running VPN. */
    void r(boolean replaceConnection) throws RemoteException;

    /** The in-process binder the service returns from onBind. */
    abstract class a extends Binder implements i_2 {
        /** The binder as an i_2 when it is one (same process), else null. */
        public static i_2 L(IBinder binder) {
            return binder instanceof i_2 ? (i_2) binder : null;
        }
    }
}
