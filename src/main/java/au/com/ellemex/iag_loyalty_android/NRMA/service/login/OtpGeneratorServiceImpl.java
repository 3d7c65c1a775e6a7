/*
 * Asks the OAuth client for a one-time code and maps the reply onto GenerateOtpCallBack.
 * onPreGenerateOTP runs once the call is built. In both reply paths onPostGenerateOTP runs first,
 * before a single outcome method. A successful reply counts only when it carries a non-empty state
 * id.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import au.com.ellemex.iag_loyalty_android.NRMA.model.otp.OTPState;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.OauthClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpGeneratorServiceImpl implements OtpGeneratorService {

    /**
     * Used only to type non-2xx replies.
     */
    private ServiceErrorTranslator serviceErrorTranslator = new ServiceErrorTranslator();
    private OauthClient oauthClient;
    private Call<OTPState> call;
    private String apiKey;

    public OtpGeneratorServiceImpl(OauthClient oauthClient, String apiKey) {
        this.oauthClient = oauthClient;
        this.apiKey = apiKey;
    }

    @Override
    public void cancelRequestOtp() {
        // Acts on the call from the latest requestOTP; earlier calls are not kept.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public void requestOTP(String userId, String otpType, final GenerateOtpCallBack callBack) {
        call = oauthClient.requestOTP(userId, otpType, apiKey);
        callBack.onPreGenerateOTP();
        call.enqueue(new Callback<OTPState>() {

            @Override
            public void onResponse(Call<OTPState> call, Response<OTPState> response) {
                callBack.onPostGenerateOTP();
                // A cancelled call is reported as SERVICE_CANCELED even when a response arrived.
                if (call.isCanceled())
                    callBack.onErrorGeneratingOTP(ServiceErrorType.SERVICE_CANCELED);
                else {
                    if (response.isSuccessful()) {
                        OTPState otpState = response.body();
                        // A 2xx body with an empty state id is reported as UNKNOWN_ERROR.
                        if (StringUtils.isNotEmpty(otpState.getStateId())) {
                            callBack.onGenerateOTP(otpState);
                        } else {
                            callBack.onErrorGeneratingOTP(ServiceErrorType.UNKNOWN_ERROR);
                        }
                    } else {
                        // Non-2xx replies get their error type from the translator.
                        ServiceErrorType errorType = serviceErrorTranslator.getGenerateOtpErrorType(response);
                        callBack.onErrorGeneratingOTP(errorType);
                    }
                }
            }

            @Override
            public void onFailure(Call<OTPState> call, Throwable t) {
                callBack.onPostGenerateOTP();
                if (call.isCanceled()) {
                    callBack.onErrorGeneratingOTP(ServiceErrorType.SERVICE_CANCELED);
                } else if (t instanceof IOException) {
                    callBack.onErrorGeneratingOTP(ServiceErrorType.TIMEOUT);
                } else {
                    callBack.onErrorGeneratingOTP(ServiceErrorType.UNKNOWN_ERROR);
                }
            }
        });
    }
}
