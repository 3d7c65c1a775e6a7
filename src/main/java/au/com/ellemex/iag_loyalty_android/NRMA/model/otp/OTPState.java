/*
 * Holds the JSON reply for a one-time-password step: a state id and whether a rate limit was
 * exceeded.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPState {
    @Expose
    @SerializedName("state_id")
    private String stateId;

    /**
     * A boxed Boolean, so it is null when the key is absent; check for null before unboxing it to
     * boolean.
     */
    @Expose
    @SerializedName("rate_limit_exceeded")
    private Boolean rateLimitExceeded;

    public Boolean getRateLimitExceeded() {
        return rateLimitExceeded;
    }

    public void setRateLimitExceeded(Boolean rateLimitExceeded) {
        this.rateLimitExceeded = rateLimitExceeded;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }
}
