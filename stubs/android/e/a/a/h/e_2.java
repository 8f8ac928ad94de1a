// Stand-in for the VPN engine's connection level (mangled name kept).
package e.a.a.h;

public enum e_2 {
    CONNECTED,
    NOT_CONNECTED,
    AUTH_FAILED
}
