// Stand-in for the app's backend API (the real server can't be had here): a tiny
// JDK-only HTTP server that issues bearer tokens and serves the country list,
// per-country OpenVPN configs and a promo banner from files in a data folder.
// Run from the project root: java stubs/server/ApiServer.java [port] [dataDir]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Minimal stand-in for the VPN app's backend API.
 * Data files are re-read on every request so edits show up immediately.
 */
public final class ApiServer {

    private static final Pattern CONFIG_PATH = Pattern.compile("^/countries/(\\d{1,9})/config/?$");
    private static final Pattern IMAGE_PATH = Pattern.compile("^/(flags|img)/([A-Za-z0-9_-]{1,64}\\.png)$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Path dataDir;
    private final Set<String> tokens = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private ApiServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Binds 127.0.0.1:port, serves the API from dataDir and returns the started server. */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        final ApiServer api = new ApiServer(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                api.handle(exchange);
            } catch (Exception e) {
                try {
                    send(exchange, 500, "{\"error\":" + json(String.valueOf(e.getMessage())) + "}");
                } catch (IOException ignored) {
                    // response already started; nothing more to do
                }
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    /** Entry point: args[0] = port (default 8765), args[1] = data folder (default stubs/server/data). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(port, dataDir);
        System.out.println("ApiServer listening on http://127.0.0.1:" + server.getAddress().getPort()
                + " (data: " + dataDir.toAbsolutePath().normalize() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        drain(ex.getRequestBody());

        if (method.equals("POST") && (path.equals("/oauth/token") || path.equals("/oauth/token/"))) {
            String token = newToken();
            tokens.add(token);
            send(ex, 200, "{\"token\":" + json(token) + "}");
            return;
        }
        Matcher image = IMAGE_PATH.matcher(path);
        if (method.equals("GET") && image.matches()) {
            sendImage(ex, dataDir.resolve(image.group(1)).resolve(image.group(2)));
            return;
        }

        if (!isAuthorized(ex)) {
            send(ex, 401, "{\"error\":\"unauthorized\"}");
            return;
        }
        if (!method.equals("GET")) {
            send(ex, 404, "{\"error\":\"not found\"}");
            return;
        }

        if (path.equals("/countries") || path.equals("/countries/")) {
            send(ex, 200, countriesJson());
            return;
        }
        Matcher m = CONFIG_PATH.matcher(path);
        if (m.matches()) {
            String body = configJson(Integer.parseInt(m.group(1)));
            if (body == null) {
                send(ex, 404, "{\"error\":\"not found\"}");
            } else {
                send(ex, 200, body);
            }
            return;
        }
        if (path.equals("/banner") || path.equals("/banner/")) {
            send(ex, 200, bannerJson());
            return;
        }
        send(ex, 404, "{\"error\":\"not found\"}");
    }

    private boolean isAuthorized(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null) {
            return false;
        }
        header = header.trim();
        if (header.length() < 7 || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return false;
        }
        return tokens.contains(header.substring(7).trim());
    }

    private static String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(32);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    /** One parsed line of countries.tsv. */
    private static final class Country {
        final int id;
        final String name;
        final String logo;
        final boolean pro;

        Country(int id, String name, String logo, boolean pro) {
            this.id = id;
            this.name = name;
            this.logo = logo;
            this.pro = pro;
        }
    }

    private List<Country> readCountries() throws IOException {
        List<Country> result = new ArrayList<Country>();
        Path file = dataDir.resolve("countries.tsv");
        if (!Files.isRegularFile(file)) {
            return result;
        }
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                continue;
            }
            String[] cols = line.split("\t", -1);
            if (cols.length < 4) {
                continue;
            }
            try {
                result.add(new Country(Integer.parseInt(cols[0].trim()), cols[1].trim(), cols[2].trim(),
                        Boolean.parseBoolean(cols[3].trim())));
            } catch (NumberFormatException skipped) {
                // malformed id: ignore the line
            }
        }
        return result;
    }

    private String countriesJson() throws IOException {
        StringBuilder sb = new StringBuilder("[");
        List<Country> countries = readCountries();
        for (int i = 0; i < countries.size(); i++) {
            Country c = countries.get(i);
            if (i > 0) {
                sb.append(',');
            }
            sb.append("{\"idCountry\":").append(c.id)
                    .append(",\"name\":").append(json(c.name))
                    .append(",\"logo\":").append(json(c.logo))
                    .append(",\"pro\":").append(c.pro)
                    .append('}');
        }
        return sb.append(']').toString();
    }

    /** Returns the config JSON for a country, or null if the country or its .ovpn file is missing. */
    private String configJson(int id) throws IOException {
        boolean known = false;
        for (Country c : readCountries()) {
            if (c.id == id) {
                known = true;
                break;
            }
        }
        Path file = dataDir.resolve(id + ".ovpn");
        if (!known || !Files.isRegularFile(file)) {
            return null;
        }
        String config = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        String ip = "";
        String proto = null;
        for (String line : config.split("\r?\n")) {
            String[] words = line.trim().split("\\s+");
            if (words.length >= 2 && words[0].equals("remote") && ip.isEmpty()) {
                ip = words[1];
            } else if (words.length >= 2 && words[0].equals("proto") && proto == null) {
                proto = words[1];
            }
        }
        return "{\"ip\":" + json(ip) + ",\"config\":" + json(config)
                + ",\"connect\":" + json(proto == null ? "udp" : proto) + "}";
    }

    private String bannerJson() throws IOException {
        Properties p = new Properties();
        Path file = dataDir.resolve("banner.properties");
        if (Files.isRegularFile(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                p.load(r);
            }
        }
        String[] keys = {"title", "text", "btnYes", "btnNo", "img", "url"};
        StringBuilder sb = new StringBuilder("{\"message\":{");
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(json(keys[i])).append(':').append(json(p.getProperty(keys[i], "")));
        }
        return sb.append("}}").toString();
    }

    /** Quotes and escapes a string as a JSON string literal. */
    static String json(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Serves a PNG from the data folder without a token (the app's image loader sends none), else 404. */
    private static void sendImage(HttpExchange ex, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            send(ex, 404, "{\"error\":\"not found\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buf = new byte[4096];
        while (in.read(buf) != -1) {
            // discard request body
        }
    }
}
