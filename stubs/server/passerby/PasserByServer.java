/*
 * Stand-in for the PasserBy API server, which can't be had here: a small working replacement on the JDK's
 * com.sun.net.httpserver, listening on 127.0.0.1. The app's URLs stay as they are; the JVM's http.proxyHost and
 * http.proxyPort send their requests here. Stores come from a data file read at start (one a line:
 * sId|title|type|url|startTime in seconds|head image file beside the data file); red packets live in memory.
 * Run alone: java stubs/server/passerby/PasserByServer.java <port> <stores file>
 */
package passerby;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PasserByServer {
    private final Map<String, String[]> stores = new LinkedHashMap<>();
    /* uId -> sId -> used */
    private final Map<String, Map<String, Boolean>> packets = new HashMap<>();
    private final Path dir;
    private final HttpServer server;

    public PasserByServer(int port, Path storesFile) throws IOException {
        dir = storesFile.toAbsolutePath().getParent();
        for (String line : Files.readAllLines(storesFile, UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] store = line.split("\\|");
                stores.put(store[0], store);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/PasserBy/app/", this::app);
        server.createContext("/PasserBy/upload/", this::upload);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        PasserByServer server = new PasserByServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("PasserBy stand-in on 127.0.0.1:" + server.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /* the JSON answer to one of the app's actions, null for an unknown one */
    public synchronized String answer(String action, String sId, String uId, String base) {
        String[] store = stores.get(sId);
        Map<String, Boolean> mine = packets.computeIfAbsent(uId, k -> new LinkedHashMap<>());
        switch (action) {
            case "getStoreDetailAndRedRecord.do":
                if (store == null) return result("1", "没有这家店铺");
                StringBuilder record = new StringBuilder();
                for (Map.Entry<String, Boolean> packet : mine.entrySet()) {
                    if (!packet.getValue()) {
                        record.append(record.length() == 0 ? "" : ",")
                                .append("{\"store\":").append(json(stores.get(packet.getKey()), base)).append('}');
                    }
                }
                return "{\"responseState\":\"0\",\"data\":{\"store\":" + json(store, base) + ",\"record\":[" + record + "]}}";
            case "getRedPack.do":
                if (store == null) return result("1", "没有这家店铺");
                if (System.currentTimeMillis() / 1000 < Long.parseLong(store[4])) return result("1", "红包还未开抢");
                if (mine.containsKey(sId)) return result("1", "您已在本店领过红包");
                mine.put(sId, false);
                return result("0", "领取成功");
            case "updateUserRedRecord.do":
                Boolean used = mine.get(sId);
                if (used == null) return result("1", "您还没有在本店领取红包");
                if (used) return result("1", "红包已使用");
                mine.put(sId, true);
                return result("0", "使用成功");
            default:
                return null;
        }
    }

    private void app(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        String json = answer(path.substring(path.lastIndexOf('/') + 1), form.get("sId"), form.get("uId"),
                "http://" + exchange.getRequestHeaders().getFirst("Host"));
        send(exchange, json == null ? 404 : 200, "application/json;charset=utf-8", json == null ? new byte[0] : json.getBytes(UTF_8));
    }

    private void upload(HttpExchange exchange) throws IOException {
        Path file = dir.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
        boolean found = Files.isRegularFile(file);
        send(exchange, found ? 200 : 404, "image/png", found ? Files.readAllBytes(file) : new byte[0]);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String result(String responseState, String msg) {
        return "{\"responseState\":\"" + responseState + "\",\"msg\":" + text(msg) + "}";
    }

    private static String json(String[] store, String base) {
        return "{\"sId\":" + text(store[0]) + ",\"title\":" + text(store[1]) + ",\"type\":" + text(store[2])
                + ",\"url\":" + text(store[3]) + ",\"startTime\":" + store[4]
                + ",\"headImg\":" + text(base + "/PasserBy/upload/" + store[5]) + "}";
    }

    private static String text(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
