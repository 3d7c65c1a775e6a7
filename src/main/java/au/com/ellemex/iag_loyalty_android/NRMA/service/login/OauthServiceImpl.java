/*
 * Sends the three kinds of token request through the OAuth client and turns each reply into a
 * single OauthCallBack call. One Call is held in a field, and each request cancels the previous
 * one before replacing it, so cancelOauthJob reaches only the latest. Replies to a cancelled call
 * are reported as SERVICE_CANCELED. A successful reply counts only once the token passes
 * validation and has its creation time stamped.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.AccessToken;
import au.com.ellemex.iag_loyalty_android.NRMA.service.api.apiclient.OauthClient;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.NRMA.service.validator.AccessTokenValidator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OauthServiceImpl implements OauthService {

    private Call<AccessToken> call;
    private ServiceErrorTranslator serviceErrorTranslator = new ServiceErrorTranslator();
    private OauthClient oauthClient;

    public OauthServiceImpl(OauthClient oauthClient) {
        this.oauthClient = oauthClient;
    }

    @Override
    public void cancelOauthJob() {
        // Nothing to do when no call has been made yet or it is already cancelled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public void authenticate(String userName, String password, String apiKey, final OauthCallBack callBack) {
        cancelOauthJob();
        // The third argument is the OAuth grant type; the password flow passes the typed user name
        // on to the success handler.
        call = oauthClient.postToken(userName, password, "password", apiKey);
        doAuthenticate(userName,call, callBack);
    }

    @Override
    public void reauthenticateWithRefreshToken(String refreshToken, String apiKey, OauthCallBack callBack) {
        cancelOauthJob();
        call = oauthClient.postRefreshToken(refreshToken, "refresh_token", apiKey);
        // No user name here; handleSuccessfulResponse takes it from the token body.
        doAuthenticate(null, call, callBack);
    }

    @Override
    public void authenticateWithOtp(String stateId, String otpCode, String apiKey, OauthCallBack callBack) {
        cancelOauthJob();
        call = oauthClient.validateOTP(stateId, otpCode, apiKey);
        doAuthenticate(null, call, callBack);
    }

    private void doAuthenticate(final String userName, Call<AccessToken> call, final OauthCallBack oauthCallBack) {
        call.enqueue(new Callback<AccessToken>() {

            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                // Checked first, so a cancelled call is never reported as a success or as a server
                // error.
                if (call.isCanceled()) {
                    oauthCallBack.onErrorGettingAccessToken(ServiceErrorType.SERVICE_CANCELED, null);
                } else {
                    if (response.isSuccessful()) {
                        handleSuccessfulResponse(response, oauthCallBack, userName);
                    } else {
                        Map<String, String> errors = new HashMap<>();
                        // The translator picks the error type from the response and fills errors;
                        // a state_id from it is passed on only for a wrong one-time code.
                        ServiceErrorType type = serviceErrorTranslator.getOauthServiceErrorType(response, errors);
                        String stateId = null;
                        if (type == ServiceErrorType.OTP_WRONG_OTP) {
                            stateId = errors.get("state_id");
                        }
                        oauthCallBack.onErrorGettingAccessToken(type, stateId);
                    }
                }
            }

            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                if (call.isCanceled()) {
                    oauthCallBack.onErrorGettingAccessToken(ServiceErrorType.SERVICE_CANCELED, null);
                } else {
                    // Any IOException, not only a timeout, is reported as TIMEOUT; all other
                    // throwables are reported as UNKNOWN_ERROR.
                    if (t instanceof IOException) {
                        oauthCallBack.onErrorGettingAccessToken(ServiceErrorType.TIMEOUT, null);
                    } else {
                        oauthCallBack.onErrorGettingAccessToken(ServiceErrorType.UNKNOWN_ERROR, null);
                    }
                }
            }
        });
    }

    private void handleSuccessfulResponse(Response<AccessToken> response, OauthCallBack oauthCallBack, String userName) {
        AccessToken accessToken = response.body();
        // A name passed in wins; the token's username is used only when none was given and it is
        // not empty.
        if(userName == null && StringUtils.isNotEmpty(accessToken.getUsername())) {
            userName = accessToken.getUsername();
        }
        if (AccessTokenValidator.isTokenLegal(accessToken)) {
            // Seconds since the epoch, truncated: 5,999 ms gives 5.
            long bornOnTimestamp = System.currentTimeMillis() / 1000;
            accessToken.setBornOn(bornOnTimestamp);
            oauthCallBack.onGetAccessToken(userName, accessToken);
        } else {
            oauthCallBack.onErrorGettingAccessToken(ServiceErrorType.INVALID_TOKEN, null);
        }
    }
}
