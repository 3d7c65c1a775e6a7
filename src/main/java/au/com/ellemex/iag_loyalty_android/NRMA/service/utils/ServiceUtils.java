/*
 * Serializes any object with the shared Gson from GsonFactory and wraps the JSON as an OkHttp
 * application/json request body. A Gson instance is routed through GsonInstrumentation.toJson.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.utils;

import au.com.ellemex.iag_loyalty_android.NRMA.service.Gson.GsonFactory;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ServiceUtils {

    public static RequestBody buildJSONBody(Object o) {
        MediaType mediaType = MediaType.parse("application/json");
        Gson gson = GsonFactory.getGsonInstance();
        return RequestBody.create(mediaType,
                !(gson instanceof Gson) ? gson.toJson(o)
                : GsonInstrumentation.toJson((Gson) gson, o));
    }
}
