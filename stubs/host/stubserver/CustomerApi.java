// Stand-in for the app's HTTPS servers (customer API), used by the start and the tests. Not
// product code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * /services/consumer/mobile/customer/v2/: the token's user details and their changes, contact ids,
 * stored contact-history payloads and the user's messages.
 */
final class CustomerApi {

    private final AuthApi auth;
    private final JsonObject messages;
    private final JsonArray webLinks = new JsonArray();
    private final JsonArray contactIds = new JsonArray();
    private final JsonArray contactHistory = new JsonArray();
    /** Every accepted details change, as sent: {user, patch}. */
    private final JsonArray detailChanges = new JsonArray();
    /** The last contact id made for each user; history payloads are filed under it. */
    private final Map<String, String> currentContact = new HashMap<>();

    CustomerApi(AuthApi auth, JsonObject messages, JsonObject links) {
        this.auth = auth;
        this.messages = messages;
        // The details carry the self-service links, the ones that need a logged-in session.
        for (JsonElement link : links.getAsJsonArray("links")) {
            if (link.getAsJsonObject().get("authenticated").getAsBoolean()) {
                webLinks.add(link);
            }
        }
    }

    /** GET (the base URL itself): the token's user details. */
    void details(StubCall call) {
        call.ok(detailsOf(auth.requireUser(call)));
    }

    /**
     * PATCH details: merges the email and phone numbers sent into the stored details. An email
     * address another user has is refused (409).
     */
    void updateDetails(StubCall call) {
        String user = auth.requireUser(call);
        JsonObject patch = call.json();
        JsonObject details = auth.details(user);
        if (patch.has("email") && !patch.get("email").isJsonNull()) {
            String owner = auth.userWithEmail(patch.get("email").getAsString());
            if (owner != null && !owner.equalsIgnoreCase(user)) {
                throw StubCall.fail(409, "Email address already in use");
            }
            details.add("email", patch.get("email"));
        }
        JsonObject phones = patch.getAsJsonObject("phone_numbers");
        if (phones != null) {
            if (!details.has("phone_numbers")) {
                details.add("phone_numbers", new JsonObject());
            }
            for (Map.Entry<String, JsonElement> phone : phones.entrySet()) {
                if (!phone.getValue().isJsonNull()) {
                    details.getAsJsonObject("phone_numbers").add(phone.getKey(), phone.getValue());
                }
            }
        }
        JsonObject change = new JsonObject();
        change.addProperty("user", user);
        change.add("patch", patch);
        detailChanges.add(change);
        call.ok(detailsOf(user));
    }

    /** POST contact: makes a new contact id for the user. */
    void createContact(StubCall call) {
        String user = auth.requireUser(call);
        JsonObject contact = call.json();
        String id = String.format("CH-%06d", contactIds.size() + 1);
        contact.addProperty("contact_id", id);
        contact.addProperty("user", user);
        contactIds.add(contact);
        currentContact.put(user, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("contact_id", id);
        call.ok(answer);
    }

    /** PUT contact: stores a contact-history payload under the user's current contact id. */
    void recordContact(StubCall call) {
        String user = auth.requireUser(call);
        JsonObject record = new JsonObject();
        record.addProperty("user", user);
        record.addProperty("contact_id", currentContact.get(user));
        record.add("payload", call.json());
        contactHistory.add(record);
        JsonObject answer = new JsonObject();
        answer.addProperty("successful", true);
        call.ok(answer);
    }

    /** GET messages: the user's messages from the data. */
    void messages(StubCall call) {
        JsonElement own = messages.get(auth.requireUser(call));
        JsonObject answer = new JsonObject();
        answer.add("messages", own == null ? new JsonArray() : own.deepCopy());
        call.ok(answer);
    }

    void addState(JsonObject state) {
        state.add("contact_ids", contactIds.deepCopy());
        state.add("contact_history", contactHistory.deepCopy());
        state.add("detail_changes", detailChanges.deepCopy());
    }

    private JsonObject detailsOf(String user) {
        JsonObject details = auth.details(user).deepCopy();
        details.add("web_links", webLinks.deepCopy());
        return details;
    }
}
