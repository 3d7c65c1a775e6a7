/*
 * Runs the login flows against the OAuth service and reports progress and outcome to a single
 * LoginCallback held in a field. Every entry point first cancels any attempt in progress, then
 * signals onPreLogin, stores the new callback and starts the token request with one of three OAuth
 * callbacks. A full login chains the token, user details, storing the user and creating a contact
 * id before it reports success. Credential checks stop at the token, and refresh-token logins only
 * replace the stored access token. Each result handler does nothing once the callback field is
 * null, so replies that arrive after cancelLogin are dropped.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.login;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.AccessToken;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.User;
import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.contactHistory.ContactHistoryService;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.outage.OutageHandler;

public class LoginServiceImpl implements LoginService {

    private LoginCallback loginCallback;
    private String apiKey;
    private OauthService oauthService;
    /**
     * Used by verifyCredentials: a token alone counts as success, so no user details are fetched
     * and no user is stored.
     */
    private OauthService.OauthCallBack simpleOauthCallBack = new OauthService.OauthCallBack() {

        @Override
        public void onGetAccessToken(String userName, AccessToken accessToken) {
            if (loginCallback != null) {
                loginCallback.onPostLogin();
                loginCallback.handleSuccessfulLoginOnUI();
            }
        }

        @Override
        public void onErrorGettingAccessToken(ServiceErrorType type, String state_id) {
            if (loginCallback != null) {
                loginCallback.onPostLogin();
                handleLoginFailure(type, state_id);
            }
        }
    };

    /**
     * Used by password and OTP logins: a token starts the user-details request instead of ending
     * the login, so onPostLogin waits until a later step.
     */
    private OauthService.OauthCallBack oauthCallBack = new OauthService.OauthCallBack() {

        @Override
        public void onGetAccessToken(String userName, AccessToken accessToken) {
            if (loginCallback != null) {
                userDetailsService.getUserDetails(userName, accessToken, userDetailsCallBack);
            }
        }

        @Override
        public void onErrorGettingAccessToken(ServiceErrorType type, String state_id) {
            if (loginCallback != null) {
                loginCallback.onPostLogin();
                handleLoginFailure(type, state_id);
            }
        }
    };

    /**
     * On success, builds the User from the name, token and details, stores it, then creates the
     * contact id with the token string; a details error ends the login with a null state id.
     */
    private UserDetailsService.UserDetailsCallBack userDetailsCallBack = new UserDetailsService.UserDetailsCallBack() {

        @Override
        public void onGetUserDetails(String userName, AccessToken accessToken, UserDetails userDetails) {
            if (loginCallback != null) {
                User user = new User(userName, accessToken, userDetails);
                userManager.setUser(user);
                contactHistoryService.createContactIdService(accessToken.getToken(), createContactIdCallback);
            }
        }

        @Override
        public void onErrorGettingUserDetails(ServiceErrorType type) {
            if (loginCallback != null) {
                loginCallback.onPostLogin();
                handleLoginFailure(type, null);
            }
        }
    };

    /**
     * Last step of a full login; success is reported only here, after the user has been stored.
     */
    private ContactHistoryService.CreateContactIdCallback createContactIdCallback = new ContactHistoryService.CreateContactIdCallback() {

        @Override
        public void onCreateContactIdFinished() {
            if (loginCallback != null) {
                loginCallback.onPostLogin();
                loginCallback.handleSuccessfulLoginOnUI();
            }
        }
    };

    /**
     * Used by refresh-token logins: the new token replaces the one on the stored user instead of
     * building a new User.
     */
    private OauthService.OauthCallBack refreshOauthCallBack = new OauthService.OauthCallBack() {

        @Override
        public void onGetAccessToken(String userName, AccessToken accessToken) {
            if (loginCallback != null) {
                userManager.resetAccessToken(accessToken);
                loginCallback.onPostLogin();
                loginCallback.handleSuccessfulLoginOnUI();
            }
        }

        @Override
        public void onErrorGettingAccessToken(ServiceErrorType type, String state_id) {
            if (loginCallback != null) {
                loginCallback.onPostLogin();
                handleLoginFailure(type, state_id);
            }
        }
    };
    private UserDetailsService userDetailsService;
    private UserManager userManager;
    private OutageHandler outageHandler;
    private ContactHistoryService contactHistoryService;



    public LoginServiceImpl(OauthService oauthService, String apiKey, UserDetailsService userDetailsService,
                            UserManager userManager, OutageHandler outageHandler, ContactHistoryService contactHistoryService) {
        this.oauthService = oauthService;
        this.apiKey = apiKey;
        this.userDetailsService = userDetailsService;
        this.userManager = userManager;
        this.outageHandler = outageHandler;
        this.contactHistoryService = contactHistoryService;
    }

    @Override
    public void login(String userName, String password, LoginCallback loginCallback) {
        // Cancelling first ends any earlier attempt, so its callback gets onPostLogin and is
        // cleared before the new one is stored.
        cancelLogin();
        loginCallback.onPreLogin();
        this.loginCallback = loginCallback;
        oauthService.authenticate(userName, password, apiKey, oauthCallBack);
    }

    @Override
    public void loginWithOtp(String stateId, String otpCode, LoginCallback loginCallback) {
        cancelLogin();
        loginCallback.onPreLogin();
        this.loginCallback = loginCallback;
        oauthService.authenticateWithOtp(stateId, otpCode, apiKey, oauthCallBack);
    }

    @Override
    public void verifyCredentials(String userName, String password, LoginCallback loginCallback) {
        cancelLogin();
        loginCallback.onPreLogin();
        this.loginCallback = loginCallback;
        // Same request as login, but with simpleOauthCallBack.
        oauthService.authenticate(userName, password, apiKey, simpleOauthCallBack);
    }

    @Override
    public void login(String refreshToken, LoginCallback loginCallback) {
        cancelLogin();
        loginCallback.onPreLogin();
        this.loginCallback = loginCallback;
        oauthService.reauthenticateWithRefreshToken(refreshToken, apiKey, refreshOauthCallBack);
    }

    /**
     * An OUTAGE goes to the outage handler, and the UI failure method is not called; other types
     * go to the callback with the state id, which OauthServiceImpl fills only for a wrong one-time
     * code.
     */
    private void handleLoginFailure(ServiceErrorType type, String state_id) {
        switch (type) {
            case OUTAGE:
                outageHandler.handleOutage();
                break;
            default:
                if (loginCallback != null)
                    loginCallback.handleLoginFailureOnUI(type, state_id);
                break;
        }
    }

    @Override
    public void logout() {
        // Only the stored user is removed; a login in progress is not cancelled here.
        userManager.removeUser();
    }

    @Override
    public void cancelLogin() {
        // The old callback gets onPostLogin so its progress state ends even though no outcome
        // follows; clearing the field then turns late replies into no-ops.
        if (loginCallback != null)
            loginCallback.onPostLogin();
        loginCallback = null;
        // All three stages are cancelled, since the attempt may be at any one of them.
        oauthService.cancelOauthJob();
        userDetailsService.cancelGetUserDetailsJob();
        contactHistoryService.cancelCreateContactIdService();
    }

}
