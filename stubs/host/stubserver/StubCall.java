// Stand-in for the app's HTTPS servers, used by the start and the tests. Not product code.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in (method, path, headers, body with its form, JSON or multipart
 * reading) and the answer a handler sets on it.
 */
final class StubCall {

    final String method;
    final String path;
    final Map<String, String> query;
    final Headers headers;
    final byte[] body;
    /** Values of the {name} segments of the matched route, in order. */
    final List<String> pathParams = new ArrayList<>();

    int status = 200;
    String contentType = "application/json; charset=utf-8";
    byte[] reply = new byte[0];
    final List<String> cookies = new ArrayList<>();

    StubCall(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = decodePairs(rawQuery);
        this.headers = headers;
        this.body = body;
    }

    /** An error answer, thrown by handlers: {"error", "error_description"} plus extra fields. */
    static final class Failure extends RuntimeException {
        final int status;
        final JsonObject body = new JsonObject();

        Failure(int status, String description) {
            super(description);
            this.status = status;
            body.addProperty("error", errorCode(status));
            body.addProperty("error_description", description);
        }

        Failure with(String field, String value) {
            body.addProperty(field, value);
            return this;
        }

        private static String errorCode(int status) {
            switch (status) {
                case 401:
                    return "invalid_token";
                case 404:
                    return "not_found";
                case 429:
                    return "too_many_requests";
                case 500:
                    return "server_error";
                case 503:
                    return "service_unavailable";
                default:
                    return "invalid_request";
            }
        }
    }

    static Failure fail(int status, String description) {
        return new Failure(status, description);
    }

    // Reading the request

    String header(String name) {
        return headers.getFirst(name);
    }

    /** The bearer token of the Authorization header, with or without the "Bearer " prefix. */
    String bearer() {
        String value = header("Authorization");
        if (value == null) {
            return null;
        }
        return value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : value.trim();
    }

    /** Cookie header values by name. */
    Map<String, String> requestCookies() {
        Map<String, String> result = new HashMap<>();
        List<String> values = headers.get("Cookie");
        if (values != null) {
            for (String value : values) {
                for (String pair : value.split("[;,]")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        result.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim().replace("\"", ""));
                    }
                }
            }
        }
        return result;
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    Map<String, String> form() {
        return decodePairs(text());
    }

    JsonObject json() {
        try {
            return JsonParser.parseString(text()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail(400, "Body is not a JSON object");
        }
    }

    /** The parts of a multipart/form-data body. */
    List<Multipart.Part> parts() {
        String type = header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw fail(400, "Expected a multipart body");
        }
        return Multipart.parse(body, type.substring(at + 9).replace("\"", "").trim());
    }

    // Answering

    void json(int status, JsonElement answer) {
        this.status = status;
        this.contentType = "application/json; charset=utf-8";
        this.reply = answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    void ok(JsonElement answer) {
        json(200, answer);
    }

    void send(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.reply = bytes;
    }

    void setCookie(String name, String value) {
        cookies.add(name + "=" + value + "; Path=/; Secure; HttpOnly");
    }

    private static Map<String, String> decodePairs(String text) {
        Map<String, String> result = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return result;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(decode(name), decode(value));
        }
        return result;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
