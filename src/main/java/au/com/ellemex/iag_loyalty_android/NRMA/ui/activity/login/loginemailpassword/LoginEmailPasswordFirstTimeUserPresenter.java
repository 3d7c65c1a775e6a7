/*
 * Supplies the email and password screen setup for a user the app does not yet know. It shows the
 * email field, uses a generic greeting, and pre-fills whichever of the username and password it
 * was given. isExistingUser returns false, and the view passes that to the trouble-logging-in
 * sheet.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword;

import android.support.annotation.Nullable;

import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginEmailPasswordFirstTimeUserPresenter extends LoginEmailPasswordPresenter {

    /**
     * Both values are optional prefill. null or empty leaves the matching field as it is, because
     * setupUI checks StringUtils.isNotEmpty.
     */
    private String username;
    private String password;

    public LoginEmailPasswordFirstTimeUserPresenter() {
        // This passes a null username, so setupUI puts nothing in the email field.
        this(null);
    }

    public LoginEmailPasswordFirstTimeUserPresenter(@Nullable String username) {
        this.username = username;
    }

    public LoginEmailPasswordFirstTimeUserPresenter(@Nullable String username, @Nullable String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    void setupUI() {
        loginEmailPasswordView.setTitleText(R.string.hello);
        loginEmailPasswordView.setHeaderText(R.string.please_enter_your_email_and_pass);
        loginEmailPasswordView.shouldShowEmailEditText(true);
        // The guard skips both null and empty strings, which keeps the @NonNull setEmail from
        // being called with a missing value.
        if (StringUtils.isNotEmpty(username)) {
            loginEmailPasswordView.setEmail(username);
        }
        if (StringUtils.isNotEmpty(password)) {
            loginEmailPasswordView.setPassword(password);
        }
        loginEmailPasswordView.getLoginManager().trackView("/login/email-password", false);
    }

    /**
     * The view sends this false value to the trouble sheet as BUNDLE_EXISTING_USER.
     */
    @Override
    boolean isExistingUser() {
        return false;
    }
}
