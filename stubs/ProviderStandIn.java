package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the app's IPTV provider, an Xtream-codes style server that cannot be had here. It
 * answers on this machine's loopback, from a small data set of its own:
 * - player_api.php: login (user_info/server_info, auth 0 for wrong credentials) and the actions
 *   get_live_categories, get_live_streams, get_vod_categories, get_vod_streams,
 *   get_series_categories, get_series, get_series_info, get_vod_info, get_short_epg and
 *   get_simple_data_table;
 * - xmltv.php: the channels' programmes around the current time; get.php: the channels as M3U;
 * - the stream URLs (live, movie, series, timeshift): a short PCM tone in a WAV container, made
 *   here, so that the player opens it without a video decoder.
 * Start: {@code main(port [user pass])}; tests create it with port 0 and read {@link #baseUrl()}.
 */
public final class ProviderStandIn implements AutoCloseable {

    /** Live channels: stream id, name, category id, epg channel id, archive (catch-up) days. */
    static final Object[][] CHANNELS = {
            {101L, "Nachrichten Eins", "1", "news1.de", 3},
            {102L, "Nachrichten Zwei", "1", "news2.de", 0},
            {201L, "Sport Live", "2", "sport.de", 0},
    };
    static final String[][] LIVE_CATEGORIES = {{"1", "Nachrichten"}, {"2", "Sport"}};
    /** Films: stream id, name, category id, year, rating. */
    static final Object[][] FILMS = {
            {301L, "Der lange Weg", "10", "2019", "7.1"},
            {302L, "Stille Wasser", "10", "2021", "6.4"},
            {303L, "Lachen am Montag", "11", "2018", "5.9"},
    };
    static final String[][] VOD_CATEGORIES = {{"10", "Drama"}, {"11", "Komödie"}};
    static final String[][] SERIES_CATEGORIES = {{"20", "Krimi"}};
    /** The one series: id 401, two seasons of two episodes (ids from {@link #episodeId}). */
    static final long SERIES_ID = 401L;
    static final String SERIES_NAME = "Hafenwache";
    static final int SEASONS = 2, EPISODES_PER_SEASON = 2;
    /** Programme length and how far the schedule reaches back and ahead of now. */
    static final long SLOT_SEC = 1800, BACK_SEC = 3 * 3600, AHEAD_SEC = 6 * 3600;

    private final HttpServer server;
    private final Gson gson = new Gson();
    public final String user;
    public final String pass;

    public ProviderStandIn(int port, String user, String pass) throws IOException {
        this.user = user;
        this.pass = pass;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ProviderStandIn s = new ProviderStandIn(port, args.length > 2 ? args[1] : "demo", args.length > 2 ? args[2] : "demo");
        System.out.println("provider stand-in on " + s.baseUrl() + " (user " + s.user + ", password " + s.pass + ")");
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
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            boolean authorised = user.equals(q.get("username")) && pass.equals(q.get("password"));
            if (path.equals("/player_api.php")) {
                send(ex, 200, "application/json", gson.toJson(authorised ? api(q) : Map.of("user_info", Map.of("auth", 0))));
            } else if (path.equals("/xmltv.php")) {
                if (authorised) send(ex, 200, "application/xml", xmltv()); else send(ex, 401, "text/plain", "unauthorised");
            } else if (path.equals("/get.php")) {
                if (authorised) send(ex, 200, "audio/x-mpegurl", m3u(q.get("output"))); else send(ex, 401, "text/plain", "unauthorised");
            } else {
                stream(ex, path.split("/"));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private Object api(Map<String, String> q) {
        String action = q.get("action");
        if (action == null) return login();
        switch (action) {
            case "get_live_categories": return categories(LIVE_CATEGORIES);
            case "get_vod_categories": return categories(VOD_CATEGORIES);
            case "get_series_categories": return categories(SERIES_CATEGORIES);
            case "get_live_streams": return liveStreams(q.get("category_id"));
            case "get_vod_streams": return vodStreams(q.get("category_id"));
            case "get_series": return q.get("category_id") == null || q.get("category_id").equals("20") ? List.of(seriesInfo()) : List.of();
            case "get_series_info": return seriesDetail(Long.parseLong(q.getOrDefault("series_id", "0")));
            case "get_vod_info": return vodInfo(Long.parseLong(q.getOrDefault("vod_id", "0")));
            case "get_short_epg": return shortEpg(Long.parseLong(q.getOrDefault("stream_id", "0")), Integer.parseInt(q.getOrDefault("limit", "4")), false);
            case "get_simple_data_table": return shortEpg(Long.parseLong(q.getOrDefault("stream_id", "0")), Integer.MAX_VALUE, true);
            default: return List.of();
        }
    }

    private Map<String, Object> login() {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("username", user);
        userInfo.put("password", pass);
        userInfo.put("auth", 1);
        userInfo.put("status", "Active");
        userInfo.put("exp_date", String.valueOf(now + 30L * 86400));
        userInfo.put("is_trial", "0");
        userInfo.put("active_cons", "0");
        userInfo.put("max_connections", "1");
        userInfo.put("allowed_output_formats", List.of("m3u8", "ts"));
        Map<String, Object> serverInfo = new LinkedHashMap<>();
        serverInfo.put("url", "127.0.0.1");
        serverInfo.put("port", String.valueOf(port()));
        serverInfo.put("https_port", "443");
        serverInfo.put("server_protocol", "http");
        serverInfo.put("timezone", "UTC");
        serverInfo.put("timestamp_now", now);
        return Map.of("user_info", userInfo, "server_info", serverInfo);
    }

    private static List<Map<String, Object>> categories(String[][] cats) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] c : cats) out.add(Map.of("category_id", c[0], "category_name", c[1], "parent_id", 0));
        return out;
    }

    private List<Map<String, Object>> liveStreams(String categoryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] ch : CHANNELS) {
            if (categoryId != null && !categoryId.equals(ch[2])) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", out.size() + 1);
            m.put("name", ch[1]);
            m.put("stream_type", "live");
            m.put("stream_id", ch[0]);
            m.put("stream_icon", "");
            m.put("epg_channel_id", ch[3]);
            m.put("added", "1700000000");
            m.put("is_adult", "0");
            m.put("category_id", ch[2]);
            m.put("tv_archive", (int) ch[4] > 0 ? 1 : 0);
            m.put("tv_archive_duration", ch[4]);
            out.add(m);
        }
        return out;
    }

    private List<Map<String, Object>> vodStreams(String categoryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object[] f : FILMS) {
            if (categoryId != null && !categoryId.equals(f[2])) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", out.size() + 1);
            m.put("name", f[1]);
            m.put("stream_type", "movie");
            m.put("stream_id", f[0]);
            m.put("stream_icon", "");
            m.put("rating", f[4]);
            m.put("added", "1700000000");
            m.put("category_id", f[2]);
            m.put("container_extension", "wav");
            m.put("tmdb", "");
            out.add(m);
        }
        return out;
    }

    private Object vodInfo(long vodId) {
        for (Object[] f : FILMS) {
            if ((long) f[0] != vodId) continue;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("name", f[1]);
            info.put("o_name", f[1]);
            info.put("movie_image", "");
            info.put("backdrop_path", List.of());
            info.put("plot", "Handlung von " + f[1] + ".");
            info.put("cast", "Anna Beispiel, Jan Muster");
            info.put("director", "Eva Regie");
            info.put("genre", "Drama");
            info.put("releasedate", f[3] + "-05-01");
            info.put("rating", f[4]);
            info.put("duration", "01:30:00");
            info.put("country", "Deutschland");
            info.put("youtube_trailer", "");
            Map<String, Object> movie = Map.of("stream_id", f[0], "name", f[1], "category_id", f[2], "container_extension", "wav");
            return Map.of("info", info, "movie_data", movie);
        }
        return List.of();
    }

    private Map<String, Object> seriesInfo() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("num", 1);
        m.put("name", SERIES_NAME);
        m.put("series_id", SERIES_ID);
        m.put("cover", "");
        m.put("plot", "Eine Hafenwache löst Fälle.");
        m.put("cast", "Jan Muster");
        m.put("director", "Eva Regie");
        m.put("genre", "Krimi");
        m.put("releaseDate", "2020-01-10");
        m.put("last_modified", "1700000000");
        m.put("rating", "7.5");
        m.put("backdrop_path", List.of());
        m.put("youtube_trailer", "");
        m.put("category_id", "20");
        return m;
    }

    private Object seriesDetail(long seriesId) {
        if (seriesId != SERIES_ID) return List.of();
        List<Map<String, Object>> seasons = new ArrayList<>();
        Map<String, Object> episodes = new LinkedHashMap<>();
        for (int s = 1; s <= SEASONS; s++) {
            seasons.add(Map.of("season_number", s, "name", "Staffel " + s, "episode_count", String.valueOf(EPISODES_PER_SEASON), "cover_big", ""));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int e = 1; e <= EPISODES_PER_SEASON; e++) {
                Map<String, Object> info = Map.of("movie_image", "", "plot", "Folge " + e + " der Staffel " + s + ".", "duration", "00:45:00", "air_date", "2020-0" + s + "-1" + e);
                list.add(Map.of("id", String.valueOf(episodeId(s, e)), "episode_num", e,
                        "title", SERIES_NAME + " S" + s + "E" + e, "container_extension", "wav", "info", info, "season", s));
            }
            episodes.put(String.valueOf(s), list);
        }
        return Map.of("seasons", seasons, "info", seriesInfo(), "episodes", episodes);
    }

    /** Episode e of season s: 40111, 40112, 40121, 40122. */
    static long episodeId(int s, int e) {
        return SERIES_ID * 100 + s * 10 + e;
    }

    /** Programmes of a channel: SLOT_SEC long, from BACK_SEC before now to AHEAD_SEC after. */
    static List<long[]> slots() {
        long now = System.currentTimeMillis() / 1000;
        long first = (now - BACK_SEC) / SLOT_SEC * SLOT_SEC;
        List<long[]> out = new ArrayList<>();
        for (long t = first; t < now + AHEAD_SEC; t += SLOT_SEC) out.add(new long[]{t, t + SLOT_SEC});
        return out;
    }

    static String title(Object[] ch, long start) {
        return ch[1] + ": Sendung " + (start / SLOT_SEC % 100);
    }

    private Object shortEpg(long streamId, int limit, boolean all) {
        List<Map<String, Object>> listings = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Base64.Encoder b64 = Base64.getEncoder();
        for (Object[] ch : CHANNELS) {
            if ((long) ch[0] != streamId) continue;
            for (long[] slot : slots()) {
                if (listings.size() >= limit || !all && slot[1] <= now) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(slot[0]));
                m.put("epg_id", String.valueOf(streamId));
                m.put("title", b64.encodeToString(title(ch, slot[0]).getBytes(StandardCharsets.UTF_8)));
                m.put("description", b64.encodeToString(("Beschreibung " + title(ch, slot[0])).getBytes(StandardCharsets.UTF_8)));
                m.put("lang", "de");
                m.put("start", fmt.format(slot[0] * 1000));
                m.put("end", fmt.format(slot[1] * 1000));
                m.put("channel_id", ch[3]);
                m.put("start_timestamp", String.valueOf(slot[0]));
                m.put("stop_timestamp", String.valueOf(slot[1]));
                if (all) {
                    m.put("now_playing", slot[0] <= now && now < slot[1] ? 1 : 0);
                    m.put("has_archive", (int) ch[4] > 0 && slot[1] <= now ? 1 : 0);
                }
                listings.add(m);
            }
        }
        return Map.of("epg_listings", listings);
    }

    private String xmltv() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (Object[] ch : CHANNELS) {
            sb.append("  <channel id=\"").append(ch[3]).append("\"><display-name>").append(ch[1]).append("</display-name></channel>\n");
        }
        for (Object[] ch : CHANNELS) {
            for (long[] slot : slots()) {
                sb.append("  <programme start=\"").append(fmt.format(slot[0] * 1000)).append(" +0000\" stop=\"")
                        .append(fmt.format(slot[1] * 1000)).append(" +0000\" channel=\"").append(ch[3]).append("\">")
                        .append("<title>").append(title(ch, slot[0])).append("</title>")
                        .append("<desc>Beschreibung ").append(title(ch, slot[0])).append("</desc></programme>\n");
            }
        }
        return sb.append("</tv>\n").toString();
    }

    private String m3u(String output) {
        String ext = output == null || output.isEmpty() ? "ts" : output;
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        for (Object[] ch : CHANNELS) {
            String group = LIVE_CATEGORIES[ch[2].equals("1") ? 0 : 1][1];
            sb.append("#EXTINF:-1 tvg-id=\"").append(ch[3]).append("\" tvg-name=\"").append(ch[1])
                    .append("\" tvg-logo=\"\" group-title=\"")
                    .append(group).append("\",").append(ch[1]).append('\n')
                    .append(baseUrl()).append("/live/").append(user).append('/').append(pass).append('/').append(ch[0]).append('.').append(ext).append('\n');
        }
        return sb.toString();
    }

    /** /live|movie|series/user/pass/id.ext and /timeshift/user/pass/minutes/start/id.ext. */
    private void stream(HttpExchange ex, String[] parts) throws IOException {
        boolean timeshift = parts.length == 7 && parts[1].equals("timeshift");
        boolean plain = parts.length == 5 && (parts[1].equals("live") || parts[1].equals("movie") || parts[1].equals("series"));
        if (!timeshift && !plain) { send(ex, 404, "text/plain", "not found"); return; }
        if (!parts[2].equals(user) || !parts[3].equals(pass)) { send(ex, 401, "text/plain", "unauthorised"); return; }
        String file = parts[parts.length - 1];
        long id;
        try {
            id = Long.parseLong(file.contains(".") ? file.substring(0, file.indexOf('.')) : file);
        } catch (NumberFormatException e) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        if (!knownStream(parts[1], id)) { send(ex, 404, "text/plain", "not found"); return; }
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        byte[] body = wav(id);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean knownStream(String kind, long id) {
        Object[][] table = kind.equals("movie") ? FILMS : CHANNELS;
        if (kind.equals("series")) {
            long s = id / 10 % 10, e = id % 10;
            return id / 100 == SERIES_ID && s >= 1 && s <= SEASONS && e >= 1 && e <= EPISODES_PER_SEASON;
        }
        for (Object[] row : table) if ((long) row[0] == id) return true;
        return false;
    }

    /** Two seconds of a sine tone, 8 kHz 16-bit mono PCM in a WAV container; the pitch tells the streams apart. */
    static byte[] wav(long id) {
        int rate = 8000, samples = rate * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        writeAscii(out, "RIFF");
        writeLe(out, 36 + samples * 2, 4);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeLe(out, 16, 4);
        writeLe(out, 1, 2);          // PCM
        writeLe(out, 1, 2);          // mono
        writeLe(out, rate, 4);
        writeLe(out, rate * 2, 4);   // byte rate
        writeLe(out, 2, 2);          // block align
        writeLe(out, 16, 2);         // bits per sample
        writeAscii(out, "data");
        writeLe(out, samples * 2, 4);
        double hz = 220 + id % 50 * 10;
        for (int i = 0; i < samples; i++) writeLe(out, (int) (Math.sin(2 * Math.PI * hz * i / rate) * 8000), 2);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeLe(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(v >> (8 * i) & 0xff);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
