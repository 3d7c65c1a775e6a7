// Stand-in for the app's HTTPS servers (auth, customer, application and task APIs), used by the
// start and the tests. Not product code.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

/**
 * The handle the start and the tests use: one running server per JVM. Robolectric loads this class
 * again in each sandbox class loader, so the running server is kept in the JVM-wide system
 * properties behind a java.util.function.Function (a JDK type every loader shares); each copy of
 * this class talks to it through that function with JDK values only.
 */
public final class StubServer {

    private static final String INSTANCE_PROPERTY = "stubserver.instance";

    private static StubServer instance;

    private final Function<Object[], Object> server;

    private StubServer(Function<Object[], Object> server) {
        this.server = server;
    }

    /** Starts the server on the first call in the JVM and returns it. */
    public static synchronized StubServer get() {
        if (instance == null) {
            instance = new StubServer(attach());
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    private static Function<Object[], Object> attach() {
        Properties properties = System.getProperties();
        synchronized (properties) {
            Object running = properties.get(INSTANCE_PROPERTY);
            if (running == null) {
                running = StubHost.start();
                properties.put(INSTANCE_PROPERTY, running);
            }
            return (Function<Object[], Object>) running;
        }
    }

    private Object call(Object... command) {
        return server.apply(command);
    }

    /** "localhost:port", the value for the app's API host setting. */
    public String host() {
        return (String) call("host");
    }

    /** The API key the server accepts (from settings.json). */
    public String apiKey() {
        return (String) call("apiKey");
    }

    /**
     * Reloads every piece of state from the data files: users, passwords, tokens, codes, tasks,
     * stored forms and uploads, rate limits, the log; outage and hanging up off, default token
     * lifetime.
     */
    public void reset() {
        call("reset");
    }

    /** The last one-time code "sent by SMS" to the mobile number, or null. */
    public String lastOtp(String mobile) {
        return (String) call("lastOtp", mobile);
    }

    /**
     * Replaces one entry of the stored settings (settings.json) with a JSON value until the next
     * reset, e.g. changeSetting("otp_enabled", "false").
     */
    public void changeSetting(String name, String json) {
        call("changeSetting", name, json);
    }

    /** While on, every call is dropped unanswered (the connection closes), as on a lost network. */
    public void setHangingUp(boolean hangingUp) {
        call("setHangingUp", hangingUp);
    }

    /** While on, every call answers 503. */
    public void setOutage(boolean outage) {
        call("setOutage", outage);
    }

    /** Whether tasks are rewarded (the rewards flag of the task list and the terms) until reset. */
    public void setRewards(boolean rewards) {
        call("setRewards", rewards);
    }

    /** Lifetime (expires_in) of access tokens issued from now on. */
    public void setTokenLifetimeSeconds(int seconds) {
        call("setTokenLifetimeSeconds", seconds);
    }

    /** Expires every access token issued so far; refresh tokens stay valid. */
    public void expireAllTokens() {
        call("expireAllTokens");
    }

    /** Expires every one-time code sent so far. */
    public void expireOtps() {
        call("expireOtps");
    }

    /** Every request since the last reset, as "METHOD path". */
    @SuppressWarnings("unchecked")
    public List<String> log() {
        return new ArrayList<>((List<String>) call("log"));
    }

    /**
     * A snapshot of the stored state: users (details, password, lockout), tasks per user, ratings,
     * forms, photo checks, supplier uploads, reward data, contact ids and history, details changes
     * as sent, sessions, outbox, token grants.
     */
    public JsonObject state() {
        return JsonParser.parseString((String) call("state")).getAsJsonObject();
    }
}
