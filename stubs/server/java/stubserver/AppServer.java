// Stand-in for the app's own backend server (BASE_URL, the two .php hosts and the ad-control host),
// which cannot be had here. Answers are computed from each request, this server's state and the
// operator's settings in stubserver/operator.json. Runs in-process for tests or alone via main().
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class AppServer {
    private static final Set<String> POSTS = Set.of("/channel/set", "/user/advertising", "/app_adsall.php",
            "/user/device-login", "/user/sync-device", "/app/config", "/app/announcement", "/app/ip-pool",
            "/ad/click", "/ad/browse", "/ali_update.php", "/userbankinfo.php");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{0,18})-(\\d{0,18})");
    private static final Pattern PART_NAME = Pattern.compile("(?i)content-disposition:[^\\r\\n]*?\\bname=\"([^\"]*)\"");
    private static AppServer shared;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private JsonObject operator;
    // all state below is guarded by this
    private final Map<String, String> uidByUdid = new HashMap<>(), tokenByUid = new HashMap<>(), syncedDevice = new HashMap<>();
    private final Map<String, Map<String, String>> alipay = new HashMap<>(), bank = new HashMap<>();
    private final List<String> startUps = new ArrayList<>();
    private final List<Map<String, String>> adEvents = new ArrayList<>();
    private final Map<String, Integer> counts = new HashMap<>();

    public AppServer(int port) throws IOException {
        resetOperator();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static synchronized AppServer shared() {
        if (shared == null) {
            try {
                shared = new AppServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return shared;
    }

    /** Points the app's Constant settings (read as system properties) at the shared stand-in. */
    public static void pointAppAt() {
        String url = shared().url();
        for (String key : new String[]{"yinzuan.base_url", "yinzuan.host_1", "yinzuan.host_10", "yinzuan.adcontrol_host"}) {
            System.setProperty(key, url);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("App server stand-in serving " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized JsonObject operator() {
        return operator;
    }

    public synchronized void resetOperator() {
        try (InputStream in = AppServer.class.getResourceAsStream("/stubserver/operator.json")) {
            if (in == null) throw new IllegalStateException("stubserver/operator.json is not on the class path");
            operator = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized Map<String, String> alipayOf(String uid) {
        return alipay.containsKey(uid) ? new LinkedHashMap<>(alipay.get(uid)) : null;
    }

    public synchronized Map<String, String> bankOf(String uid) {
        return bank.containsKey(uid) ? new LinkedHashMap<>(bank.get(uid)) : null;
    }

    public synchronized String syncedDeviceOf(String uid) {
        for (Map.Entry<String, String> device : uidByUdid.entrySet()) {
            if (device.getValue().equals(uid)) return syncedDevice.get(device.getKey());
        }
        return null;
    }

    public synchronized String uidOfDevice(String udid) {
        return uidByUdid.get(udid);
    }

    public synchronized int requestCount(String path) {
        return counts.getOrDefault(path, 0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean php = path.endsWith(".php");
        synchronized (this) {
            counts.merge(path, 1, Integer::sum);
        }
        try {
            if (path.startsWith("/media/")) {
                media(ex, path.substring(7));
            } else if (path.startsWith("/page/")) {
                page(ex, path.substring(6));
            } else {
                JsonObject answer;
                Map<String, String> p = null;
                try {
                    p = params(ex);
                    synchronized (this) {
                        answer = answer(path, ex.getRequestMethod(), p);
                    }
                } catch (RuntimeException e) { // a body that cannot be read, or operator settings that do not fit
                    String why = (p == null ? "bad request body: " : "server error: ") + e;
                    answer = php ? status(p == null ? "400" : "500", why) : error(p == null ? 400 : 500, why);
                }
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String path, String method, Map<String, String> p) {
        if (path.equals("/task/tuisong")) {
            if (!method.equals("GET")) return error(405, method + " not allowed, use GET");
            JsonObject push = section("push");
            if (str(push, "APP_KEY").isEmpty() || str(push, "MESSAGE_SECRET").isEmpty()) return error(1, "push keys are not set");
            return obj("code", 0, "data", obj("APP_KEY", str(push, "APP_KEY"), "MESSAGE_SECRET", str(push, "MESSAGE_SECRET")));
        }
        if (!POSTS.contains(path)) return error(404, "no such path: " + path);
        boolean php = path.endsWith(".php");
        if (!method.equals("POST")) return php ? status("405", method + " not allowed, use POST") : error(405, method + " not allowed, use POST");
        String missing;
        switch (path) {
            case "/channel/set":
                if ((missing = missing(p, "code")) != null) return error(1, missing);
                startUps.add(p.get("code"));
                return obj("code", 0, "message", "ok");
            case "/user/advertising": {
                JsonObject slots = section("ad_slots");
                JsonArray status = new JsonArray();
                for (int position = 1; position <= 9; position++) {
                    JsonElement on = slots.get(String.valueOf(position));
                    status.add(obj("position", position, "enable", on != null && on.getAsInt() == 1 ? 1 : 0));
                }
                return obj("status", status);
            }
            case "/app_adsall.php":
                if ((missing = missing(p, "uid", "assign")) != null) return status("400", missing);
                return obj("data", section("adcontrol").deepCopy());
            case "/user/device-login": {
                if ((missing = missing(p, "udid")) != null) return error(1, missing);
                String udid = p.get("udid"), uid = uidByUdid.get(udid);
                if (uid == null) {
                    do {
                        uid = String.valueOf(100000 + random.nextInt(900000));
                    } while (tokenByUid.containsKey(uid));
                    byte[] token = new byte[16];
                    random.nextBytes(token);
                    uidByUdid.put(udid, uid);
                    tokenByUid.put(uid, String.format("%032x", new java.math.BigInteger(1, token)));
                }
                return obj("code", 0, "data", obj("uid", uid, "token", tokenByUid.get(uid),
                        "user", obj("uid", uid, "nickname", "游客" + uid, "udid", udid)));
            }
            case "/user/sync-device": // a device that has not logged in yet is named by its udid alone
                boolean loggedOut = p.getOrDefault("token", "").isEmpty() && p.getOrDefault("uid", "").isEmpty();
                if (!loggedOut && !signedIn(p)) return error(2, "token does not belong to uid");
                if ((missing = missing(p, "udid", "device_id")) != null) return error(1, missing);
                syncedDevice.put(p.get("udid"), p.get("device_id"));
                return obj("code", 0, "message", "ok");
            case "/app/config": {
                if ((missing = missing(p, "version")) != null) return error(1, missing);
                int version;
                try {
                    version = Integer.parseInt(p.get("version").trim());
                } catch (NumberFormatException e) {
                    return error(1, "version must be an integer");
                }
                JsonObject latest = section("latest"), help = section("help_link"), start = section("start_page").deepCopy();
                int code = latest.has("version_code") ? latest.get("version_code").getAsInt() : 0;
                boolean force = latest.has("force") && latest.get("force").getAsBoolean();
                start.addProperty("image", abs(str(start, "image")));
                return obj("code", 0, "data", obj(
                        "help_link", obj("notify", abs(str(help, "notify")), "privacy_policy", abs(str(help, "privacy_policy"))),
                        "start_page", start,
                        "version_update", obj("status", version >= code ? 0 : force ? 2 : 1, "version_name", str(latest, "version_name"),
                                "version_code", code, "msg", str(latest, "msg"), "url", abs(str(latest, "url")))));
            }
            case "/app/announcement":
                return obj("code", 0, "data", obj("content", str(operator, "announcement")));
            case "/app/ip-pool": {
                JsonArray list = new JsonArray();
                JsonElement pool = operator.get("ip_pool");
                if (pool != null && pool.isJsonArray()) pool.getAsJsonArray().forEach(e -> list.add(abs(e.getAsString())));
                return obj("code", 0, "data", obj("list", list));
            }
            case "/ad/click":
            case "/ad/browse": {
                boolean click = path.equals("/ad/click");
                if (!signedIn(p)) return error(2, "token does not belong to uid");
                String[] keys = click ? new String[]{"ad_type", "x", "y"} : new String[]{"ad_type"};
                if ((missing = missing(p, keys)) != null) return error(1, missing);
                Map<String, String> event = new LinkedHashMap<>();
                event.put("event", click ? "click" : "browse");
                event.put("uid", p.get("uid"));
                for (String key : keys) event.put(key, p.get(key));
                adEvents.add(event);
                return obj("code", 0, "message", "ok");
            }
            default: { // the two .php bindings
                if (!signedIn(p)) return status("401", "登录已失效，请重新登录");
                boolean ali = path.equals("/ali_update.php");
                String[] keys = ali ? new String[]{"alipay_real_name", "alipay_account"} : new String[]{"accountname", "bankaccount", "bankbranch"};
                if ((missing = missing(p, keys)) != null) return status("400", missing);
                Map<String, String> binding = new LinkedHashMap<>();
                for (String key : keys) binding.put(key, p.get(key));
                (ali ? alipay : bank).put(p.get("uid"), binding);
                return status("201", "绑定成功");
            }
        }
    }

    private boolean signedIn(Map<String, String> p) {
        String token = p.get("token");
        return token != null && !token.isEmpty() && token.equals(tokenByUid.get(p.get("uid")));
    }

    private static String missing(Map<String, String> p, String... keys) {
        for (String key : keys) {
            if (p.get(key) == null || p.get(key).trim().isEmpty()) return "missing field: " + key;
        }
        return null;
    }

    /** GET/HEAD /media/<name>: bytes made from the name and the size the operator gives it, with Range support. */
    private void media(HttpExchange ex, String name) throws IOException {
        JsonElement size;
        synchronized (this) {
            size = section("media").get(name);
        }
        if (size == null) {
            send(ex, 404, "application/json; charset=utf-8", error(404, "no such media: " + name).toString().getBytes(UTF_8));
            return;
        }
        String method = ex.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            send(ex, 405, "application/json; charset=utf-8", error(405, method + " not allowed").toString().getBytes(UTF_8));
            return;
        }
        byte[] all = new byte[size.getAsInt()];
        new Random(name.hashCode() * 31L + all.length).nextBytes(all);
        int n = all.length, start = 0, end = n - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            long first = m.group(1).isEmpty() ? Math.max(0, n - Long.parseLong(m.group(2))) : Long.parseLong(m.group(1));
            long last = m.group(1).isEmpty() || m.group(2).isEmpty() ? n - 1 : Math.min(Long.parseLong(m.group(2)), n - 1);
            if (first >= n || first > last) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + n);
                send(ex, 416, "application/octet-stream", new byte[0]);
                return;
            }
            start = (int) first;
            end = (int) last;
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + n);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, code, type == null ? "application/octet-stream" : type, Arrays.copyOfRange(all, start, end + 1));
    }

    /** GET /page/<name>: a tiny HTML page from the operator's "pages" text (notify, privacy). */
    private void page(HttpExchange ex, String name) throws IOException {
        JsonObject page;
        synchronized (this) {
            JsonElement e = section("pages").get(name);
            page = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }
        if (page == null || !ex.getRequestMethod().matches("GET|HEAD")) {
            send(ex, page == null ? 404 : 405, "text/html; charset=utf-8", "<html><body>not found</body></html>".getBytes(UTF_8));
            return;
        }
        String title = html(str(page, "title"));
        send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + html(str(page, "text")) + "</p></body></html>").getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        }
    }

    /** Request fields from the query, a JSON body, a urlencoded form or a multipart form (text parts). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String text = new String(body, UTF_8).trim();
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!b.find()) throw new IllegalArgumentException("multipart without boundary");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int cut = part.indexOf("\r\n\r\n"), skip = 4;
                if (cut < 0) {
                    cut = part.indexOf("\n\n");
                    skip = 2;
                }
                Matcher name = cut < 0 ? null : PART_NAME.matcher(part.substring(0, cut));
                if (name == null || !name.find()) continue;
                String value = part.substring(cut + skip).replaceFirst("\\r?\\n$", "");
                p.put(utf8(name.group(1)), utf8(value));
            }
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded") && !text.startsWith("{")) {
            form(text, p);
        } else if (!text.isEmpty()) { // JSON, whatever content type the client named
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            });
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(ISO_8859_1), UTF_8);
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Server-relative operator URLs ("/media/..") become absolute ones on this server. */
    private String abs(String url) {
        return url.startsWith("/") ? url() + (url.equals("/") ? "" : url) : url;
    }

    private JsonObject section(String key) {
        JsonElement e = operator.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject error(int code, String message) {
        return obj("code", code, "message", message);
    }

    private static JsonObject status(String status, String message) {
        return obj("status", status, "message", message);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }
}
