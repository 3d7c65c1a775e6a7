/*
 * Acts as the LoginCallback for a refresh-token login and reports the result to ApiService.
 * refreshAccessToken reads the refresh token from the stored user and starts the login when a
 * network is available; otherwise it shows a dialog. ApiService then hears either
 * onAccessTokenRefreshedSuccessfully or onRefreshAccessTokenFailed with the error type.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import au.com.ellemex.iag_loyalty_android.NRMA.service.api.ApiService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.InvalidUserException;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.ConnectivityUtils;

public class RefreshAccessTokenManager implements LoginService.LoginCallback {

    private ApiService apiService;
    private LoginService loginService;
    private UserManager userManager;
    private ConnectivityUtils connectivityUtils;

    public RefreshAccessTokenManager(@NonNull ApiService apiService, @NonNull LoginService loginService,
                                     @NonNull UserManager userManager, @NonNull ConnectivityUtils connectivityUtils) {
        this.apiService = apiService;
        this.loginService = loginService;
        this.userManager = userManager;
        this.connectivityUtils = connectivityUtils;
    }

    public void refreshAccessToken() {
        String refreshToken = null;
        try {
            refreshToken = userManager.getRefreshToken();
        } catch (InvalidUserException e) {
            e.printStackTrace();
            // When getRefreshToken throws, failure is reported at once as INVALID_TOKEN and no
            // request is made.
            apiService.onRefreshAccessTokenFailed(ServiceErrorType.INVALID_TOKEN);
            return;
        }
        if (connectivityUtils.isNetworkConnectionAvailable()) {
            loginService.login(refreshToken, this);
        } else {
            // The failure is reported only when the dialog is dismissed, so ApiService hears
            // nothing until then.
            connectivityUtils.showNoConnectivityDialog(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    apiService.onRefreshAccessTokenFailed(ServiceErrorType.NO_CONNECTION);
                }
            });

        }

    }

    @Override
    public void onPreLogin() {
        // nothing to do.
    }

    @Override
    public void onPostLogin() {
        // nothing to do.
    }

    @Override
    public void handleSuccessfulLoginOnUI() {
        apiService.onAccessTokenRefreshedSuccessfully();
    }

    @Override
    public void handleLoginFailureOnUI(ServiceErrorType type, String state_id) {
        apiService.onRefreshAccessTokenFailed(type);
    }

    public void cancel() {
        // cancelLogin calls onPostLogin, a no-op here, and clears the callback, so this object's
        // outcome methods are not called for the cancelled attempt.
        loginService.cancelLogin();
    }

}
