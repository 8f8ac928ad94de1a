// Stand-in for the VPN engine's state holder (mangled name kept): only the app's "VPN is running" flag.
package e.a.a.h;

public class a {
    /** True while the app considers the VPN running. */
    public static boolean b;
}
