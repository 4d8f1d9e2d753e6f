/*
 * Stand-in for the app's backend server, which can't be had here. It runs in-process on the
 * JDK's HTTPS server at 127.0.0.1, with its test certificate (standin.p12, for the app's three
 * literal hosts), and is reached through the JVM's proxy setting (https.proxyHost=127.0.0.1,
 * https.proxyPort=PORT), so the app's literal URLs stay as written. The proxy end tunnels a
 * CONNECT to the HTTPS server and refuses a plain http request, as the server speaks https alone.
 * It routes by the path after /doghouse/api/, keeps its state in memory (seeded from seed.json)
 * and serves uploads and seeded pictures back under /doghouse/ and /house/.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    public static final int PORT = Integer.getInteger("server.port", 18091);

    /** One endpoint: answers a request with a reply object that is sent as JSON. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A request as the app sends it: form or multipart fields, uploaded files. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> files = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int num(String key) {
            String v = str(key).trim();
            try {
                return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public double dbl(String key) {
            String v = str(key).trim();
            try {
                return v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static StandInServer instance;

    private final HttpsServer https;
    private final ServerSocket proxy;
    private final Runnable stop = () -> stopServer();
    private final Map<String, Route> routes = new HashMap<>();
    private final File uploads;
    /** What the SMS gateway would have sent: {phone, text}. */
    public final List<String[]> smsOutbox = new ArrayList<>();
    /** The store: the seed data, changed by what the app posts. */
    public JSONObject db;
    private int nextId = 1000;

    /**
     * Starts the server (or gives the running one), with a fresh store. Each Robolectric sandbox
     * loads this class anew, so the server another sandbox started is stopped first.
     */
    public static synchronized StandInServer start() throws IOException {
        Object running = System.getProperties().get("standin.stop");
        if (instance == null || running != instance.stop) {
            if (running instanceof Runnable) {
                ((Runnable) running).run();
            }
            instance = new StandInServer();
            System.getProperties().put("standin.stop", instance.stop);
        }
        instance.reset();
        return instance;
    }

    private StandInServer() throws IOException {
        uploads = Files.createTempDirectory("standin-uploads").toFile();
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        proxy = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::accept);
        HomeRoutes.register(this);
        AccountRoutes.register(this);
        HouseRoutes.register(this);
        HotelRoutes.register(this);
        ShopRoutes.register(this);
        VideoRoutes.register(this);
        WelfareRoutes.register(this);
        route("homeCenter/uploadPic", req -> {
            JSONObject data = new JSONObject();
            data.put("img", String.join(",", req.files.values()));
            return req.files.isEmpty() ? fail("请选择图片") : ok(data);
        });
        route("homeCenter/uploadVideo", req -> {
            JSONObject data = new JSONObject();
            data.put("video", String.join(",", req.files.values()));
            return req.files.isEmpty() ? fail("请选择视频") : ok(data);
        });
    }

    /** Reloads the seed data and empties the outbox. */
    public synchronized void reset() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            db = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        smsOutbox.clear();
    }

    private void stopServer() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
        https.stop(0);
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The proxy's end of a request: a CONNECT is tunnelled to the HTTPS server, a plain request refused. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                c.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (Socket server = new Socket("127.0.0.1", https.getAddress().getPort())) {
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                daemon(() -> pipe(in, server));
                pipe(server.getInputStream(), c);
            }
        } catch (IOException ignored) {
            // the app or the server closed the connection
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = from.read(buf)) > 0; ) {
                to.getOutputStream().write(buf, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other end closed the tunnel
        }
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    public synchronized int newId() {
        return nextId++;
    }

    /** The list of a store table, made on first use. */
    public JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    /** The first row of a table whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** A user of the store, or null; users are made at their first log-in. */
    public JSONObject user(int userId) {
        return find("users", "userId", userId);
    }

    /** Makes a user with an empty wallet and no pay password. */
    public JSONObject newUser(String phone) {
        JSONObject u = new JSONObject(true);
        u.put("userId", newId());
        u.put("phone", phone);
        u.put("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.put("balance", 0.0);
        u.put("payPsw", "");
        table("users").add(u);
        return u;
    }

    /**
     * The server's own rule for paying from the wallet: the pay password must be set and match,
     * and the balance must cover the amount. Records the movement. Returns null when paid, else why not.
     */
    public String payFromWallet(int userId, String password, double amount, String what) {
        JSONObject u = user(userId);
        if (u == null) {
            return "请先登录";
        }
        if (u.getString("payPsw").isEmpty()) {
            return "请先设置支付密码";
        }
        if (!u.getString("payPsw").equals(password)) {
            return "支付密码错误";
        }
        double balance = u.getDoubleValue("balance");
        if (balance < amount) {
            return "余额不足";
        }
        u.put("balance", Math.round((balance - amount) * 100) / 100.0);
        addMovement(userId, -amount, what);
        return null;
    }

    /** A movement of a user's wallet (money in is positive, out negative). */
    public void addMovement(int userId, double money, String what) {
        JSONObject m = new JSONObject(true);
        m.put("id", newId());
        m.put("userId", userId);
        m.put("money", money);
        m.put("remark", what);
        m.put("time", System.currentTimeMillis());
        table("movements").add(m);
    }

    public static JSONObject ok(Object data) {
        JSONObject r = new JSONObject(true);
        r.put("resultCode", 0);
        r.put("msg", "成功");
        r.put("data", data);
        return r;
    }

    public static JSONObject fail(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("resultCode", 1);
        r.put("msg", msg);
        return r;
    }

    /** The path under which a GET serves an uploaded file back. */
    private String keep(String name, byte[] body) throws IOException {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String path = "/upload/" + newId() + ext;
        Files.write(new File(uploads, path.substring("/upload/".length())).toPath(), body);
        return path;
    }

    private synchronized Object dispatch(String route, Req req) throws Exception {
        Route r = routes.get(route);
        return r == null ? null : r.handle(req);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            int api = path.indexOf("/doghouse/api/");
            if (api >= 0) {
                String route = path.substring(api + "/doghouse/api/".length()).replaceAll("/+", "/");
                if (route.startsWith("/")) {
                    route = route.substring(1);
                }
                Req req = new Req(route);
                parseQuery(ex.getRequestURI().getRawQuery(), req.params);
                parseBody(ex, req);
                Object reply = dispatch(route, req);
                if (reply == null) {
                    send(ex, 404, "text/plain", ("no route " + route).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json;charset=utf-8",
                            JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/doghouse/") || path.startsWith("/house/")) {
                serveFile(ex, path.substring(path.indexOf('/', 1)));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Uploads come back as they were sent; a seeded picture is drawn as a plain coloured square. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/upload/")) {
            File f = new File(uploads, path.substring("/upload/".length()));
            if (f.isFile()) {
                send(ex, 200, Files.probeContentType(f.toPath()), Files.readAllBytes(f.toPath()));
                return;
            }
        }
        if (path.matches("(?i).*\\.(png|jpe?g|gif)$")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
            return;
        }
        send(ex, 404, "text/plain", new byte[0]);
    }

    private void parseBody(HttpExchange ex, Req req) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, boundary, req);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private void parseMultipart(byte[] body, String boundary, Req req) throws IOException {
        byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, b, 0);
        while (pos >= 0) {
            int start = pos + b.length + 2;
            int next = indexOf(body, b, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                String kept = keep(filename, content);
                req.files.merge(name, kept, (a, c) -> a + "," + c);
            } else {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 2;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
