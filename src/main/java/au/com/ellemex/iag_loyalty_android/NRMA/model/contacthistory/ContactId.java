package au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The contact history id the server creates for a session at login.
 */
public class ContactId {

    @Expose
    @SerializedName("contact_id")
    private String contactId;

    public String getContactId() {
        return contactId;
    }
}
