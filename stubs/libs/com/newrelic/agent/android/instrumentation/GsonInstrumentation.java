// Stand-in for the New Relic agent's GsonInstrumentation (not served here): passes straight
// through to Gson.
package com.newrelic.agent.android.instrumentation;

import com.google.gson.Gson;

/**
 * Serialises through the given Gson unchanged.
 */
public class GsonInstrumentation {

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
