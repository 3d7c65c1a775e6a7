/*
 * Requests a one-time code for a user, reports it through a callback with start, end, success and
 * error hooks, and can cancel the request.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import au.com.ellemex.iag_loyalty_android.NRMA.model.otp.OTPState;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

public interface OtpGeneratorService {

    void requestOTP(String userId, String otpType, GenerateOtpCallBack callBack);

    void cancelRequestOtp();

    interface GenerateOtpCallBack {

        void onErrorGeneratingOTP(ServiceErrorType type);

        void onGenerateOTP(OTPState otpState);

        void onPreGenerateOTP();

        void onPostGenerateOTP();
    }
}
