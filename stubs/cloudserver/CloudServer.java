/* The replacement of the app's cloud server, which can't be had (not the real server): an okhttp3
 * MockWebServer with a Dispatcher, started in-process on a port of this machine by runs and tests.
 * It computes every answer from its data (data.json beside this class) and the request; nothing is
 * canned. Every request may carry the app and app_version query parameters: they are accepted and
 * ignored. Paths (base http://localhost:<port>):
 *   GET  /info.json                               instance info {"instanceInfo":{..},"player_watermark":b}
 *   GET  /{collection}/{id}.json?comments_page=N  media {"info","comments","comments_pagination","formats",
 *        (also &donation=true)                     "advertisement"?,"drm_stream_id"?}
 *   GET  /channels/{id}.json                      {"info":{id,collection,name,thumb_url,live_stream_*}}
 *   POST /{collection}/{id}/comments.json         form message; the user "Anonymous"; {"success":true} or
 *        422 {"success":false}; an event's comment is pushed to its live channel as
 *        {"type":"comments_changed","event_id":id}
 *   GET  /live/events/{id}                        WebSocket (live channel), sends {"type":"connected",..}
 *   GET  /{collection}/{id}/signed_link.json      {"url":".../hls/{collection}/{id}/master.m3u8?token=t",
 *                                                 "access_token":t}, t = HMAC-SHA256(random secret, c/id)
 *   GET  /hls/{collection}/{id}/master.m3u8?token=t[&format=f]   master playlist (403 on a wrong token)
 *   GET  /hls/{collection}/{id}/{format}.m3u8?token=t            media playlist of a format
 *   GET  /{collection}/{id}/subtitles.json        {"subtitles":[{id,name,url}]}
 *   GET  /{collection}/{id}/subtitles/{sid}.vtt   WebVTT, its lines spread over the media's duration
 *   GET  /guide.json[?channel=id]                 {"programs":[{id,name,start_time,end_time,channel_id}]},
 *                                                 times relative to the server's start
 *   GET  /drm/index.php?requestMode=m3u8&streamId=s  (DRM answer, panaccess.server = base + "/drm"):
 *                                                 text/plain, the signed master URL of the media whose
 *                                                 drm_stream_id is s
 *   GET  /ads/{id}.xml                            VAST 3.0 tag
 *   GET  /images/{collection}/{id}/thumb.png|poster.png   a PNG in the media's colour
 * Every response to a request without a "session" cookie sets one. Anything else: 404 JSON error. */
package cloudserver;

import com.google.gson.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.*;
import okio.Buffer;

public final class CloudServer {
    /** A request that can't be answered with data: its HTTP status and message. */
    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final byte[] secret = new byte[32];
    private final Instant started = Instant.now().truncatedTo(ChronoUnit.SECONDS);
    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    private final Map<String, JsonObject> media = new LinkedHashMap<>();        // "collection/id"
    private final Map<String, LinkedList<JsonObject>> comments = new HashMap<>(); // newest first
    private final Map<String, Set<WebSocket>> sockets = new ConcurrentHashMap<>(); // event id
    private final AtomicInteger commentIds = new AtomicInteger(1000);
    private String base;

