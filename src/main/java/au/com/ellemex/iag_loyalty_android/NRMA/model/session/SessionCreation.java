package au.com.ellemex.iag_loyalty_android.NRMA.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a web session create request; the session cookies come with the response.
 */
public class SessionCreation {

    @Expose
    @SerializedName("created")
    private boolean created;

    public boolean isCreated() {
        return created;
    }
}
