// Stand-in for the VPN engine's connection entry (mangled name kept): a server host and port.
package e.a.a.h;

public class b_2 {
    /** Server host. */
    public String b;
    /** Server port. */
    public String c = "1194";
}
