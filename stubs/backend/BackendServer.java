package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend (the encoded service, download and media hosts), a small HTTP
 * server on a loopback port. The app reaches it when the system property app.backend holds its
 * url (util5.AppUtils then builds every host as a first path segment on it: /service-azan/v3.0/times,
 * /download/..., /multimedia/...). One Endpoint serves each segment; endpoints share the in-memory
 * store. Started by the tests (start(0)) and by main (README).
 */
public final class BackendServer {

    /** One request: method, the path after the segment (and after "v<version>/" on API hosts), query, body. */
    public static final class Request {
        public String method, path, body;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> headers = new HashMap<>();
    }

    /** status, JSON (or plain) body and its content type. */
    public static final class Reply {
        public final int status;
        public final byte[] body;
        public final String type;

        public Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        public static Reply json(String json) {
            return new Reply(200, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        }

        /** The error body the app's PrayerService.parseErrorMessage reads. */
        public static Reply error(int status, String title) {
            return new Reply(status, ("{\"title\":\"" + title.replace("\"", "'") + "\"}").getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=UTF-8");
        }
    }

    public interface Endpoint {
        Reply serve(Request request, BackendServer server) throws Exception;
    }

    /** Shared in-memory data of all endpoints (what is posted, by collection name). */
    public final Map<String, Object> store = new ConcurrentHashMap<>();
    public final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final HttpServer http;

    private BackendServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        add("service-azan", new AzanEndpoint());
        add("service-content", new ContentEndpoint());
        add("ai", new AiEndpoint());
        add("service-social", new SocialEndpoint());
        add("service-user", new UserEndpoint());
        add("service-multimedia", new MultimediaEndpoint());
        add("service-weather", new WeatherEndpoint());
        add("service-khatm", new KhatmEndpoint());
        add("download", new DownloadEndpoint());
        add("multimedia", new MediaEndpoint());
        add("service-masjid", new MasjidEndpoint());
        add("stream", new RadioEndpoint());
        add("tv", new TvEndpoint());
    }

    /** Starts on the port (0 = any free one) with the default endpoints. */
    public static BackendServer start(int port) throws Exception {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    /** Serves the first path segment (e.g. "service-azan", "download") with the endpoint. */
    public void add(String segment, Endpoint endpoint) {
        endpoints.put(segment, endpoint);
    }

    /** The value for app.backend. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            int slash = path.indexOf('/');
            String segment = slash < 0 ? path : path.substring(0, slash);
            // a host name (with its port) as the segment is served by the endpoint of its first label
            Endpoint endpoint = endpoints.getOrDefault(segment, endpoints.get(segment.replaceFirst("[.:].*", "")));
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = slash < 0 ? "" : URLDecoder.decode(path.substring(slash + 1), "UTF-8");
            if (request.path.matches("v[0-9.]+/.*"))
                request.path = request.path.substring(request.path.indexOf('/') + 1);
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null)
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0)
                        request.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            request.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            reply = endpoint == null ? Reply.error(404, "No such service") : endpoint.serve(request, this);
            if (reply == null)
                reply = Reply.error(404, "Not found");
        } catch (Throwable e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.status == 204 ? -1 : reply.body.length);
            if (reply.status != 204)
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** java backend.BackendServer [port]: serves until stopped; prints the app.backend value. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend stand-in on " + server.url() + " (run the app with -Dapp.backend=" + server.url() + ")");
    }
}
