package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login;

/**
 * EventBus event carrying a one-time passcode read from an SMS to the code entry screen.
 */
public class RetrieveOTPEvent {

    private final String otp;

    public RetrieveOTPEvent(String otp) {
        this.otp = otp;
    }

    public String getOtp() {
        return otp;
    }
}
