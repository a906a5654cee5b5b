/*
 * Serves one path on the loopback address and uses the last redBagId in the raw query. The
 * thread-safe opened set lets the first open of an id succeed and refuses every later one.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's quiz server (the real one can't be had), on this machine only.
 * GET /redbag/open?redBagId=ID opens each red bag once: {"code":0,"msg":..,"data":{"redBagId":..,"reward":..}};
 * an empty id or one already opened gets an error code and message.
 * Start: java -cp target/classes server.RedBagServer [port], port 8086 by default.
 */
public class RedBagServer {
    public static final int CODE_EMPTY_ID = 1001;
    public static final int CODE_OPENED = 1002;

    private final HttpServer http;
    private final Set<String> opened = ConcurrentHashMap.newKeySet();

    public RedBagServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/redbag/open", this::open);
    }

    /**
     * Starts serving and returns the port (a free one when constructed with 0).
     */
    public int start() {
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The reward in coins, 10 to 100, worked out from the id.
     */
    static int reward(String redBagId) {
        // floorMod keeps negative hashes within 0 to 90.
        return 10 + Math.floorMod(redBagId.hashCode(), 91);
    }

    private void open(HttpExchange exchange) throws IOException {
        String id = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("redBagId=")) {
                id = URLDecoder.decode(pair.substring("redBagId=".length()), StandardCharsets.UTF_8);
            }
        }
        String body;
        if (id.isEmpty()) {
            body = "{\"code\":" + CODE_EMPTY_ID + ",\"msg\":\"红包id不能为空\"}";
        } else if (!opened.add(id)) {
            body = "{\"code\":" + CODE_OPENED + ",\"msg\":\"红包已经领取过了\"}";
        } else {
            String quoted = "\"" + id.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            body = "{\"code\":0,\"msg\":\"领取成功\",\"data\":{\"redBagId\":" + quoted + ",\"reward\":" + reward(id) + "}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new RedBagServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086).start();
        System.out.println("RedBagServer listening on 127.0.0.1:" + port);
    }
}
