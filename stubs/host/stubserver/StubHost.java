// Stand-in for the app's HTTPS servers (auth, customer, application and task APIs, and the YouTube
// Data API's video resource), used by the start and the tests. Not product code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The running server: an HttpsServer on localhost with the committed key stubs/stub.p12, a route
 * table over the four APIs, the outage switch, the request log, and the files it serves itself
 * (placeholder images, small HTML pages, icon fonts). State lives in the API objects, rebuilt from
 * the data files on reset.
 */
final class StubHost {

    private static final String KEY_STORE = "stubs/stub.p12";
    private static final char[] KEY_STORE_PASSWORD = "changeit".toCharArray();
    private static final String AUTH = "/services/consumer/mobile/auth/v1/";
    private static final String CUSTOMER = "/services/consumer/mobile/customer/v2/";
    private static final String APPLICATION = "/services/consumer/mobile/application/v1/";
    private static final String TASK = "/services/consumer/mobile/task/";
    /** Fonts the icon URLs name are the ones the app bundles. */
    private static final String FONTS = "src/main/assets/fonts/";
    /** The YouTube Data API's path; its base URL is https://{host}/youtube/v3/. */
    private static final String YOUTUBE = "/youtube/v3/";

    interface Handler {
        void handle(StubCall call) throws IOException;
    }

    /** A method and path ({name} matches one segment) with the handler that answers it. */
    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(Pattern.quote(path).replaceAll("\\{\\w+}", "\\\\E([^/]+)\\\\Q"));
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final String host;
    private final List<String> log = new ArrayList<>();
    private boolean outage;
    private boolean hangingUp;
    private JsonObject settings;
    private JsonObject videoTitles;
    private AuthApi auth;
    private CustomerApi customer;
    private ApplicationApi application;
    private TaskApi tasks;

    private StubHost(int port) {
        host = "localhost:" + port;
        route("POST", AUTH + "token", c -> auth.token(c));
        route("POST", AUTH + "otp", c -> auth.requestOtp(c));
        route("POST", AUTH + "otp/token", c -> auth.otpToken(c));
        route("PUT", AUTH + "password", c -> auth.password(c));
        route("GET", AUTH + "session/create", c -> auth.createSession(c));
        route("GET", AUTH + "session/validate", c -> auth.validateSession(c));
        route("GET", CUSTOMER, c -> customer.details(c));
        route("PATCH", CUSTOMER + "details", c -> customer.updateDetails(c));
        route("POST", CUSTOMER + "contact", c -> customer.createContact(c));
        route("PUT", CUSTOMER + "contact", c -> customer.recordContact(c));
        route("GET", CUSTOMER + "messages", c -> customer.messages(c));
        route("POST", APPLICATION + "status", c -> application.status(c));
        route("GET", APPLICATION + "info/links", c -> application.links(c));
        route("GET", APPLICATION + "info/contacts", c -> application.contacts(c));
        route("GET", TASK + "v1/tasks", c -> tasks.list(c));
        route("GET", TASK + "v1/tasks/{id}/steps", c -> tasks.steps(c));
        route("PUT", TASK + "v1/tasks/", c -> tasks.updateStatus(c));
        route("PUT", TASK + "v1/tasks/rate", c -> tasks.rate(c));
        route("POST", TASK + "v1/address/locality", c -> tasks.locality(c));
        route("POST", TASK + "v2/photo", c -> tasks.photo(c));
        route("POST", TASK + "v2/data", c -> tasks.formData(c));
        route("POST", TASK + "v2/supplier", c -> tasks.supplier(c));
        route("GET", TASK + "v1/terms", c -> tasks.terms(c));
        route("PUT", TASK + "v1/customer", c -> tasks.storeRewardData(c));
        route("GET", TASK + "v1/customer", c -> tasks.rewardData(c));
        route("GET", "/images/{name}", this::image);
        route("GET", "/pages/{name}", this::page);
        route("GET", "/fonts/{name}", this::font);
        route("GET", YOUTUBE + "videos", this::videos);
    }

