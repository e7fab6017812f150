// A stand-in for the app's ad server (Application/getAdsSettings, AP/incrementAppClick), served on
// loopback for running under Robolectric here: the settings come from a JSON file read at each
// request, and the clicks are counted per advertised app. It also serves the pictures that the
// settings name (appIcon, appBanner), placeholder PNGs found beside the JSON file.
package com.ac.englishtotelugutranslator.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServer {

    private final File settingsFile;
    private final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    private HttpServer server;

    public AdServer(File settingsFile) {
        this.settingsFile = settingsFile;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Application/getAdsSettings", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, Files.readAllBytes(settingsFile.toPath()));
            }
        });
        server.createContext("/AP/incrementAppClick", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject request = JsonParser.parseReader(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                String requestId = request.get("request_id").getAsString();
                int count = clicks(requestId) + 1;
                clicks.put(requestId, count);
                JsonObject answer = new JsonObject();
                answer.addProperty("status", true);
                answer.addProperty("clicks", count);
                send(exchange, answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(1);
                File file = new File(settingsFile.getParentFile(), name);
                String settings = new String(Files.readAllBytes(settingsFile.toPath()), StandardCharsets.UTF_8);
                if (!settings.contains("\"" + name + "\"") || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                send(exchange, "image/png", Files.readAllBytes(file.toPath()));
            }
        });
        server.start();
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        send(exchange, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public int clicks(String appId) {
        Integer count = clicks.get(appId);
        return count == null ? 0 : count;
    }

    public void stop() {
        server.stop(0);
    }
}
