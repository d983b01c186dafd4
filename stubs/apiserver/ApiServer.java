// Stand-in API server for the app's tests and local runs; it is NOT the real service.
// It answers http://app.example/api/*.php, reached through the JVM's -Dhttp.proxyHost/-Dhttp.proxyPort,
// and https://app.example/api/*.php, reached through -Dhttps.proxyHost/-Dhttps.proxyPort (a CONNECT
// tunnel to its TLS side, whose key for app.example keytool makes once per JVM), from in-memory data
// loaded from seed.json at each start, and serves the images, avatars and APK by GET.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
    private static final String HOST = "http://app.example";
    private static final String DEFAULT_FACE = HOST + "/img/face_default.png";
    private static final String[] LIST_FIELDS = {"id", "title", "typeid", "description", "litpic", "writer", "source", "pubdate", "click", "redirecturl"};
    private static final String[] STOW_FIELDS = {"id", "title", "typeid", "description", "litpic", "writer", "source", "pubdate", "click"};
    private static final String[] COMMENT_FIELDS = {"id", "writer", "face", "msg", "mid", "dtime", "sex"};
    private static final String[] MEMBER_FIELDS = {"mid", "mtype", "userid", "uname", "email", "sex", "face"};

    /** An answer with ret 1 and this message. */
    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) { super(msg); }
    }

    /** Endpoints that take a password: answered over TLS only. */
    private static final List<String> CREDENTIAL_PATHS = List.of("/api/login.php", "/api/register.php");
    private static final char[] STORE_PASS = "apiserver".toCharArray();
    private static Path keyStore;
    private static SSLContext sslContext;

    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnel;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "apiserver");
        t.setDaemon(true);
        return t;
    });

    // State; every access holds the lock of this object. Lists are kept newest first.
    private final List<JSONObject> types = new ArrayList<>();
    private final List<JSONObject> articles = new ArrayList<>();
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final List<JSONObject> favorites = new ArrayList<>();
    private final JSONObject update;
    private final byte[] apk;
    private final Map<String, byte[]> files = new HashMap<>(); // GET path -> bytes (uploads, generated images)
    private int uploads;

    private ApiServer(int port, JSONObject seed) throws IOException, JSONException, GeneralSecurityException, InterruptedException {
        load(seed.getJSONArray("types"), types, "id", false);
        load(seed.getJSONArray("articles"), articles, "id", true);
        load(seed.getJSONArray("users"), users, "mid", false);
        load(seed.getJSONArray("comments"), comments, "id", true);
        load(seed.getJSONArray("favorites"), favorites, "addtime", true);
        for (JSONObject a : articles) {
            if (!a.has("redirecturl")) a.put("redirecturl", "");
            if (!a.has("keywords")) a.put("keywords", "");
            if (!a.has("body")) a.put("body", "<p>" + a.optString("description") + "</p>");
        }
        update = seed.getJSONObject("update");
        apk = new byte[update.optInt("size", 20480)];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i < 4 ? "PK\3\4".charAt(i) : i * 31);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        tls.createContext("/", this::handle);
        tls.setExecutor(pool);
        tls.start();
        tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, server.getAddress().getAddress());
        pool.execute(this::acceptTunnels);
    }

    /** The TLS context of the https side; it also trusts that side's key, so a client may use it too. */
    public static synchronized SSLContext sslContext() throws IOException, GeneralSecurityException, InterruptedException {
        if (sslContext == null) {
            keyStore = Files.createTempFile("apiserver", ".p12");
            Files.delete(keyStore);
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "app.example", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=app.example", "-ext", "SAN=dns:app.example", "-storetype", "PKCS12",
                    "-keystore", keyStore.toString(), "-storepass", new String(STORE_PASS)).inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStore)) {
                store.load(in, STORE_PASS);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, STORE_PASS);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(store);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        }
        return sslContext;
    }

    private void acceptTunnels() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                pool.execute(() -> connect(client));
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    /** Answers a proxy's CONNECT, then copies the bytes both ways between the client and the TLS side. */
    private void connect(Socket client) {
        try (Socket c = client; Socket side = new Socket("127.0.0.1", tls.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            // Only the blank line that ends the CONNECT head is looked for, and the host and port
            // it names are ignored: every tunnel is joined to this server's own TLS side. An HTTP
            // proxy following the standard CONNECT method instead opens a connection to the target
            // named in the request.
            for (int last = 0, b = 0; last != 0x0d0a0d0a; last = (last << 8) | b) { // the head ends with an empty line
                if ((b = in.read()) < 0) return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Future<?> back = pool.submit(() -> copy(side, c));
            copy(c, side);
            back.get();
        } catch (Exception e) {
            // the client or the server went away
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    private static void load(JSONArray from, List<JSONObject> to, String key, boolean descending) throws JSONException {
        for (int i = 0; i < from.length(); i++) to.add(from.getJSONObject(i));
        Comparator<JSONObject> order = Comparator.comparingLong(o -> o.optLong(key));
        to.sort(descending ? order.reversed() : order);
    }

    /** Starts a server with fresh state from the seed (system property apiserver.seed, else stubs/apiserver/seed.json); port 0 = any free port. */
    public static ApiServer start(int port) {
        String seed = System.getProperty("apiserver.seed", "stubs/apiserver/seed.json");
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        try {
            return new ApiServer(port, new JSONObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException("apiserver: cannot start with seed " + seed, e);
        } catch (JSONException e) {
            throw new IllegalStateException("apiserver: bad seed " + seed, e);
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException("apiserver: no TLS key", e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The port of the https proxy (the CONNECT tunnel). */
    public int getTlsProxyPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        int port = s.getPort();
        System.out.println("Stand-in API server on 127.0.0.1:" + port + " (Ctrl-C stops it)");
        System.out.println("Start the app's JVM with: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + s.getTlsProxyPort()
                + " -Djavax.net.ssl.trustStore=" + keyStore + " -Djavax.net.ssl.trustStorePassword=" + new String(STORE_PASS));
        System.out.println("Try: curl -x http://127.0.0.1:" + port + " -d 'typeid=1&count=20&page=1' http://app.example/api/article_list.php");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Only the path of the request URI is used, so a request relayed through this port for
            // any host is answered from this server's own data. A standard HTTP proxy instead
            // forwards an absolute-URI request to the host that the URI names.
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (CREDENTIAL_PATHS.contains(path) && !(ex instanceof HttpsExchange)) {
                send(ex, 403, "text/plain", "https only".getBytes(StandardCharsets.UTF_8));
            } else if (path != null && path.startsWith("/api/")) {
                Map<String, String> params = new HashMap<>();
                Map<String, byte[]> parts = new HashMap<>();
                form(ex.getRequestURI().getRawQuery(), params);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.toLowerCase().startsWith("multipart/form-data")) multipart(body, type, params, parts);
                else form(new String(body, StandardCharsets.UTF_8), params);
                JSONObject answer = new JSONObject().put("ret", 0).put("msg", "ok").put("stime", now());
                try {
                    Object data;
                    synchronized (this) {
                        data = api(path.substring(5), params, parts);
                    }
                    if (data == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    answer.put("data", data);
                } catch (Fail f) {
                    answer.put("ret", 1).put("msg", f.getMessage()).put("data", new JSONArray());
                }
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] bytes;
                synchronized (this) {
                    bytes = file(path);
                }
                if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(path), bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length); // fixed length: Content-Length is sent
        ex.getResponseBody().write(bytes);
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        return "application/vnd.android.package-archive";
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!name.isEmpty()) params.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");

    /** Parses multipart/form-data (part headers may lack the space after the colon): text parts to params, file parts to files. */
    private static void multipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) return;
        String delimiter = "--" + b.group(1).trim();
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so binary survives
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            int next = all.indexOf(delimiter, start);
            if (all.startsWith("--", start) || next < 0) break;
            String part = all.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = PART_NAME.matcher(head);
                if (name.find()) {
                    if (head.contains("filename=")) files.put(name.group(1), bytes);
                    else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    /** A GET file: an uploaded avatar, the APK, or a generated image for any /img/ path; null = 404. */
    private byte[] file(String path) throws IOException {
        if (path == null) return null;
        if (path.equals(URI.create(update.optString("downurl")).getPath())) return apk;
        if (files.containsKey(path)) return files.get(path);
        if (!path.startsWith("/img/") || path.length() <= 5) return null;
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        files.put(path, out.toByteArray());
        return files.get(path);
    }

    // ---- API ----

    /** The data of an ok answer, or null for an unknown endpoint; throws Fail for a failure answer. */
    private Object api(String endpoint, Map<String, String> p, Map<String, byte[]> parts) throws JSONException {
        int mid = num(p, "mid", 0);
        switch (endpoint) {
            case "type_list.php": {
                JSONArray data = new JSONArray();
                for (JSONObject t : types) data.put(copy(t, "id", "typename", "ishidden"));
                return data;
            }
            case "article_list.php": {
                long typeid = num(p, "typeid", 0);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject a : articles) if (a.optLong("typeid") == typeid) rows.add(copy(a, LIST_FIELDS));
                return page(rows, p);
            }
            case "article_show.php": {
                JSONObject a = article(p);
                return copy(a, "title", "keywords", "description")
                        .put("body", escape(a.optString("body")))
                        .put("arcurl", arcurl(a))
                        .put("typeid", a.optInt("typeid"))
                        .put("stowed", favorite(mid, a.optLong("id")) != null ? 1 : 0)
                        .put("back_count", commentsOf(a.optLong("id"), -1).size());
            }
            case "login.php": {
                JSONObject u = userByName(str(p, "username"));
                if (u == null) throw new Fail("用户不存在");
                if (!u.optString("pwd").equals(str(p, "pwd"))) throw new Fail("密码错误");
                return copy(u, MEMBER_FIELDS);
            }
            case "register.php": {
                String name = str(p, "username"), pwd = str(p, "pwd");
                if (name.isEmpty() || pwd.isEmpty()) throw new Fail("用户名和密码不能为空");
                if (p.containsKey("pwdok") && !pwd.equals(p.get("pwdok"))) throw new Fail("两次输入的密码不一致");
                if (userByName(name) != null) throw new Fail("用户名已存在");
                int newMid = 1;
                for (JSONObject u : users) newMid = Math.max(newMid, u.optInt("mid") + 1);
                JSONObject u = new JSONObject().put("mid", newMid).put("username", name).put("pwd", pwd)
                        .put("mtype", "tk_" + newMid).put("userid", String.valueOf(10000 + newMid))
                        .put("uname", str(p, "uname").isEmpty() ? name : str(p, "uname"))
                        .put("email", str(p, "email")).put("sex", sex(str(p, "sex"))).put("face", DEFAULT_FACE);
                users.add(u);
                return copy(u, MEMBER_FIELDS);
            }
            case "edit_mess.php": {
                JSONObject u = user(mid);
                if (u == null) throw new Fail("用户不存在");
                if (!str(p, "sex").isEmpty()) u.put("sex", sex(str(p, "sex")));
                if (!str(p, "uname").isEmpty()) u.put("uname", str(p, "uname"));
                if (!str(p, "mtype").isEmpty()) u.put("mtype", str(p, "mtype"));
                return copy(u, "mid", "sex", "uname", "mtype");
            }
            case "edit_face.php": { // always ret 0 (the app reads no failure here)
                JSONObject u = user(mid);
                String face = u != null ? u.optString("face") : DEFAULT_FACE;
                byte[] image = parts.get("face");
                if (image != null && image.length > 0) {
                    String path = "/upload/face_" + mid + "_" + (++uploads) + ".jpg";
                    files.put(path, image);
                    face = HOST + path;
                    if (u != null) u.put("face", face);
                }
                return new JSONObject().put("mid", mid).put("face", face);
            }
            case "stow.php": {
                long aid = article(p).optLong("id");
                favorites.remove(favorite(mid, aid));
                if (!"delete".equals(str(p, "action"))) favorites.add(0, new JSONObject().put("mid", mid).put("aid", aid).put("addtime", now()));
                return new JSONArray();
            }
            case "mystow.php": {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject f : favorites) {
                    JSONObject a = articleById(f.optLong("aid"));
                    if (f.optInt("mid") == mid && a != null) rows.add(copy(a, STOW_FIELDS).put("addtime", format.format(new Date(f.optLong("addtime") * 1000))));
                }
                return page(rows, p);
            }
            case "feedback.php": {
                long aid = article(p).optLong("id");
                if ("add".equals(str(p, "action"))) {
                    String msg = str(p, "msg").trim();
                    if (msg.isEmpty()) throw new Fail("评论内容不能为空");
                    JSONObject u = user(mid);
                    String writer = !str(p, "uname").isEmpty() ? str(p, "uname") : u != null ? u.optString("uname") : "网友";
                    int id = 1;
                    for (JSONObject c : comments) id = Math.max(id, c.optInt("id") + 1);
                    comments.add(0, new JSONObject().put("id", id).put("aid", aid).put("mid", mid).put("writer", writer)
                            .put("face", u != null ? u.optString("face") : DEFAULT_FACE)
                            .put("sex", u != null ? u.optString("sex") : "男").put("msg", msg).put("dtime", now()));
                    return new JSONArray();
                }
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : commentsOf(aid, -1)) rows.add(copy(c, COMMENT_FIELDS));
                return page(rows, p);
            }
            case "myfeedback.php": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : commentsOf(-1, mid)) {
                    JSONObject a = articleById(c.optLong("aid"));
                    rows.add(new JSONObject().put("aid", c.optLong("aid")).put("arctitle", a != null ? a.optString("title") : "")
                            .put("msg", c.optString("msg")).put("arcurl", a != null ? arcurl(a) : "").put("dtime", c.optLong("dtime")));
                }
                return page(rows, p);
            }
            case "update.php":
                if (num(p, "version", 0) <= 0) throw new Fail("版本号无效");
                return new JSONObject(update.toString()).put("status", update.optInt("version") > num(p, "version", 0) ? 1 : 0);
            default:
                return null;
        }
    }

    // ---- helpers (called with the lock held) ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A param, "" when absent; the literal "null" (a null sent by the app) also counts as "". */
    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.equals("null") ? "" : v;
    }

    private static int num(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(str(p, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The given page (param page, from 1) of count rows (param count, default 20). */
    private static JSONArray page(List<JSONObject> rows, Map<String, String> p) {
        int count = Math.max(1, num(p, "count", 20));
        long from = (long) (Math.max(1, num(p, "page", 1)) - 1) * count;
        JSONArray data = new JSONArray();
        for (long i = from; i < rows.size() && i < from + count; i++) data.put(rows.get((int) i));
        return data;
    }

    private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
        JSONObject to = new JSONObject();
        for (String key : keys) to.put(key, from.opt(key) != null ? from.opt(key) : "");
        return to;
    }

    private static String sex(String s) {
        return "女".equals(s) ? "女" : "男";
    }

    private static String escape(String html) {
        return html.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String arcurl(JSONObject a) {
        return HOST + "/a/" + a.optLong("id") + ".html";
    }

    private JSONObject article(Map<String, String> p) {
        JSONObject a = null;
        try {
            a = articleById(Long.parseLong(str(p, "aid").trim()));
        } catch (NumberFormatException e) {
            // no such article
        }
        if (a == null) throw new Fail("文章不存在");
        return a;
    }

    private JSONObject articleById(long id) {
        for (JSONObject a : articles) if (a.optLong("id") == id) return a;
        return null;
    }

    private JSONObject user(int mid) {
        for (JSONObject u : users) if (u.optInt("mid") == mid) return u;
        return null;
    }

    private JSONObject userByName(String username) {
        for (JSONObject u : users) if (u.optString("username").equals(username)) return u;
        return null;
    }

    private JSONObject favorite(int mid, long aid) {
        for (JSONObject f : favorites) if (f.optInt("mid") == mid && f.optLong("aid") == aid) return f;
        return null;
    }

    /** Comments, newest first, of article aid (or any if -1) by member mid (or any if -1). */
    private List<JSONObject> commentsOf(long aid, int mid) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : comments) {
            if ((aid == -1 || c.optLong("aid") == aid) && (mid == -1 || c.optInt("mid") == mid)) found.add(c);
        }
        return found;
    }
}
