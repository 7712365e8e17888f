// Stand-in for Tencent COS object storage: PUT stores an object and answers its MD5 as ETag, GET serves it back.
// Usage: java stubs/CosStub.java HOST PORT
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CosStub {

    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private static final Map<String, String> types = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(args[0], Integer.parseInt(args[1])), 0);
        server.createContext("/", exchange -> {
            String key = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            switch (exchange.getRequestMethod()) {
                // This stub accepts any PUT without checking a request signature, unlike COS,
                // which rejects unsigned requests, and it keeps objects only in memory.
                case "PUT":
                    objects.put(key, body);
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    types.put(key, type == null ? "application/octet-stream" : type);
                    exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                    exchange.sendResponseHeaders(200, -1);
                    System.out.println("stored " + key + " (" + body.length + " bytes)");
                    break;
                case "GET":
                    byte[] object = objects.get(key);
                    if (object == null) {
                        exchange.sendResponseHeaders(404, -1);
                        break;
                    }
                    exchange.getResponseHeaders().set("Content-Type", types.get(key));
                    exchange.getResponseHeaders().set("ETag", "\"" + md5(object) + "\"");
                    exchange.sendResponseHeaders(200, object.length);
                    exchange.getResponseBody().write(object);
                    break;
                // HEAD, DELETE and other methods get 405 here, while COS supports them.
                default:
                    exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("COS stand-in listening on " + args[0] + ":" + args[1]);
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
