package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's backend servers (NetConstant.HOME_HOST and HOME_STAY_HOME_HOST), which
 * can't be reached from here. A JDK HttpsServer on 127.0.0.1 with the certificate of backend.p12
 * (beside this file; its key store is also the trust store the app is given). The app reaches it
 * through the JVM proxy setting (https.proxyHost=127.0.0.1, https.proxyPort=tunnelPort()): the
 * tunnel answers the proxy's CONNECT and passes the TLS bytes on. Plain http URLs (the customer
 * service token) come through http.proxyHost=127.0.0.1, http.proxyPort=port(), with absolute URIs.
 * Requests are routed by path: the part after /xjxyAPI, or the whole path (/sharePlatform/...,
 * /api/home/rcGetToken). Answers are CommonResult JSON (the hostel calls: a bare object) computed
 * from the request and the in-memory State. A request carrying a signature param is checked with the app's own EncodeUtil.
 */
public class BackendServer {

    /** One route: takes the request, gives the answer. */
    public interface Handler {
        Result handle(Request req) throws Exception;
    }

    private static class Route {
        final Handler handler;
        final Set<String> unsigned;

        Route(Handler handler, String[] unsigned) {
            this.handler = handler;
            this.unsigned = new HashSet<String>(Arrays.asList(unsigned));
        }
    }

    private static final String API_PREFIX = "/xjxyAPI";
    private static final String HOSTEL_PREFIX = "/sharePlatform/";
    private static final String UPLOAD_PREFIX = "/upload/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final State state;
    private HttpServer server;
    private HttpsServer httpsServer;
    private ServerSocket tunnel;
    private ExecutorService executor;

    private BackendServer(State state) {
        this.state = state;
        // 路由组: 每组一行
        HomeRoutes.register(this);
        UserRoutes.register(this);
        TravelNoteRoutes.register(this);
        RefundCollectRoutes.register(this);
        BookingRoutes.register(this);
        CatalogueRoutes.register(this);
        StayNewsRoutes.register(this);
        AddressRoutes.register(this);
        OrderRoutes.register(this);
        ShopRoutes.register(this);
        FarmTicketRoutes.register(this);
    }

    /** Starts a server with the seed's state on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer(State.fromSeed());
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            backend.httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            backend.httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            backend.tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        backend.executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.serve(exchange);
            }
        };
        for (HttpServer s : new HttpServer[] {backend.server, backend.httpsServer}) {
            s.setExecutor(backend.executor);
            s.createContext("/", handler);
            s.start();
        }
        daemon("backend-tunnel", new Runnable() {
            @Override
            public void run() {
                backend.acceptTunnels();
            }
        });
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port that https.proxyPort points at. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        httpsServer.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "backend".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = BackendServer.class.getResourceAsStream("backend.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        // sets up the JDK's TLS tables now, before a test host adds a security provider (Robolectric's
        // Conscrypt) that they can't be built with
        context.createSSLEngine();
        return context;
    }

    private static Thread daemon(String name, Runnable task) {
        Thread t = new Thread(task, name);
        t.setDaemon(true);
        t.start();
        return t;
    }

    // ******************************** CONNECT 隧道 ******************************** //

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            final Socket client;
            try {
                client = tunnel.accept();
            } catch (IOException e) {
                return;
            }
            daemon("backend-tunnel", new Runnable() {
                @Override
                public void run() {
                    tunnel(client);
                }
            });
        }
    }

    /** Answers a proxy CONNECT with 200, then passes the bytes both ways to the HTTPS server. */
    private void tunnel(Socket client) {
        try (Socket c = client;
             Socket s = new Socket(InetAddress.getLoopbackAddress(), httpsServer.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            int b;
            while (!head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0) {
                head.append((char) b);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            final InputStream fromServer = s.getInputStream();
            daemon("backend-tunnel", new Runnable() {
                @Override
                public void run() {
                    pipe(fromServer, out);
                    // the server closed its side: so does the tunnel
                    close(c);
                }
            });
            pipe(in, s.getOutputStream());
        } catch (IOException ignored) {
            // the client or the server closed the connection
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static void pipe(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side closed the connection
        }
    }

    public State state() {
        return state;
    }

    /**
     * Adds a route. path is the part after /xjxyAPI (e.g. "/user/userLogin") or a whole path
     * ("/sharePlatform/...", or "/api/home/rcGetToken" on the customer-service host). unsigned names the params the app adds after computing the
     * signature; they are left out of the signature check ("visitorName_*" names every param
     * starting with "visitorName_").
     */
    public void route(String path, Handler handler, String... unsigned) {
        routes.put(path, new Route(handler, unsigned));
    }

    /** Runs the server alone: java backend.BackendServer [port]. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = start(port);
        System.out.println("[backend] listening on 127.0.0.1:" + backend.port()
                + " (http proxy), 127.0.0.1:" + backend.tunnelPort() + " (https proxy)");
    }

    // ******************************** 请求处理 ******************************** //

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // 一个路由也可以是别的主机上的完整路径（客服 token: /api/home/rcGetToken）
            String key = routes.containsKey(path) ? path : routeKey(path);
            if (key != null && key.startsWith(UPLOAD_PREFIX)) {
                serveUpload(exchange, key.substring(UPLOAD_PREFIX.length()));
                return;
            }
            Route route = key == null ? null : routes.get(key);
            if (route == null) {
                System.err.println("[backend] no route for " + exchange.getRequestMethod() + " " + path);
                send(exchange, 404, Result.fail("接口不存在: " + path));
                return;
            }
            Map<String, String> params = new LinkedHashMap<String, String>();
            List<Request.Upload> files = new ArrayList<Request.Upload>();
            parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
            parseBody(exchange, params, files);

            Result result;
            synchronized (state) {
                if (!signatureOk(params, route.unsigned)) {
                    result = Result.fail("签名错误");
                } else {
                    result = route.handler.handle(new Request(key, params, files, state));
                }
            }
            send(exchange, 200, result);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, Result.fail("服务器错误: " + e));
        } finally {
            exchange.close();
        }
    }

    /** The route key of a request path, or null when the path is not one of the backend's. */
    private static String routeKey(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith(API_PREFIX + "/")) {
            return path.substring(API_PREFIX.length());
        }
        if (path.startsWith(HOSTEL_PREFIX)) {
            return path;
        }
        return null;
    }

    /** Same steps as the app: the params with APPKEY under "signature", through sortAssembly. */
    private static boolean signatureOk(Map<String, String> params, Set<String> unsigned) {
        String signature = params.get("signature");
        if (signature == null) {
            return true;
        }
        Map<String, String> signed = new HashMap<String, String>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!isUnsigned(e.getKey(), unsigned)) {
                signed.put(e.getKey(), e.getValue());
            }
        }
        signed.put("signature", GlobalParams.APPKEY);
        return signature.equals(EncodeUtil.sortAssembly(signed));
    }

