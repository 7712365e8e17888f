// Stand-in for the WeChat official-account API (access token, template message send), for local runs and tests.
// Usage: java stubs/WeChatStub.java HOST PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeChatStub {

    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(args[0], Integer.parseInt(args[1])), 0);
        server.createContext("/cgi-bin/token", exchange -> {
            Map<String, String> query = query(exchange);
            // This stub issues a token for any non-empty appid and secret and ignores grant_type,
            // while WeChat checks both.
            if (isBlank(query.get("appid")) || isBlank(query.get("secret"))) {
                reply(exchange, "{\"errcode\":40013,\"errmsg\":\"invalid appid\"}");
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            reply(exchange, "{\"access_token\":\"" + token + "\",\"expires_in\":7200}");
        });
        server.createContext("/cgi-bin/message/template/send", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only the token is checked here. WeChat also validates touser and template_id and
            // expires tokens after 7200 seconds, which these never do.
            if (!tokens.contains(query(exchange).get("access_token"))) {
                reply(exchange, "{\"errcode\":40001,\"errmsg\":\"invalid credential\"}");
                return;
            }
            System.out.println("template message: " + body);
            System.out.flush();
            reply(exchange, "{\"errcode\":0,\"errmsg\":\"ok\",\"msgid\":" + System.nanoTime() + "}");
        });
        server.start();
        System.out.println("WeChat stand-in listening on " + args[0] + ":" + args[1]);
    }

    private static boolean isBlank(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
