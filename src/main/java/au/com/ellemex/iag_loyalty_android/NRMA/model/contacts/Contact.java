/*
 * Read-only holder for one contact entry, filled by Gson from the name, contact, availability,
 * type and tracking_action keys. There are no setters, and any absent key leaves its getter
 * returning null.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.contacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("contact")
    private String contact;
    @Expose
    @SerializedName("availability")
    private String availability;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("tracking_action")
    private String trackingAction;

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getAvailability() {
        return availability;
    }

    /**
     * Returns raw text; ContactType.getByCode can turn it into a constant, with UNKNOWN for
     * anything unmatched.
     */
    public String getType() {
        return type;
    }

    public String getTrackingAction() {
        return trackingAction;
    }
}
