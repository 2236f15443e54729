// Stand-in for the company's API server (the app's R.string.api_base_url, http://127.0.0.1:8089/): answers every
// path of api/Constant + AffiliateService on loopback from an in-memory Store, operator data from stubs/server/seed.json.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class StandInServer {
    public static final int DEFAULT_PORT = 8089;

    /** A route: returns the payload of a success envelope, a Raw answer, or throws Api.Fail. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-envelope answer (uploaded files, agreement pages). */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Requests being answered, and when the last answer went out (the device runner waits for the app to settle). */
    private static final java.util.concurrent.atomic.AtomicInteger IN_FLIGHT = new java.util.concurrent.atomic.AtomicInteger();
    private static volatile long lastAnswer;

    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    final Store store;
    final int port;

    private StandInServer(int port, Store store) throws IOException {
        this.port = port;
        this.store = store;
        store.baseUrl = "http://127.0.0.1:" + port + "/";
        AccountHandlers.register(this);
        IndexHandlers.register(this);
        DemandHandlers.register(this);
        ArticleHandlers.register(this);
        UserHandlers.register(this);
        MineHandlers.register(this);
        MessageHandlers.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // One thread: every request sees the store as the previous one left it.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "standin-server-" + port);
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    void route(String path, Handler h) {
        routes.put(strip(path), h);
    }

    private static String strip(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    /** Starts a server on 127.0.0.1:port with a fresh store seeded from seed.json. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port, new Store(Seed.load("http://127.0.0.1:" + port + "/")));
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Whether something accepts connections on 127.0.0.1:port. */
    public static boolean isListening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stand-in server listening on http://127.0.0.1:" + port + "/");
    }

    /** Milliseconds since the server last answered, or 0 while it is answering. */
    public static long quietMillis() {
        return IN_FLIGHT.get() > 0 ? 0 : System.currentTimeMillis() - lastAnswer;
    }

    private void serve(HttpExchange ex) throws IOException {
        IN_FLIGHT.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastAnswer = System.currentTimeMillis();
            IN_FLIGHT.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = readAll(ex.getRequestBody());
            java.net.URI uri = ex.getRequestURI();
            // "//api/x" arrives as authority "api" + path "/x": put the pieces back together
            String raw = uri.getScheme() == null && uri.getRawAuthority() != null ? uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
            String path = strip(raw == null ? "" : raw);
            Req r = new Req(store, ex.getRequestMethod(), path, uri.getRawQuery(), ex.getRequestHeaders(), body);
            Handler h = routes.get(path);
            Object result = null;
            if (h == null && "PUT".equals(ex.getRequestMethod())) {
                // OSS PutObject to the endpoint util/oss/auth gave: kept under its path (bucket/key) when the STS token is one it issued
                boolean known;
                synchronized (store) {
                    known = store.userByToken(ex.getRequestHeaders().getFirst("x-oss-security-token")) != null;
                    if (known) {
                        store.files.put(path, new Raw(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), body));
                    }
                }
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", path);
                send(ex, known ? 200 : 403, "application/xml", new byte[0]);
                return;
            }
            if (h == null) {
                result = store.staticFile(path);
                if (result == null) {
                    status = 404;
                    out = ("{\"code\":404,\"message\":\"no such path: " + path + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
                    send(ex, status, type, out);
                    return;
                }
            } else {
                try {
                    synchronized (store) {
                        result = h.handle(r);
                    }
                } catch (Api.Fail f) {
                    send(ex, 200, type, Api.envelope(f.code, f.getMessage(), null).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (result instanceof Raw) {
                type = ((Raw) result).contentType;
                out = ((Raw) result).bytes;
            } else {
                out = Api.envelope(Api.SUCCESS, "操作成功", result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Api.envelope(500, "服务器错误: " + e, null).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, status, type, out);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    /** seed.json: the system property standin.seed, else stubs/server/seed.json under the working directory or above. */
    static Path seedPath() {
        String p = System.getProperty("standin.seed");
        if (p != null) {
            return Paths.get(p);
        }
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path c = d.resolve("stubs/server/seed.json");
            if (Files.exists(c)) {
                return c;
            }
        }
        return dir.resolve("stubs/server/seed.json");
    }
}
