package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend (the device service behind de.melsaren.backend.ApiClient), which
 * cannot be had here. It answers on this machine's loopback:
 * - POST /api/v1/device/register {deviceCode, hwId?}: registers the device;
 * - GET /api/v1/device/{deviceCode}/sync?version=&amp;rev=[&amp;model=&amp;ram=&amp;free=&amp;total=&amp;net=&amp;aver=][&amp;hwId=]:
 *   404 for a device that is not registered; else the managed playlists it offers the device
 *   ({@code provisionings}, or "unchanged" when the client's rev is current), {@code removedPlaylistIds},
 *   {@code rev}, {@code shortCode}, {@code label}, a {@code license} ticket and, while one is offered
 *   ({@link #offerDiagnostics}), a diagnostics run ({@code diagPush}: id, minutes);
 * - GET /api/v1/app/latest?platform=android: a newer version whose apkUrl is GET /files/update.apk;
 * - POST /api/v1/device/diag-upload (multipart: deviceCode, id, note?, file);
 * - POST /api/v1/device/playlist-decline {deviceCode, id}: the playlist is no longer offered to that
 *   device; POST /api/v1/device/playlist-report {deviceCode, reports: [{playlistUuid, status}]};
 * - GET /whoami (the public-IP check) and GET /download (a block of bytes for the throughput probe).
 * The licence is always refused: the ticket in the sync answer is unsigned, and the app holds no key
 * that would verify any ticket, so the device stays FREE. The update file is not an APK (the app's
 * package check refuses it). The managed playlists point at a provider, by default stubs.ProviderStandIn
 * on port 8089 with user and password demo. Requests are kept in the public lists for tests to read.
 * Start: {@code main(port [providerUrl user pass [diagJobId [minutes]]])}; tests create it with port 0 and read {@link #baseUrl()}.
 */
public final class BackendStandIn implements AutoCloseable {

    /**
     * Managed playlists offered to every device: portal UUID, name, version, everUsed. The app takes
     * over a playlist with everUsed false at once and asks the user about one with everUsed true
     * (accept, or decline through playlist-decline).
     */
    static final Object[][] PLAYLISTS = {
            {"6f1c2a34-0b7e-4c55-9d1a-3e8f5b2c7a10", "Mein Anbieter", 1, false},
            {"a93d5e21-4f60-4b8c-8e27-1c9b0d6f4e52", "Zweitanbieter", 1, true},
    };
    /** The version the latest-version answer names; above the app's own (160). */
    static final int LATEST_CODE = 161;
    static final String LATEST_NAME = "0.1.157";
    /** Size of the update file. */
    static final int UPDATE_FILE_BYTES = 64 * 1024;

    private final HttpServer server;
    private final Gson gson = new Gson();
    public final String providerUrl;
    public final String user;
    public final String pass;

    /** Registered device codes with their hwId ("" when none was sent). */
    public final Map<String, String> registered = new ConcurrentHashMap<>();
    /** Per device: the playlist UUIDs it declined. */
    public final Map<String, Set<String>> declined = new ConcurrentHashMap<>();
    /** Request bodies and queries received, oldest first. */
    public final List<Map<String, String>> syncQueries = new CopyOnWriteArrayList<>();
    public final List<String> playlistReports = new CopyOnWriteArrayList<>();
    public final List<String> declines = new CopyOnWriteArrayList<>();
    /** Per diagnostics upload: its text parts and, under "file", the file part's size in bytes. */
    public final List<Map<String, String>> diagUploads = new CopyOnWriteArrayList<>();
    /** The diagnostics run the sync answer asks for (id, minutes), or null for none. */
    public volatile Map<String, Object> diagPush;

    public BackendStandIn(int port, String providerUrl, String user, String pass) throws IOException {
        this.providerUrl = providerUrl;
        this.user = user;
        this.pass = pass;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendStandIn s = new BackendStandIn(port,
                args.length > 1 ? args[1] : "http://127.0.0.1:8089",
                args.length > 3 ? args[2] : "demo", args.length > 3 ? args[3] : "demo");
        if (args.length > 4) s.offerDiagnostics(args[4], args.length > 5 ? Integer.parseInt(args[5]) : 10);
        System.out.println("backend stand-in on " + s.baseUrl() + " (playlists at " + s.providerUrl + ")");
    }

    /** From now on the sync answer asks each device for a diagnostics run {@code id} of {@code minutes} minutes. */
    public void offerDiagnostics(String id, int minutes) {
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("id", id);
        push.put("minutes", minutes);
        diagPush = push;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, String> q = ProviderStandIn.query(ex.getRequestURI().getRawQuery());
            String[] seg = path.split("/");
            if (method.equals("POST") && path.equals("/api/v1/device/register")) {
                JsonObject body = json(ex);
                String code = text(body, "deviceCode");
                if (code == null || code.isEmpty()) {
                    ProviderStandIn.send(ex, 400, "application/json", "{\"error\":\"deviceCode\"}");
                    return;
                }
                String hw = text(body, "hwId");
                registered.put(code, hw == null ? "" : hw);
                ProviderStandIn.send(ex, 200, "application/json", "{\"ok\":true}");
            } else if (method.equals("GET") && seg.length == 6 && path.startsWith("/api/v1/device/") && seg[5].equals("sync")) {
                String code = seg[4];
                Map<String, String> record = new LinkedHashMap<>(q);
                record.put("deviceCode", code);
                syncQueries.add(record);
                if (!registered.containsKey(code)) {
                    ProviderStandIn.send(ex, 404, "application/json", "{\"error\":\"unknown_device\"}");
                    return;
                }
                ProviderStandIn.send(ex, 200, "application/json", gson.toJson(sync(code, q.get("rev"))));
            } else if (method.equals("GET") && path.equals("/api/v1/app/latest")) {
                Map<String, Object> latest = new LinkedHashMap<>();
                latest.put("versionCode", LATEST_CODE);
                latest.put("versionName", LATEST_NAME);
                latest.put("apkUrl", baseUrl() + "/files/update.apk");
                latest.put("mandatory", false);
                ProviderStandIn.send(ex, 200, "application/json", gson.toJson(latest));
            } else if (method.equals("GET") && path.equals("/files/update.apk")) {
                byte[] file = new byte[UPDATE_FILE_BYTES];
                for (int i = 0; i < file.length; i++) file[i] = (byte) (i * 31);
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
            } else if (method.equals("POST") && path.equals("/api/v1/device/diag-upload")) {
                diagUploads.add(multipart(ex));
                ProviderStandIn.send(ex, 200, "application/json", "{\"ok\":true}");
            } else if (method.equals("POST") && path.equals("/api/v1/device/playlist-decline")) {
                String raw = body(ex);
                declines.add(raw);
                JsonObject body = gson.fromJson(raw, JsonObject.class);
                String code = text(body, "deviceCode");
                String id = text(body, "id");
                if (code == null || id == null) {
                    ProviderStandIn.send(ex, 400, "application/json", "{\"error\":\"bad_request\"}");
                    return;
                }
                declined.computeIfAbsent(code, k -> ConcurrentHashMap.newKeySet()).add(id);
                ProviderStandIn.send(ex, 200, "application/json", "{\"ok\":true}");
            } else if (method.equals("POST") && path.equals("/api/v1/device/playlist-report")) {
                playlistReports.add(body(ex));
                ProviderStandIn.send(ex, 200, "application/json", "{\"ok\":true}");
            } else if (method.equals("GET") && path.equals("/whoami")) {
                // the public-IP check: the caller's address as this server sees it
                ProviderStandIn.send(ex, 200, "application/json", "{\"ip\":\"" + ex.getRemoteAddress().getAddress().getHostAddress() + "\"}");
            } else if (method.equals("GET") && path.equals("/download")) {
                // the throughput probe: a block of bytes to time
                byte[] block = new byte[256 * 1024];
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, block.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(block);
                }
            } else {
                ProviderStandIn.send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            ProviderStandIn.send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The sync answer for [code]; the playlist revision counts the device's declines. */
    private Map<String, Object> sync(String code, String clientRev) {
        Set<String> gone = declined.getOrDefault(code, Collections.emptySet());
        int rev = 1 + gone.size();
        Map<String, Object> out = new LinkedHashMap<>();
        if (String.valueOf(rev).equals(clientRev)) {
            out.put("provisionings", "unchanged");
        } else {
            List<Map<String, Object>> offered = new ArrayList<>();
            for (Object[] p : PLAYLISTS) {
                if (gone.contains((String) p[0])) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p[0]);
                m.put("name", p[1]);
                m.put("version", p[2]);
                m.put("serverUrl", providerUrl);
                m.put("username", user);
                m.put("password", pass);
                m.put("expiresAt", null);
                m.put("everUsed", p[3]);
                offered.add(m);
            }
            out.put("provisionings", offered);
        }
        out.put("removedPlaylistIds", new ArrayList<>(gone));
        out.put("rev", rev);
        out.put("license", unsignedTicket(code));
        out.put("shortCode", "K-" + Integer.toString(Math.abs(code.hashCode() % 46656), 36).toUpperCase());
        out.put("label", "MelsaRen Wohnzimmer");
        if (diagPush != null) out.put("diagPush", diagPush);
        return out;
    }

    /** A ticket in the app's form with no signature: it names the device, and it verifies under no key. */
    private String unsignedTicket(String code) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claim = new LinkedHashMap<>();
        claim.put("deviceCode", code);
        claim.put("tier", "PRO");
        claim.put("iat", now);
        claim.put("exp", now + 30L * 86400);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(gson.toJson(claim).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** Text parts of a multipart/form-data body, plus "file" = the size of the file part. */
    private static Map<String, String> multipart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = bytes(ex);
        Map<String, String> parts = new LinkedHashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so offsets in the string are offsets in the body.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) {
                parts.put(name, String.valueOf(content.length()));
            } else {
                parts.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private JsonObject json(HttpExchange ex) throws IOException {
        JsonObject o = gson.fromJson(body(ex), JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private static String text(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(bytes(ex), StandardCharsets.UTF_8);
    }

    private static byte[] bytes(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }
}
