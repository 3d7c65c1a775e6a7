/*
 * Narrows the SMS receiver to one-time codes: an inner callback registered at construction pulls
 * the code out of each message with StringUtils.extractOTP, stores it, and forwards it to the
 * caller's callback only when a code was found.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.sms;

import android.content.Context;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;

public class OTPSmsReceiver extends SMSReceiver {

    private final OTPSMSReceiverCallback callback;
    private Context context;
    private String otp;

    public OTPSmsReceiver(Context context, OTPSMSReceiverCallback callback) {
        this.callback = callback;
        this.context = context;
        setCallback(new InternalSMSReceiverCallback());
    }

    public String getOtp() {
        return otp;
    }

    private class InternalSMSReceiverCallback implements SMSReceiverCallback {
        @Override
        public void onSMSReceived(String sender, String message) {
            // Overwritten on every message, so after a message without a code getOtp returns null.
            otp = StringUtils.extractOTP(message, context);

            if (callback != null && otp != null) {
                callback.onOTPReceived(otp);
            }
        }
    }

    public interface OTPSMSReceiverCallback {
        void onOTPReceived(String otp);
    }

}