    /** An unsigned name ending in "*" stands for every param starting with the rest. */
    private static boolean isUnsigned(String param, Set<String> unsigned) {
        for (String name : unsigned) {
            if (name.endsWith("*") ? param.startsWith(name.substring(0, name.length() - 1)) : param.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void serveUpload(HttpExchange exchange, String name) throws IOException {
        Request.Upload upload;
        synchronized (state) {
            upload = state.upload(name);
        }
        if (upload == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type",
                upload.contentType == null ? "application/octet-stream" : upload.contentType);
        exchange.sendResponseHeaders(200, upload.bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(upload.bytes);
        out.close();
    }

    private void send(HttpExchange exchange, int status, Result result) throws IOException {
        byte[] bytes = gson.toJson(result.bare != null ? result.bare : result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ******************************** 参数解析 ******************************** //

    private static void parseBody(HttpExchange exchange, Map<String, String> params,
                                  List<Request.Upload> files) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, boundary(type, body), params, files);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseUrlEncoded(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The boundary from the content type, or else from the body's first line. */
    private static String boundary(String contentType, byte[] body) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        String head = new String(body, 0, Math.min(body.length, 200), StandardCharsets.ISO_8859_1);
        int end = head.indexOf("\r\n");
        return head.startsWith("--") && end > 2 ? head.substring(2, end) : null;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       List<Request.Upload> files) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter ends the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipCrlf(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            addPart(body, start, end, params, files);
            pos = next;
        }
    }

    private static void addPart(byte[] body, int start, int end, Map<String, String> params,
                                List<Request.Upload> files) {
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headersEnd < 0 || headersEnd > end) {
            return;
        }
        String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        String contentType = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = headerParam(line, "name");
                fileName = headerParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                contentType = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        int dataStart = headersEnd + 4;
        byte[] data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, end));
        if (fileName != null) {
            files.add(new Request.Upload(name, fileName, contentType, data));
        } else {
            params.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    /** A param of a header line, e.g. name="x" in Content-Disposition. */
    private static String headerParam(String line, String param) {
        for (String part : line.split(";")) {
            String p = part.trim();
            if (p.startsWith(param + "=")) {
                String v = p.substring(param.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        return i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n' ? i + 2 : i;
    }

    private static int indexOf(byte[] b, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (b[i + j] != target[j]) {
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
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
