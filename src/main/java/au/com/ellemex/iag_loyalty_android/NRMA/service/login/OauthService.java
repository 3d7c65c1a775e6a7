/*
 * Makes asynchronous token requests by password, refresh token or one-time code, each answered
 * through OauthCallBack, and can cancel the request in flight.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.AccessToken;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

public interface OauthService {

    void authenticate(String userName, String password, String apiKey, OauthCallBack callBack);

    void reauthenticateWithRefreshToken(String refreshToken, String apiKey, OauthCallBack callBack);

    void authenticateWithOtp(String stateId, String otpCode, String apiKey, OauthCallBack callBack);

    void cancelOauthJob();

    interface OauthCallBack {

        void onGetAccessToken(String userName, AccessToken accessToken);

        /**
         * OauthServiceImpl fills state_id only for a wrong one-time code; otherwise it is null.
         */
        void onErrorGettingAccessToken(ServiceErrorType type, String state_id);

    }

}
