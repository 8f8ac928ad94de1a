// Stand-in for the VPN engine's .ovpn parser (mangled name kept): reads only the "remote HOST [PORT]"
// lines.
package e.a.a.h;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import e.a.a.f_2;

public class c_2 {
    public f_2 profile;

    /** Parses the config; throws {@link a} when it has no remote line. */
    public void j(BufferedReader reader) throws IOException, a {
        List<b_2> connections = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith(";")) {
                continue;
            }
            String[] parts = trimmed.split("\\s+");
            if (!"remote".equals(parts[0]) || parts.length < 2) {
                continue;
            }
            b_2 connection = new b_2();
            connection.b = parts[1];
            if (parts.length > 2) {
                connection.c = parts[2];
            }
            connections.add(connection);
        }
        if (connections.isEmpty()) {
            throw new a("No remote in the config");
        }
        f_2 parsed = new f_2();
        parsed.S = connections.toArray(new b_2[0]);
        profile = parsed;
    }

    /** The profile parsed by the last successful {@link #j}, or null. */
    public f_2 c() {
        return profile;
    }

    /** The config cannot be used. */
    public static class a extends Exception {
        private static final long serialVersionUID = 1L;

        public a(String message) {
            super(message);
        }
    }
}
