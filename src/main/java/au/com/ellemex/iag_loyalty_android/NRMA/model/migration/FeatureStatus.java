/*
 * Holds feature switches read from JSON; OTP starts enabled, so a response without otp_enabled
 * leaves it true.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.model.migration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureStatus {

    @Expose
    @SerializedName("otp_enabled")
    private boolean isOTPEnabled = true;

    public boolean isOTPEnabled() {
        return isOTPEnabled;
    }

    public void setOTPEnabled(boolean OTPEnabled) {
        isOTPEnabled = OTPEnabled;
    }

}
