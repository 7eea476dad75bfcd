package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had: a small working replacement on the JDK's HTTP
 * server, on loopback at the port of the app's server setting. Each path that the app calls has a
 * handler here; the seed data is data.json beside this file, and what the app changes is kept in
 * memory. Every reply carries a StatusInfo node.
 */
public final class Server {
    /** Answers one request from its query parameters. */
    interface Handler {
        Object handle(Map<String, String> query) throws Exception;
    }

    private static Server running;

    final JSONObject data;
    private final Map<String, Handler> handlers = new HashMap<>();

    private Server(JSONObject data) {
        this.data = data;
    }

    /** Starts the server once per JVM, on the port of the given server address. */
    public static synchronized Server start(String serverUrl) throws IOException, JSONException {
        if (running == null) {
            Server server = new Server(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/replacement/data.json")),
                    StandardCharsets.UTF_8)));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(serverUrl).getPort()), 0);
            http.createContext("/", server::serve);
            http.start();
            running = server;
        }
        return running;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = handlers.get(path.replaceFirst("\\.json$", ""));
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Object reply = handler == null ? status(false, "没有这个请求：" + path) : handler.handle(query(exchange.getRequestURI()));
            if (reply instanceof byte[]) {
                body = (byte[]) reply;
                type = "image/png";
            } else {
                JSONObject json = (JSONObject) reply;
                if (!json.has("StatusInfo")) {
                    json.put("StatusInfo", status(true, "").getJSONObject("StatusInfo"));
                }
                body = json.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            body = status(false, String.valueOf(e.getMessage())).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        String raw = uri.getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** A reply with only a StatusInfo node. */
    static JSONObject status(boolean success, String message) {
        try {
            return new JSONObject().put("StatusInfo", new JSONObject().put("Success", success).put("Message", message)
                    .put("Actions", new JSONArray()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
