// Stand-in for the Tealium analytics library (not served here): keeps named instances and accepts
// tracked events and views, which go nowhere.
package com.tealium.library;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * A named analytics instance made from a Config; tracking calls are accepted and dropped.
 */
public class Tealium {

    private static final Map<String, Tealium> INSTANCES = new HashMap<>();

    private final Config config;

    private Tealium(Config config) {
        this.config = config;
    }

    /**
     * Makes the instance for this name, replacing any earlier one.
     */
    public static synchronized Tealium createInstance(String name, Config config) {
        Tealium tealium = new Tealium(config);
        INSTANCES.put(name, tealium);
        return tealium;
    }

    /**
     * Returns null when no instance was created under this name.
     */
    public static synchronized Tealium getInstance(String name) {
        return INSTANCES.get(name);
    }

    public void trackEvent(String eventName, Map<String, ?> data) {
    }

    public void trackView(String viewName, Map<String, ?> data) {
    }

    /**
     * The account, profile and environment an instance reports to.
     */
    public static class Config {
        private final Application application;
        private final String account;
        private final String profile;
        private final String environment;

        private Config(Application application, String account, String profile, String environment) {
            this.application = application;
            this.account = account;
            this.profile = profile;
            this.environment = environment;
        }

        public static Config create(Application application, String account, String profile, String environment) {
            return new Config(application, account, profile, environment);
        }
    }
}
