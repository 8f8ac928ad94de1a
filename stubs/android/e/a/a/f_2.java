// Stand-in for the VPN engine's profile (mangled name kept): a name, a UUID and the parsed connections.
package e.a.a;

import java.util.UUID;

import e.a.a.h.b_2;

public class f_2 {
    /** Profile name. */
    public String c;
    public String w;
    public String x_2;
    public UUID g0 = UUID.randomUUID();
    /** Connections, one for each remote of the config. */
    public b_2[] S;
}
