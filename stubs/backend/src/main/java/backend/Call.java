/*
 * Stand-in for the app's backend, which can't be had here: one request to the stand-in server (see Backend) and its
 * answer.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Call {
    final Backend backend;
    final Data data;
    private final HttpExchange exchange;
    private final Map<String, String> params;
    private final Map<String, String> query;
    private String body;
    private byte[] bytes;
    private boolean userLooked;
    /** The status sent, 0 before the answer. */
    int status;
    private JsonObject user;

    Call(Backend backend, HttpExchange exchange, Map<String, String> params) {
        this.backend = backend;
        this.data = backend.data;
        this.exchange = exchange;
        this.params = params;
        this.query = decodePairs(exchange.getRequestURI().getRawQuery());
    }

    /** A {name} part of the route's path. */
    String param(String name) {
        return params.get(name);
    }

    /** A query parameter, decoded; null when absent. */
    String query(String name) {
        return query.get(name);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String body() throws IOException {
        if (body == null) {
            body = new String(bytes(), StandardCharsets.UTF_8);
        }
        return body;
    }

    /** The body as it came (an upload's bytes). */
    byte[] bytes() throws IOException {
        if (bytes == null) {
            bytes = exchange.getRequestBody().readAllBytes();
        }
        return bytes;
    }

    /** The body as a JSON object; null when it is empty or not an object. */
    JsonObject jsonBody() throws IOException {
        try {
            JsonElement e = JsonParser.parseString(body());
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** The fields of a form post (application/x-www-form-urlencoded). */
    Map<String, String> form() throws IOException {
        return decodePairs(body());
    }

    /** The signed-in user named by the call's bearer token, or null when there is no valid token. */
    JsonObject user() {
        if (!userLooked) {
            userLooked = true;
            String authorization = header("Authorization");
            if (authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
                user = data.userForAccessToken(authorization.substring(7).trim());
            }
        }
        return user;
    }

    /** Whether the caller's sign-in has ended (Data.sessionEnded). */
    boolean sessionEnded() {
        return user() != null && data.sessionEnded(header("Authorization").substring(7).trim());
    }

    /** The language the call asks for: its language parameter, else its Accept-Language header, else "en". */
    String language() {
        String language = query("language");
        if (language == null || language.isBlank()) language = header("Accept-Language");
        if (language == null || language.isBlank()) return "en";
        return language.split("[-_,;]")[0].trim().toLowerCase();
    }

    void json(int status, JsonElement json) throws IOException {
        send(status, "application/json; charset=utf-8", json.toString());
    }

    void html(int status, String html) throws IOException {
        send(status, "text/html; charset=utf-8", html);
    }

    /** A file's bytes, with its type and Content-Disposition (null for none). */
    void file(int status, String contentType, String disposition, byte[] bytes) throws IOException {
        if (disposition != null) exchange.getResponseHeaders().set("Content-Disposition", disposition);
        bytes(status, contentType, bytes);
    }

    void text(int status, String text) {
        try {
            send(status, "text/plain; charset=utf-8", text);
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** A 302 to [location] (a sign-in page handing its result to the app's redirect address). */
    void redirect(String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        status(302);
    }

    /** An answer without a body. */
    void status(int status) throws IOException {
        this.status = status;
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, -1);
    }

    private void send(int status, String contentType, String text) throws IOException {
        bytes(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** An answer of stored bytes (a file, an image). */
    void bytes(int status, String contentType, byte[] bytes) throws IOException {
        this.status = status;
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> decodePairs(String raw) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return pairs;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            pairs.putIfAbsent(name, value);
        }
        return pairs;
    }
}
