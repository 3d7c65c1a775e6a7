package au.com.ellemex.iag_loyalty_android.NRMA.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a web session validate request: whether the session cookies sent are still valid.
 */
public class SessionValidation {

    @Expose
    @SerializedName("valid")
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