    /** Starts the server and returns the command function StubServer talks to. */
    static Function<Object[], Object> start() {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEY_STORE)) {
                keys.load(in, KEY_STORE_PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_STORE_PASSWORD);
            // Whichever TLS provider comes first: under Robolectric that is Conscrypt, and forcing
            // the JDK's own there fails (its EC set-up meets Conscrypt's EC parameters).
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);

            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            StubHost stub = new StubHost(server.getAddress().getPort());
            stub.reset();
            server.createContext("/", stub::serve);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "stubserver");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            return stub::command;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("The server stand-in could not start", e);
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** The controls of StubServer; each command and result uses JDK types only. */
    private synchronized Object command(Object[] command) {
        switch ((String) command[0]) {
            case "host":
                return host;
            case "apiKey":
                return settings.get("api_key").getAsString();
            case "reset":
                reset();
                return null;
            case "lastOtp":
                return auth.lastOtp((String) command[1]);
            case "changeSetting":
                settings.add((String) command[1], JsonParser.parseString((String) command[2]));
                return null;
            case "setHangingUp":
                hangingUp = (Boolean) command[1];
                return null;
            case "setOutage":
                outage = (Boolean) command[1];
                return null;
            case "setRewards":
                tasks.setRewards((Boolean) command[1]);
                return null;
            case "setTokenLifetimeSeconds":
                auth.setTokenLifetime((Integer) command[1]);
                return null;
            case "expireAllTokens":
                auth.expireAccessTokens();
                return null;
            case "expireOtps":
                auth.expireOtps();
                return null;
            case "log":
                return new ArrayList<>(log);
            case "state":
                JsonObject state = new JsonObject();
                state.addProperty("outage", outage);
                auth.addState(state);
                customer.addState(state);
                tasks.addState(state);
                return state.toString();
            default:
                throw new IllegalArgumentException("Unknown command " + command[0]);
        }
    }

    private void reset() {
        settings = data("settings").getAsJsonObject();
        outage = settings.get("outage").getAsBoolean();
        hangingUp = false;
        log.clear();
        JsonObject links = data("links").getAsJsonObject();
        videoTitles = data("videos").getAsJsonObject();
        auth = new AuthApi(settings, data("users").getAsJsonObject());
        customer = new CustomerApi(auth, data("messages").getAsJsonObject(), links);
        application = new ApplicationApi(settings, links, data("contacts").getAsJsonObject());
        tasks = new TaskApi(auth, settings, data("tasks").getAsJsonObject(), data("steps").getAsJsonObject(),
                data("suburbs").getAsJsonObject());
    }

    /** A data file from the class path (stubs/data), with {host} replaced by this server's host. */
    private JsonElement data(String name) {
        try (InputStream in = StubHost.class.getClassLoader().getResourceAsStream("stubdata/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("Missing data file stubdata/" + name + ".json");
            }
            return JsonParser.parseString(new String(readAll(in), "UTF-8").replace("{host}", host));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = readAll(in);
        }
        StubCall call = new StubCall(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
        synchronized (this) {
            log.add(call.method + " " + call.path);
            if (hangingUp) {
                // Closes the connection without an answer, as a dropped network does.
                exchange.close();
                return;
            }
            try {
                if (outage) {
                    throw StubCall.fail(503, "Service temporarily unavailable");
                }
                find(call).handle(call);
            } catch (StubCall.Failure failure) {
                call.json(failure.status, failure.body);
            } catch (IOException | RuntimeException e) {
                call.json(500, StubCall.fail(500, "Server error: " + e).body);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", call.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        for (String cookie : call.cookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(call.status, call.reply.length == 0 ? -1 : call.reply.length);
        if (call.reply.length > 0) {
            exchange.getResponseBody().write(call.reply);
        }
        exchange.close();
    }

    private Handler find(StubCall call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(call.path);
            if (matcher.matches()) {
                pathKnown = true;
                if (route.method.equals(call.method)) {
                    for (int i = 1; i <= matcher.groupCount(); i++) {
                        call.pathParams.add(matcher.group(i));
                    }
                    return route.handler;
                }
            }
        }
        throw pathKnown ? StubCall.fail(405, "Method not allowed") : StubCall.fail(404, "Not found");
    }

    /**
     * The YouTube Data API's video resource (part=snippet): one item with the title kept in
     * videos.json for the id, no item for an unknown id.
     */
    private void videos(StubCall call) {
        // Any non-empty key passes here, and only the key parameter is accepted. The YouTube Data
        // API also accepts an OAuth access token in place of a key, and it rejects a key it does
        // not recognise.
        if (call.query.get("key") == null || call.query.get("key").isEmpty()) {
            throw StubCall.fail(403, "The request is missing a valid API key.");
        }
        // The part parameter must be exactly "snippet". YouTube accepts a comma-separated list of
        // parts, such as "snippet,contentDetails", and it also accepts filters such as chart or
        // myRating instead of id. This stub answers 400 to all of these.
        if (!"snippet".equals(call.query.get("part")) || call.query.get("id") == null) {
            throw StubCall.fail(400, "Required parameters: part=snippet and id");
        }
        JsonArray items = new JsonArray();
        // The whole id parameter is looked up as a single key. YouTube accepts a comma-separated
        // list of ids and returns one item per known id, but here a value like "a,b" matches no
        // entry in videos.json and gives an empty items array.
        JsonElement title = videoTitles.get(call.query.get("id"));
        if (title != null) {
            // The snippet holds only the title. YouTube's video snippet also carries fields such
            // as publishedAt, channelId, description and thumbnails.
            JsonObject snippet = new JsonObject();
            snippet.add("title", title);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#video");
            item.addProperty("id", call.query.get("id"));
            item.add("snippet", snippet);
            items.add(item);
        }
        // The list response has only kind and items. It has no etag and no pageInfo, which
        // YouTube's videoListResponse includes.
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#videoListResponse");
        answer.add("items", items);
        call.ok(answer);
    }

    // Files the server serves itself

    private void image(StubCall call) {
        call.send(200, "image/png", Images.placeholder(call.pathParams.get(0), 320, 200));
    }

    private void font(StubCall call) throws IOException {
        File file = new File(FONTS, call.pathParams.get(0));
        if (!file.isFile()) {
            throw StubCall.fail(404, "No such font");
        }
        call.send(200, "font/ttf", Files.readAllBytes(file.toPath()));
    }

    /** Small HTML pages: the terms, and the self-service pages the links point at. */
    private void page(StubCall call) {
        String name = call.pathParams.get(0);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(name).append("</title></head><body><h1>").append(name).append("</h1>");
        if (name.equals("terms")) {
            JsonArray paragraphs = settings.getAsJsonArray("terms");
            for (JsonElement paragraph : paragraphs) {
                html.append("<p>").append(paragraph.getAsString()).append("</p>");
            }
        } else {
            String user = auth.sessionUser(call);
            html.append("<p>").append(user == null ? "Please log in to see this page." : "Logged in as " + user + ".")
                    .append("</p>");
        }
        call.send(200, "text/html; charset=utf-8", StubCall.bytes(html.append("</body></html>").toString()));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
