package au.com.ellemex.iag_loyalty_android.NRMA.model.contacthistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * CH Payload for when the app is being logged out by the user.
 */
public class LogoutCHPayload extends CHPayload {

    @Expose
    @SerializedName("end_time")
    private final Date endTime;

    /**
     * Adds the logout action and stamps end_time at construction, so create it at the moment of
     * logout.
     */
    public LogoutCHPayload() {
        addAction(CHAction.logoutActionEvent);
        endTime = new Date();
    }
}