    private CloudServer() throws IOException {
        InputStream in = CloudServer.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("cloudserver/data.json is not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) { data = new JsonParser().parse(reader).getAsJsonObject(); }
        new SecureRandom().nextBytes(secret);
        JsonObject users = data.getAsJsonObject("users");
        for (JsonElement e : data.getAsJsonArray("media")) {
            JsonObject m = e.getAsJsonObject();
            String key = str(m, "collection") + "/" + str(m, "id");
            media.put(key, m);
            List<JsonObject> list = new ArrayList<>(); // newest (fewest minutes ago) first
            for (JsonElement c : m.getAsJsonArray("comments")) list.add(c.getAsJsonObject());
            list.sort(Comparator.comparingInt(c -> c.get("minutes_ago").getAsInt()));
            LinkedList<JsonObject> infos = new LinkedList<>();
            for (JsonObject c : list) infos.add(obj("id", str(c, "id"), "message", str(c, "message"), "created_at",
                    started.minus(Duration.ofMinutes(c.get("minutes_ago").getAsInt())).toString(), "user", users.get(str(c, "user"))));
            comments.put(key, infos);
        }
    }

    /** Starts the server on a free port of this machine and points the app (eitv.server) and the DRM stand-in (panaccess.server) at it. */
    public static CloudServer start() throws IOException { return start(0); }

    private static CloudServer start(int port) throws IOException {
        CloudServer s = new CloudServer();
        s.server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return s.handle(request); }
        });
        s.server.start(port);
        s.base = "http://localhost:" + s.server.getPort();
        System.setProperty("eitv.server", "localhost:" + s.server.getPort());
        System.setProperty("panaccess.server", s.base + "/drm");
        return s;
    }

    public void shutdown() throws IOException {
        for (Set<WebSocket> set : sockets.values()) for (WebSocket ws : set) ws.close(1001, "server shutdown");
        sockets.clear();
        server.shutdown();
    }

    /** Requests answered so far, in order. */
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    /** The absolute URL of path ("/info.json" or "info.json") on this server. */
    public String url(String path) { return base + (path.startsWith("/") ? path : "/" + path); }

    /** Manual runs: starts on the port given (default 8080) and blocks until killed. */
    public static void main(String[] args) throws Exception {
        CloudServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { try { s.shutdown(); } catch (IOException ignored) { } }));
        System.out.println("Cloud server replacement listening at " + s.url("/") + " (Ctrl-C stops it)");
        new CountDownLatch(1).await();
    }

    // ---- dispatch --------------------------------------------------------------------------

    private MockResponse handle(RecordedRequest r) {
        MockResponse res;
        requests.add(r);
        try { res = route(r); } catch (Fail f) { res = error(f.code, f.getMessage()); } catch (RuntimeException e) { res = error(500, e.toString()); }
        if (cookie(r, "session") == null) res.addHeader("Set-Cookie", "session=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
        return res;
    }

    private MockResponse route(RecordedRequest r) {
        HttpUrl u = r.getRequestUrl();
        List<String> p = u.pathSegments();
        String m = r.getMethod(), first = p.get(0), last = p.get(p.size() - 1);
        int n = p.size();
        if (n == 1 && last.equals("info.json")) return only(m, "GET", this::info);
        if (n == 1 && last.equals("guide.json")) return only(m, "GET", () -> guide(u.queryParameter("channel")));
        if (n == 2 && first.equals("drm") && last.equals("index.php")) return only(m, "GET", () -> drm(u));
        if (n == 2 && first.equals("ads") && last.endsWith(".xml")) return only(m, "GET", () -> vast(strip(last, ".xml")));
        if (n == 3 && first.equals("live") && p.get(1).equals("events")) return only(m, "GET", () -> liveChannel(r, last));
        if (n == 4 && first.equals("images")) return only(m, "GET", () -> image(media(p.get(1), p.get(2)), last));
        if (n == 4 && first.equals("hls")) return only(m, "GET", () -> hls(u, p));
        if (n == 2 && last.endsWith(".json")) return only(m, "GET", () -> mediaJson(first, strip(last, ".json"), u));
        if (n == 3 && last.equals("comments.json")) return only(m, "POST", () -> postComment(r, first, p.get(1)));
        if (n == 3 && last.equals("signed_link.json")) return only(m, "GET", () -> signedLink(first, p.get(1)));
        if (n == 3 && last.equals("subtitles.json")) return only(m, "GET", () -> subtitles(first, p.get(1)));
        if (n == 4 && p.get(2).equals("subtitles") && last.endsWith(".vtt")) return only(m, "GET", () -> vtt(first, p.get(1), strip(last, ".vtt")));
        throw new Fail(404, "no such path: " + u.encodedPath());
    }

    private static MockResponse only(String method, String wanted, Supplier<MockResponse> answer) {
        if (!wanted.equals(method)) throw new Fail(405, method + " is not allowed here, only " + wanted);
        return answer.get();
    }

    // ---- JSON answers ----------------------------------------------------------------------

    private MockResponse info() {
        JsonObject d = data.getAsJsonObject("instance");
        JsonObject info = obj("chromecast_app_id", str(d, "chromecast_app_id"), "player_watermark_show", d.get("player_watermark_show").getAsInt(),
                "player_watermark_hide", d.get("player_watermark_hide").getAsInt());
        for (String k : new String[] {"color_body_font", "color_primary_bg", "color_primary_font"}) {
            info.addProperty(k, String.format("#%06X", Integer.parseInt(str(d, k).replace("#", ""), 16) & 0xFFFFFF));
        }
        return json(200, obj("instanceInfo", info, "player_watermark", d.get("player_watermark").getAsBoolean()));
    }

    private MockResponse mediaJson(String collection, String id, HttpUrl u) {
        JsonObject m = media(collection, id);
        if (collection.equals("channels")) {
            return json(200, obj("info", obj("id", id, "collection", collection, "name", str(m, "name"),
                    "thumb_url", url("/images/channels/" + id + "/thumb.png"), "live_stream_type", str(m, "live_stream_type"),
                    "live_stream_event_type", str(m, "live_stream_event_type"), "live_stream_media_url", masterUrl(collection, id))));
        }
        int size = data.get("comments_page_size").getAsInt();
        String q = u.queryParameter("comments_page");
        int page = Math.max(1, q == null ? 1 : Integer.parseInt(q));
        List<JsonObject> all;
        synchronized (comments) { all = new ArrayList<>(comments.get(collection + "/" + id)); }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i));
        JsonObject out = obj("info", info(m), "comments", list,
                "comments_pagination", obj("current", page, "last", page * size >= all.size()),
                "formats", m.get("formats"));
        if (m.has("advertisement")) {
            JsonObject a = m.getAsJsonObject("advertisement");
            out.add("advertisement", obj("ad_display", str(a, "ad_display"), "ad_tag_url", url("/ads/" + str(a, "ad") + ".xml")));
        }
        if (m.has("drm_stream_id")) out.addProperty("drm_stream_id", str(m, "drm_stream_id"));
        return json(200, out);
    }

    private JsonObject info(JsonObject m) {
        String img = "/images/" + str(m, "collection") + "/" + str(m, "id") + "/";
        return obj("id", str(m, "id"), "collection", str(m, "collection"), "type", str(m, "type"), "name", str(m, "name"),
                "thumb_url", url(img + "thumb.png"), "poster_url", url(img + "poster.png"), "last_view_time", m.get("last_view_time").getAsLong());
    }

    private MockResponse postComment(RecordedRequest r, String collection, String id) {
        JsonObject m = media(collection, id);
        Map<String, String> form = new HashMap<>();
        for (String pair : r.getBody().readUtf8().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        String message = form.get("message");
        if (message == null || message.trim().isEmpty()) return json(422, obj("success", false, "error", "empty message"));
        JsonObject c = obj("id", "c" + commentIds.incrementAndGet(), "message", message.trim(),
                "created_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(),
                "user", obj("id", "anonymous", "name", "Anonymous"));
        synchronized (comments) { comments.get(collection + "/" + id).addFirst(c); }
        if (str(m, "type").equals("event")) {
            String push = gson.toJson(obj("type", "comments_changed", "event_id", id));
            for (WebSocket ws : sockets.getOrDefault(id, Set.of())) ws.send(push);
        }
        return json(200, obj("success", true));
    }

    private MockResponse liveChannel(RecordedRequest r, String id) {
        media("events", id);
        if (!"websocket".equalsIgnoreCase(r.getHeader("Upgrade"))) throw new Fail(426, "the live channel is a WebSocket");
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) {
                sockets.computeIfAbsent(id, k -> new CopyOnWriteArraySet<>()).add(ws);
                ws.send(gson.toJson(obj("type", "connected", "event_id", id)));
            }
            @Override public void onClosing(WebSocket ws, int code, String reason) {
                sockets.getOrDefault(id, new HashSet<>()).remove(ws);
                ws.close(1000, null);
            }
            @Override public void onFailure(WebSocket ws, Throwable t, Response response) {
                sockets.getOrDefault(id, new HashSet<>()).remove(ws);
            }
        });
    }

    private MockResponse signedLink(String collection, String id) {
        media(collection, id);
        return json(200, obj("url", masterUrl(collection, id), "access_token", token(collection, id)));
    }

    private MockResponse subtitles(String collection, String id) {
        JsonArray list = new JsonArray();
        for (JsonElement e : subtitleData(media(collection, id))) {
            String sid = str(e.getAsJsonObject(), "id");
            list.add(obj("id", sid, "name", str(e.getAsJsonObject(), "name"), "url", url("/" + collection + "/" + id + "/subtitles/" + sid + ".vtt")));
        }
        return json(200, obj("subtitles", list));
    }

    private MockResponse guide(String channel) {
        JsonArray programs = new JsonArray();
        if (channel != null) media("channels", channel);
        for (JsonObject m : media.values()) {
            if (!m.has("guide") || (channel != null && !str(m, "id").equals(channel))) continue;
            for (JsonElement e : m.getAsJsonArray("guide")) {
                JsonObject g = e.getAsJsonObject();
                Instant start = started.plus(Duration.ofMinutes(g.get("start_min").getAsInt()));
                programs.add(obj("id", str(g, "id"), "name", str(g, "name"), "start_time", start.toString(),
                        "end_time", start.plus(Duration.ofMinutes(g.get("length_min").getAsInt())).toString(), "channel_id", str(m, "id")));
            }
        }
        return json(200, obj("programs", programs));
    }

    // ---- HLS, subtitles, DRM, ads, images --------------------------------------------------

    private String masterUrl(String c, String id) { return url("/hls/" + c + "/" + id + "/master.m3u8?token=" + token(c, id)); }

    private MockResponse hls(HttpUrl u, List<String> p) {
        String c = p.get(1), id = p.get(2), last = p.get(p.size() - 1), t = u.queryParameter("token");
        JsonObject m = media(c, id);
        if (t == null || !MessageDigest.isEqual(t.getBytes(StandardCharsets.UTF_8), token(c, id).getBytes(StandardCharsets.UTF_8))) {
            throw new Fail(403, "missing or wrong token");
        }
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (last.equals("master.m3u8")) {
            String format = u.queryParameter("format");
            boolean all = format == null || format.isEmpty() || format.equals("auto");
            if (!all && !names(m.getAsJsonArray("formats")).contains(format)) throw new Fail(404, "no format " + format);
            sb.append("#EXT-X-INDEPENDENT-SEGMENTS\n");
            boolean first = true;
            for (JsonElement e : m.getAsJsonArray("audio")) {
                JsonObject a = e.getAsJsonObject();
                sb.append(String.format("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"%s\",LANGUAGE=\"%s\",DEFAULT=%s,AUTOSELECT=YES,URI=\"audio_%s.m3u8?token=%s\"\n",
                        str(a, "name"), str(a, "language"), first ? "YES" : "NO", str(a, "language"), t));
                first = false;
            }
            for (JsonElement e : m.getAsJsonArray("formats")) {
                String f = e.getAsString();
                if (!all && !f.equals(format)) continue;
                int h = Integer.parseInt(f.replaceAll("\\D", "")), w = (h * 16 / 9 + 1) & ~1;
                sb.append(String.format("#EXT-X-STREAM-INF:BANDWIDTH=%d,RESOLUTION=%dx%d,AUDIO=\"aud\"\n%s.m3u8?token=%s\n", w * h * 3, w, h, f, t));
            }
            return text(200, "application/vnd.apple.mpegurl", sb.toString());
        }
        String rendition = last.endsWith(".m3u8") ? strip(last, ".m3u8") : null;
        if (rendition == null || !names(m.getAsJsonArray("formats")).contains(rendition)) throw new Fail(404, "no such format");
        int seg = data.get("segment_seconds").getAsInt(), duration = m.get("duration").getAsInt();
        boolean live = m.has("live") && m.get("live").getAsBoolean();
        long from = live ? Duration.between(started, Instant.now()).getSeconds() / seg : 0; // live: a sliding window
        long to = live ? from + data.get("live_window_segments").getAsInt() : (duration + seg - 1) / seg; // exclusive
        sb.append("#EXT-X-TARGETDURATION:").append(seg).append("\n#EXT-X-MEDIA-SEQUENCE:").append(from).append('\n');
        if (!live) sb.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long i = from; i < to; i++) {
            long len = live ? seg : Math.min(seg, duration - i * seg);
            sb.append(String.format(Locale.ROOT, "#EXTINF:%d.000,\n%s/%d.ts?token=%s\n", len, rendition, i, t));
        }
        if (!live) sb.append("#EXT-X-ENDLIST\n");
        return text(200, "application/vnd.apple.mpegurl", sb.toString());
    }

    /** The format names of a "formats" array. */
    private static List<String> names(JsonArray array) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : array) names.add(e.getAsString());
        return names;
    }

    private static JsonArray subtitleData(JsonObject m) { return m.has("subtitles") ? m.getAsJsonArray("subtitles") : new JsonArray(); }

    private MockResponse vtt(String collection, String id, String sid) {
        JsonObject m = media(collection, id), sub = null;
        for (JsonElement e : subtitleData(m)) if (str(e.getAsJsonObject(), "id").equals(sid)) sub = e.getAsJsonObject();
        if (sub == null) throw new Fail(404, "no subtitle " + sid + " for " + collection + "/" + id);
        JsonArray lines = sub.getAsJsonArray("lines");
        long ms = m.get("duration").getAsLong() * 1000;
        StringBuilder sb = new StringBuilder("WEBVTT\n\n");
        for (int i = 0; i < lines.size(); i++) {
            sb.append(i + 1).append('\n').append(clock(ms * i / lines.size())).append(" --> ")
              .append(clock(ms * (i + 1) / lines.size())).append('\n').append(lines.get(i).getAsString()).append("\n\n");
        }
        return text(200, "text/vtt; charset=utf-8", sb.toString());
    }

    private static String clock(long ms) { // HH:MM:SS.mmm
        return String.format("%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    private MockResponse drm(HttpUrl u) {
        String stream = u.queryParameter("streamId");
        if (!"m3u8".equals(u.queryParameter("requestMode")) || stream == null) throw new Fail(400, "requestMode=m3u8 and streamId are needed");
        for (JsonObject m : media.values()) {
            if (m.has("drm_stream_id") && str(m, "drm_stream_id").equals(stream)) {
                return text(200, "text/plain; charset=utf-8", masterUrl(str(m, "collection"), str(m, "id")));
            }
        }
        throw new Fail(404, "no drm stream " + stream);
    }

    private JsonObject ad(String id) {
        JsonObject ads = data.getAsJsonObject("ads");
        if (!ads.has(id)) throw new Fail(404, "no ad " + id);
        return ads.getAsJsonObject(id);
    }

    private MockResponse vast(String id) {
        JsonObject ad = ad(id);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\"><Ad id=\"" + id + "\"><InLine>"
                + "<AdSystem>cloudserver</AdSystem><AdTitle>" + str(ad, "title").replace("&", "&amp;").replace("<", "&lt;") + "</AdTitle>"
                + "<Impression><![CDATA[" + url("/ads/" + id + "/impression") + "]]></Impression><Creatives><Creative id=\"" + id + "-1\"><Linear>"
                + "<Duration>" + clock(ad.get("duration").getAsLong() * 1000).substring(0, 8) + "</Duration><MediaFiles>"
                + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\"><![CDATA[" + url("/ads/" + id + ".mp4")
                + "]]></MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>\n";
        return text(200, "application/xml; charset=utf-8", xml);
    }

    private MockResponse image(JsonObject m, String name) {
        boolean poster = name.equals("poster.png");
        if (!poster && !name.equals("thumb.png")) throw new Fail(404, "no image " + name);
        BufferedImage img = new BufferedImage(poster ? 320 : 160, poster ? 180 : 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(str(m, "color")).getRGB();
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new Fail(500, e.toString()); }
        return bytes("image/png", out.toByteArray());
    }

    // ---- helpers ---------------------------------------------------------------------------

    private JsonObject media(String collection, String id) {
        JsonObject m = media.get(collection + "/" + id);
        if (m == null) throw new Fail(404, "no media " + collection + "/" + id);
        return m;
    }

    private String token(String collection, String id) {
        try { // HMAC-SHA256 of "collection/id" under this server's random secret, 32 hex digits
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return hex(mac.doFinal((collection + "/" + id).getBytes(StandardCharsets.UTF_8))).substring(0, 32);
        } catch (GeneralSecurityException e) { throw new IllegalStateException(e); }
    }

    private static String cookie(RecordedRequest r, String name) {
        for (String header : r.getHeaders().values("Cookie")) for (String pair : header.split(";")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name) && !kv[1].isEmpty()) return kv[1];
        }
        return null;
    }

    private static String hex(byte[] b) { return String.format("%0" + 2 * b.length + "x", new BigInteger(1, b)); }

    private static String str(JsonObject o, String key) { return o.get(key).getAsString(); }

    private static String strip(String s, String suffix) { return s.substring(0, s.length() - suffix.length()); }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (IOException | IllegalArgumentException e) { throw new Fail(400, "bad form encoding"); }
    }

    private MockResponse json(int code, JsonElement body) { return text(code, "application/json; charset=utf-8", gson.toJson(body)); }

    private MockResponse error(int code, String message) { return json(code, obj("error", message, "status", code)); }

    /** A JSON object from key, value pairs (values: JsonElement, String, Number or Boolean). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, (String) v);
        }
        return o;
    }

    private static MockResponse text(int code, String type, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(body);
    }

    private static MockResponse bytes(String type, byte[] body) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }
}
