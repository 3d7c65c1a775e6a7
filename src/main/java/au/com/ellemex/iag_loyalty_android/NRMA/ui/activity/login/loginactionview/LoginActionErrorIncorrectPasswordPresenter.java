/*
 * Shows the incorrect-password error on the login action screen, picking wording, button text and
 * analytics path from the login method given at construction. The text choices are fixed in the
 * constructor and applied in setupUI, and the button passes control to the login manager's
 * incorrect-password handling.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import android.support.annotation.StringRes;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginMethod;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionErrorIncorrectPasswordPresenter extends LoginActionPresenter {

    @StringRes
    private int messageTextResId;

    @StringRes
    private int buttonTextResId;

    private LoginMethod loginMethod;

    public LoginActionErrorIncorrectPasswordPresenter(LoginMethod loginMethod) {
        // USERNAME_PASSWORD and PASSWORD share the password wording and try-again button; PIN or
        // FINGERPRINT logins get the update-credentials message and button instead.
        messageTextResId = (loginMethod == LoginMethod.USERNAME_PASSWORD || loginMethod == LoginMethod.PASSWORD) ? R.string.incorrect_password_message_username_password
                : R.string.incorrect_password_message_Pin_fingerprint;
        buttonTextResId = (loginMethod == LoginMethod.USERNAME_PASSWORD || loginMethod == LoginMethod.PASSWORD) ? R.string.try_again
                : R.string.update_credentials;
        this.loginMethod = loginMethod;
    }

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(messageTextResId);
        loginActionView.boldPartOfHeader("password");
        loginActionView.setButtonText(buttonTextResId);
        trackView(loginMethod);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().handleIncorrectPassword();
    }

    private void trackView(LoginMethod loginMethod) {
        // Unlike the text choice, the two password methods get separate analytics paths here;
        // every other method is reported as changed login details.
        switch (loginMethod) {
            case USERNAME_PASSWORD:
                loginActionView.getLoginManager().trackView("/login/email-password/error/password-incorrect", false);
                break;

            case PASSWORD:
                loginActionView.getLoginManager().trackView("/login/password/error/password-incorrect", false);
                break;

            default:
                loginActionView.getLoginManager().trackView("/login/error/login-details-changed", false);
                break;
        }
    }
}
