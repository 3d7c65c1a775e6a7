/*
 * Supplies the email and password screen setup for a known user. The title greets the user by
 * first name from UserDetails and the email field is hidden. The stored username is still written
 * into that hidden field so the view's login reads it, and the password is pre-filled only when
 * one was given.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginEmailPasswordReturningUserPresenter extends LoginEmailPasswordPresenter {

    private String username;
    private String password;
    /**
     * This must be non-null: setupUI calls getFirstName on it without a guard.
     */
    private UserDetails userDetails;

    public LoginEmailPasswordReturningUserPresenter(@NonNull String username, @NonNull UserDetails userDetails) {
        this.username = username;
        this.userDetails = userDetails;
    }

    public LoginEmailPasswordReturningUserPresenter(@NonNull String username,
                                                    @Nullable String password,
                                                    @NonNull UserDetails userDetails) {

        this.username = username;
        this.userDetails = userDetails;
        this.password = password;
    }

    @Override
    void setupUI() {
        // For a first name of Sam the title becomes Hello Sam. A null first name would show as
        // Hello null, because string concatenation turns null into the text null.
        loginEmailPasswordView.setTitleText("Hello " + userDetails.getFirstName());
        loginEmailPasswordView.setHeaderText(R.string.welcome_back_please_enter_password_);
        loginEmailPasswordView.shouldShowEmailEditText(false);
        // The email field is hidden but still filled. login in the view reads the username from
        // this field, so skipping this call would submit an empty username.
        loginEmailPasswordView.setEmail(username);
        if (StringUtils.isNotEmpty(password)) {
            loginEmailPasswordView.setPassword(password);
        }
        // The path is /login/password, not /login/email-password, so returning users are counted
        // separately from first-time users.
        loginEmailPasswordView.getLoginManager().trackView("/login/password", false);
    }

    @Override
    boolean isExistingUser() {
        // The view sends this true value to the trouble sheet as BUNDLE_EXISTING_USER.
        return true;
    }
}
