/*
 * Serves the mall API over HTTP on 127.0.0.1. The constructor loads State, binds the port, and
 * lets the four Api classes register handlers by path through on. handle drops everything up to
 * "/index.php/" and any trailing slash, and answers image and apk paths directly. For other paths
 * it parses query and body parameters, either url-encoded or multipart with files, into a Req.
 * Then, while holding the lock on state, it resolves the caller from userid and user_token,
 * enforces login, runs the handler, and wraps the result or the ApiError in a code/message/data
 * envelope; any other exception gives HTTP 500. Image ids with no upload that are not purely
 * numeric get a generated 64x64 PNG, which is cached per id.
 */
package mallstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the mall's backend (replaces the real "index.php" API server): an in-process HTTP
 * server on 127.0.0.1 answering every endpoint the app calls with the envelope
 * {"code":200,"message":"...","data":...}, over in-memory state seeded from /mallstub/seed.json.
 * Use: {@code MallServer s = new MallServer(0); s.start(); System.setProperty("mall.baseUrl", s.baseUrl());}
 */
public final class MallServer {
    static final int PAGE = 5;
    static final Gson GSON = new Gson();
    private static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** An endpoint body: returns the data of a successful answer, or throws {@link ApiError}. */
    interface H { Object run(Req r) throws Exception; }

    /** A failed answer: code other than 200, a Chinese message, data null (false for 401). */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
        ApiError(String msg) { this(400, msg); }
    }

    /** An uploaded or stored file. */
    static final class Upload {
        final byte[] bytes; final String type;
        Upload(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    /** One request: its params (query and form), files, caller and the message of the answer. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        final String base;
        State.User user;
        String msg = "请求成功";
        Req(String base) { this.base = base; }
        String p(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
        String need(String k, String msg) { String v = p(k); if (v.isEmpty()) throw new ApiError(msg); return v; }
        int num(String k, int def) { try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; } }
        /** The page of a list: all of it when the request sends no page. */
        <T> List<T> page(List<T> all) {
            int p = num("page", 0);
            if (p <= 0) return all;
            int from = Math.min((p - 1) * PAGE, all.size());
            return all.subList(from, Math.min(from + PAGE, all.size()));
        }
    }

    private static final class Route { final boolean login; final H h; Route(boolean l, H h) { login = l; this.h = h; } }

    final State state;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();

    public MallServer(int port) {
        state = State.load();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "mallstub"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        GoodsApi.register(this);
        TradeApi.register(this);
        CommunityApi.register(this);
        UserApi.register(this);
    }

    public void start() { http.start(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public int getPort() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/index.php/"; }

    /** The last SMS code "sent" to this mobile, or null. */
    public String lastSmsCode(String mobile) { synchronized (state) { return state.lastSms.get(mobile); } }

    /** Ends the session of a user (as a login elsewhere does): its next request answers 401. */
    public void expireLogin(String userid) { synchronized (state) { State.User u = state.users.get(userid); if (u != null) u.user_token = State.token(); } }

    /** Registers an endpoint; login = it needs a logged-in caller. */
    void on(String path, boolean login, H h) { routes.put(path, new Route(login, h)); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int i = path.indexOf("/index.php/");
            path = i >= 0 ? path.substring(i + "/index.php/".length()) : path.replaceFirst("^/+", "");
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if (path.startsWith("App/img/id/")) { image(ex, path.substring("App/img/id/".length())); return; }
            if (path.equals("App/apk")) { send(ex, 200, "application/vnd.android.package-archive", "APK".getBytes(StandardCharsets.UTF_8)); return; }
            Req r = new Req(baseUrl());
            parse(ex, r);
            JsonObject env = new JsonObject();
            synchronized (state) {
                try {
                    Route rt = routes.get(path);
                    if (rt == null) throw new ApiError(404, "接口不存在：" + path);
                    String uid = r.p("userid"), tok = r.p("user_token");
                    if (!uid.isEmpty()) {
                        State.User u = state.users.get(uid);
                        if (u == null || tok.isEmpty() || !u.user_token.equals(tok)) throw new ApiError(401, "登录已失效，请重新登录");
                        r.user = u;
                    } else if (!tok.isEmpty()) {
                        r.user = state.byToken(tok);
                    }
                    if (rt.login && r.user == null) throw new ApiError(401, "请先登录");
                    Object data = rt.h.run(r);
                    env.addProperty("code", 200);
                    env.addProperty("message", r.msg);
                    env.add("data", OUT.toJsonTree(data));
                } catch (ApiError e) {
                    env.addProperty("code", e.code);
                    env.addProperty("message", e.getMessage());
                    env.add("data", e.code == 401 ? OUT.toJsonTree(false) : OUT.toJsonTree(null));
                }
            }
            send(ex, 200, "application/json; charset=utf-8", OUT.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject env = new JsonObject();
            env.addProperty("code", 500);
            env.addProperty("message", "服务器错误：" + e);
            env.add("data", OUT.toJsonTree(null));
            send(ex, 500, "application/json; charset=utf-8", OUT.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Query params, then the body: url-encoded form or multipart form with files. */
    private static void parse(HttpExchange ex, Req r) throws IOException {
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            String b = ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            multipart(body, ("--" + b).getBytes(StandardCharsets.ISO_8859_1), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static void form(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, byte[] delim, Req r) {
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) {
                if (file != null) {
                    String type = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                    r.files.put(name, new Upload(content, type.equals(head) ? "application/octet-stream" : type.trim()));
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** App/img/id/&lt;id&gt;: the uploaded bytes, else a small generated PNG for the (seeded) id. */
    private void image(HttpExchange ex, String id) throws IOException {
        Upload u;
        synchronized (state) { u = state.uploads.get(id); }
        if (u != null) { send(ex, 200, u.type, u.bytes); return; }
        if (id.isEmpty() || id.matches("\\d+")) { send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8)); return; }
        byte[] png;
        synchronized (pngs) { png = pngs.computeIfAbsent(id, MallServer::png); }
        send(ex, 200, "image/png", png);
    }

    /** A 64x64 PNG in a colour taken from the id, with a lighter diagonal band. */
    static byte[] png(String id) {
        int w = 64, h = 64, c = id.hashCode();
        int red = 80 + (c & 0x7f), green = 80 + ((c >> 8) & 0x7f), blue = 80 + ((c >> 16) & 0x7f);
        byte[] raw = new byte[h * (1 + w * 3)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                boolean band = Math.abs(x - y) < 8;
                raw[k++] = (byte) (band ? 255 - (255 - red) / 3 : red);
                raw[k++] = (byte) (band ? 255 - (255 - green) / 3 : green);
                raw[k++] = (byte) (band ? 255 - (255 - blue) / 3 : blue);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        long v = crc.getValue();
        out.writeBytes(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }

    /** Runs the stand-in alone: {@code java mallstub.MallServer [port]}. */
    public static void main(String[] args) throws Exception {
        MallServer s = new MallServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.start();
        System.out.println("mall stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }
}
