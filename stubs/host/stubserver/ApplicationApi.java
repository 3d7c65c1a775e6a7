// Stand-in for the app's HTTPS servers (application API), used by the start and the tests. Not
// product code.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * /services/consumer/mobile/application/v1/: the app-status check against the stored minimum and
 * current versions, the links and the contact categories.
 */
final class ApplicationApi {

    private final JsonObject settings;
    private final JsonObject links;
    private final JsonObject contacts;

    ApplicationApi(JsonObject settings, JsonObject links, JsonObject contacts) {
        this.settings = settings;
        this.links = links;
        this.contacts = contacts;
    }

    /** POST status: ok, warn (older than current) or upgrade (older than the minimum). */
    void status(StubCall call) {
        checkApiKey(call);
        JsonElement version = call.json().get("app_version");
        if (version == null || version.isJsonNull()) {
            throw StubCall.fail(400, "Missing app_version");
        }
        JsonObject versions = settings.getAsJsonObject("versions");
        JsonObject answer;
        if (compare(version.getAsString(), versions.get("minimum").getAsString()) < 0) {
            answer = settings.getAsJsonObject("upgrade").deepCopy();
            answer.addProperty("status", "upgrade");
        } else if (compare(version.getAsString(), versions.get("current").getAsString()) < 0) {
            answer = settings.getAsJsonObject("warn").deepCopy();
            answer.addProperty("status", "warn");
        } else {
            answer = new JsonObject();
            answer.addProperty("status", "ok");
            answer.addProperty("action", "none");
        }
        JsonObject features = new JsonObject();
        features.add("otp_enabled", settings.get("otp_enabled"));
        answer.add("feature_status", features);
        call.ok(answer);
    }

    /** GET info/links. */
    void links(StubCall call) {
        checkApiKey(call);
        call.ok(links);
    }

    /** GET info/contacts. */
    void contacts(StubCall call) {
        checkApiKey(call);
        call.ok(contacts);
    }

    private void checkApiKey(StubCall call) {
        if (!settings.get("api_key").getAsString().equals(call.query.get("api_key"))) {
            throw StubCall.fail(401, "Invalid API Key");
        }
    }

    /** Compares dotted version numbers part by part ("1.10" is after "1.9"). */
    private static int compare(String left, String right) {
        String[] a = left.split("\\.");
        String[] b = right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int difference = part(a, i) - part(b, i);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        String digits = parts[index].replaceAll("[^0-9].*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
