/*
 * Covers password login, credential checks, one-time-code and refresh-token logins, logout and
 * cancellation; each login reports through LoginCallback.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;

public interface LoginService {

    void login(String username, String password, LoginCallback loginCallback);

    void loginWithOtp(String state, String otpCode, LoginCallback loginCallback);

    void logout();

    void verifyCredentials(String userName, String password, LoginCallback loginCallback);

    void cancelLogin();

    void login(String refreshToken, LoginCallback loginCallback);

    interface TrackingLogin {
        void trackEvent(String eventName, boolean loggedIn);

        void trackView(String viewName, boolean loggedIn);
    }

    /**
     * LoginServiceImpl calls onPreLogin when an attempt starts and onPostLogin when it ends or is
     * cancelled, before either outcome method.
     */
    interface LoginCallback {
        void onPreLogin();

        void onPostLogin();

        void handleSuccessfulLoginOnUI();

        void handleLoginFailureOnUI(ServiceErrorType type, String message);
    }
}
