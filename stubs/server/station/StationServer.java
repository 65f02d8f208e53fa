/*
 * Stand-in for the police station's backend, which can't be had here: a small HTTP server on
 * loopback that answers the endpoints the app calls (network/ApiService) from a JSON data file
 * (users, alarms, news), read anew on every request. Start it by hand as the README says.
 */
package station;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationServer {
    /** The port of the app's server_url setting. */
    public static final int PORT = 18080;
    static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();

    /** Arguments: the data file, and optionally the port. */
    public static void main(String[] args) throws IOException {
        start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : PORT);
        System.out.println("Serving " + args[0] + " on 127.0.0.1");
    }

    public static HttpServer start(Path dataFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            JsonElement answer;
            try {
                Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
                params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                JsonObject data = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
                answer = answer(data, exchange.getRequestURI().getPath(), params);
                if (answer == null) status = 404;
            } catch (Exception e) {
                status = 500;
                answer = GSON.toJsonTree(String.valueOf(e));
            }
            byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static JsonElement answer(JsonObject data, String path, Map<String, String> params) {
        List<JsonObject> alarms = new ArrayList<>();
        for (JsonElement alarm : data.getAsJsonArray("alarms")) alarms.add(alarm.getAsJsonObject());
        alarms.sort(Comparator.comparing(alarm -> alarm.get("StartTime").getAsString()));
        List<JsonObject> found = new ArrayList<>();
        switch (path) {
            case "/api/Login/Login":
                return login(data.getAsJsonArray("users"), params.get("UsernameOrEmailAddress"), params.get("Password"));
            case "/api/alarm/Get":
                int from = (Integer.parseInt(params.get("page")) - 1) * PAGE_SIZE;
                for (int i = alarms.size() - 1 - from; i >= 0 && found.size() < PAGE_SIZE; i--) found.add(alarms.get(i));
                break;
            case "/api/alarm/GetByDay":
                String day = LocalDate.parse(params.get("time"), DateTimeFormatter.ofPattern("y-M-d")).toString();
                for (JsonObject alarm : alarms) {
                    if (alarm.get("StartTime").getAsString().startsWith(day + "T")) found.add(alarm);
                }
                break;
            case "/api/alarm/GetByTime":
                if (user(data.getAsJsonArray("users"), params.get("userId")) == null) break;
                for (JsonObject alarm : alarms) {
                    if (alarm.get("StartTime").getAsString().replace('T', ' ').compareTo(params.get("time")) >= 0) found.add(alarm);
                }
                break;
            case "/news":
                return data.get("news");
            default:
                return null;
        }
        return GSON.toJsonTree(found);
    }

    private static JsonObject login(JsonArray users, String name, String password) {
        JsonObject answer = new JsonObject();
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            boolean named = user.get("UserName").getAsString().equals(name) || user.get("Email").getAsString().equals(name);
            if (named && user.get("Password").getAsString().equals(password)) {
                JsonObject result = new JsonObject();
                for (String field : new String[]{"Id", "Name", "Email"}) result.add(field, user.get(field));
                answer.addProperty("Success", true);
                answer.add("Result", result);
                answer.addProperty("Message", "登录成功");
                return answer;
            }
        }
        answer.addProperty("Success", false);
        answer.addProperty("Message", "用户名或密码错误");
        return answer;
    }

    private static JsonObject user(JsonArray users, String id) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("Id").getAsString().equals(id)) return user.getAsJsonObject();
        }
        return null;
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        return params;
    }
}
