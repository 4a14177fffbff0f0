// Stands in for the web services that can't be reached here: the portal (sign-in, password reset,
// token refresh, config, set GID, firmware, device upgrade, jaldevel upload), the SMS script host,
// and the kit's config server with its deployment-mode status URL. One HTTP server on loopback
// serves all their paths; the app is pointed at it with the system property taldera.server.url
// (PortalUrlHelper.SERVER_URL_PROPERTY). Users, config and firmware come from the data folder
// (stubs/server-data); tokens, pushed GIDs, uploads and SMS messages are kept in memory.
package com.taldera.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {

    private final HttpServer server;
    private final Path dataDir;
    private final JsonArray users;

    // token -> "organization/username"
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Long> gids = new ConcurrentHashMap<>();
    private final Map<String, String> smsMessages = new ConcurrentHashMap<>();
    private final List<String> uploads = Collections.synchronizedList(new ArrayList<>());
    private final List<String> resetEmails = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean kitReachable = true;
    private volatile boolean smsHostReachable = true;

    private StandInServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.users = JsonParser.parseString(read("users.json")).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);

        // portal
        route("/api/login", this::login);
        route("/api/reset_password", this::resetPassword);
        route("/api/refresh_token", this::refreshToken);
        route("/api/get_config_info", exchange -> {
            if (signedInUser(exchange) != null) send(exchange, 200, read("config.json"));
        });
        route("/api/set_gid", this::setGid);
        route("/api/jaldevel", exchange -> {
            if (signedInUser(exchange) == null) return;
            uploads.add(body(exchange));
            send(exchange, 200, "{\"success\":true}");
        });
        route("/api/active_firmware_version", exchange -> send(exchange, 200, read("firmware.json")));
        route("/api/retrieve_firmware_file", this::firmwareFile);
        route("/api/device_upgrade", this::deviceUpgrade);
        // SMS script host
        route("/production/scripts/send_verification_sms.php", this::sendSms);
        // kit config server and its status URL
        route("/deployment-mode-status", exchange -> {
            if (kitReachable) send(exchange, 200, "{\"status\":\"deployment\"}");
            else send(exchange, 503, "");
        });
        route("/retrieve_config_info", exchange -> {
            if (kitReachable) send(exchange, 200, read("kit-config.json"));
            else send(exchange, 503, "");
        });
        server.start();
    }

    /**
     * Starts the server on loopback; port 0 picks a free port.
     */
    public static StandInServer start(Path dataDir, int port) throws IOException {
        return new StandInServer(dataDir, port);
    }

    /** The value for taldera.server.url, e.g. http://127.0.0.1:41234 */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes every access token issued so far invalid, so the next call needs a refresh. */
    public void expireAccessTokens() {
        accessTokens.clear();
    }

    /** While false, the kit's status URL and config answer 503. */
    public void setKitReachable(boolean reachable) {
        kitReachable = reachable;
    }

    /** While false, the SMS script host answers 503. */
    public void setSmsHostReachable(boolean reachable) {
        smsHostReachable = reachable;
    }

    public Long getGid(String organization, String username) {
        return gids.get(organization + "/" + username);
    }

    public List<String> getUploads() {
        return new ArrayList<>(uploads);
    }

    public List<String> getResetEmails() {
        return new ArrayList<>(resetEmails);
    }

    /** The last SMS text the app asked to send to phoneNumber, or null. */
    public String getSmsMessage(String phoneNumber) {
        return smsMessages.get(phoneNumber);
    }

    private void login(HttpExchange exchange) throws IOException {
        JsonObject credentials = JsonParser.parseString(body(exchange)).getAsJsonObject();
        String organization = string(credentials, "organization");
        String username = string(credentials, "username");
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (string(user, "organization").equals(organization) && string(user, "username").equals(username)
                    && string(user, "password").equals(string(credentials, "password"))) {
                String userKey = organization + "/" + username;
                String accessToken = UUID.randomUUID().toString();
                String refreshToken = UUID.randomUUID().toString();
                accessTokens.put(accessToken, userKey);
                refreshTokens.put(refreshToken, userKey);
                send(exchange, 200, "{\"access_token\":\"" + accessToken + "\",\"refresh_token\":\"" + refreshToken + "\"}");
                return;
            }
        }
        send(exchange, HttpURLConnection.HTTP_UNAUTHORIZED, "{\"error\":\"invalid credentials\"}");
    }

    private void resetPassword(HttpExchange exchange) throws IOException {
        String email = form(exchange).get("email");
        for (JsonElement element : users) {
            if (string(element.getAsJsonObject(), "email").equalsIgnoreCase(String.valueOf(email))) {
                resetEmails.add(email);
                send(exchange, 200, "{\"success\":true}");
                return;
            }
        }
        send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "{\"error\":\"unknown email\"}");
    }

    private void refreshToken(HttpExchange exchange) throws IOException {
        String userKey = refreshTokens.get(String.valueOf(form(exchange).get("refresh_token")));
        if (userKey == null) {
            send(exchange, HttpURLConnection.HTTP_UNAUTHORIZED, "{\"error\":\"invalid refresh token\"}");
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, userKey);
        send(exchange, 200, "{\"access_token\":\"" + accessToken + "\"}");
    }

    private void setGid(HttpExchange exchange) throws IOException {
        String userKey = signedInUser(exchange);
        if (userKey == null) return;
        try {
            gids.put(userKey, Long.parseLong(String.valueOf(form(exchange).get("gid"))));
            send(exchange, 200, "{\"success\":true}");
        } catch (NumberFormatException e) {
            send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, "{\"success\":false}");
        }
    }

    private void firmwareFile(HttpExchange exchange) throws IOException {
        if (signedInUser(exchange) == null) return;
        String version = String.valueOf(form(exchange).get("firmware_file_version"));
        Path file = dataDir.resolve("firmware").resolve(version + ".bin");
        if (!version.matches("[0-9]+(\\.[0-9]+)*") || !Files.isRegularFile(file)) {
            send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "");
            return;
        }
        send(exchange, 200, Files.readAllBytes(file), "application/octet-stream");
    }

    private void deviceUpgrade(HttpExchange exchange) throws IOException {
        String serialNumber = query(exchange).get("serial_number");
        boolean upgradeable = Files.readAllLines(dataDir.resolve("upgradeable-serials.txt"), StandardCharsets.UTF_8)
                .stream().map(String::trim).anyMatch(line -> line.equals(serialNumber));
        send(exchange, 200, "{\"upgradeable\":" + upgradeable + "}");
    }

    private void sendSms(HttpExchange exchange) throws IOException {
        if (!smsHostReachable) {
            send(exchange, 503, "");
            return;
        }
        Map<String, String> fields = form(exchange);
        String phoneNumber = fields.get("to_phone_number");
        String message = fields.get("message");
        if (phoneNumber == null || message == null) {
            send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, "{\"success\":false}");
            return;
        }
        smsMessages.put(phoneNumber, message);
        send(exchange, 200, "{\"success\":true}");
    }

    /** The user the request's bearer token belongs to; without a valid token answers 401 and gives null. */
    private String signedInUser(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String userKey = header != null && header.startsWith("Bearer ")
                ? accessTokens.get(header.substring("Bearer ".length())) : null;
        if (userKey == null) {
            send(exchange, HttpURLConnection.HTTP_UNAUTHORIZED, "{\"error\":\"invalid access token\"}");
        }
        return userKey;
    }

    private interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private void route(String path, Handler handler) {
        server.createContext(path, (HttpHandler) exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, "");
            } finally {
                exchange.close();
            }
        });
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(readAll(exchange), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decode(body(exchange));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return decode(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the server alone: [data folder (default stubs/server-data)] [port (default 8080)]. */
    public static void main(String[] args) throws IOException {
        Path dataDir = Paths.get(args.length > 0 ? args[0] : "stubs/server-data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        StandInServer server = start(dataDir, port);
        System.out.println("-Dtaldera.server.url=" + server.getUrl());
    }
}
