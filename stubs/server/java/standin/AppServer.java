/*
 * Stand-in for the app server, which cannot be had here. It answers every AppCallPost call from
 * the seed data in seed.json beside this class, pages and filters as the request asks, keeps the
 * posted knocks per user and date, and serves the placeholder images and audio under /files/.
 * Run alone: AppServer [port] (8080 unless given); tests start it in-process on a free port.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class AppServer {
    private final HttpServer server;
    private final JsonObject seed;
    /**
     * Knocks per "user|date".
     */
    private final Map<String, Integer> knocks = new ConcurrentHashMap<>();

    public AppServer(int port) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/appcall", this::appCall);
        server.createContext("/files/", this::file);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App server stand-in at " + server.callUrl());
    }

    /**
     * The address that DataHandle.serverUrl takes.
     */
    public String callUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/appcall";
    }

    public void stop() {
        server.stop(0);
    }

    private void appCall(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            JsonObject call = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement user = call.get("user");
            answer.add("result", answer(call.get("method").getAsString(), call.getAsJsonObject("params"),
                    user == null || user.isJsonNull() ? null : user.getAsString()));
        } catch (RuntimeException e) {
            answer.addProperty("error", String.valueOf(e.getMessage()));
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        send(exchange, "application/json; charset=utf-8", answer.toString().replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String method, JsonObject params, String user) {
        switch (method) {
            case "getTextBanner":
                return seed.get("textBanners");
            case "ListMessageVip":
                return page(seed.getAsJsonArray("messages"), params);
            case "GetNotReadMessageNums": {
                int unread = 0;
                for (JsonElement message : seed.getAsJsonArray("messages")) {
                    unread += message.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
                }
                return new Gson().toJsonTree(unread);
            }
            case "ListByType":
                return ofType(seed.getAsJsonArray("banners"), params.get("type").getAsInt());
            case "SoundListAllByType":
                return page(ofType(seed.getAsJsonArray("sounds"), params.get("type").getAsInt()), params);
            case "ListProps":
                signedIn(user);
                return page(seed.getAsJsonArray("props"), params);
            case "PostChantBuddhaForNianzhu": {
                String key = signedIn(user) + "|" + LocalDate.now();
                int total = knocks.merge(key, params.get("propsId").getAsInt(), Integer::sum);
                JsonObject result = new JsonObject();
                result.addProperty("curDayTimes", total);
                return result;
            }
            case "GetChantBuddhaDataByDate": {
                String date = params.get("date").getAsString();
                JsonObject result = new JsonObject();
                result.addProperty("date", date);
                result.addProperty("curDayTimes", knocks.getOrDefault(signedIn(user) + "|" + date, 0));
                return result;
            }
            default:
                throw new IllegalArgumentException("unknown method " + method);
        }
    }

    private static String signedIn(String user) {
        if (user == null) {
            throw new IllegalStateException("not signed in");
        }
        return user;
    }

    private static JsonArray ofType(JsonArray items, int type) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("type").getAsInt() == type) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Page pageIndex (from 1) of pageSize items.
     */
    private static JsonArray page(JsonArray items, JsonObject params) {
        int size = params.get("pageSize").getAsInt();
        int from = (params.get("pageIndex").getAsInt() - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, items.size()); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        try (InputStream in = name.contains("/") ? null : AppServer.class.getResourceAsStream("files/" + name)) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            send(exchange, name.endsWith(".png") ? "image/png" : "audio/wav", in.readAllBytes());
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
