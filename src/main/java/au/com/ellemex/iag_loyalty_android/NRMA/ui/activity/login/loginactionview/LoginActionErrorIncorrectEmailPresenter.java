/*
 * Shows the incorrect-email error on the login action screen, with wording and analytics path
 * chosen by the login method given to the constructor. The constructor fixes the message and
 * button text once; setupUI applies them and records the view, and the button hands off to the
 * login manager's incorrect-email handling.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import android.support.annotation.StringRes;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginMethod;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionErrorIncorrectEmailPresenter extends LoginActionPresenter {

    @StringRes
    private int messageTextResId;

    @StringRes
    private int buttonTextResId;

    private LoginMethod loginMethod;

    public LoginActionErrorIncorrectEmailPresenter (LoginMethod loginMethod) {
        // Only USERNAME_PASSWORD gets the username/password wording and a try-again button; any
        // other method, such as PIN or FINGERPRINT, gets the update-credentials wording and
        // button.
        messageTextResId = loginMethod == LoginMethod.USERNAME_PASSWORD ? R.string.incorrect_username_message_username_password : R.string.incorrect_username_message_pin_fingerprint;
        buttonTextResId = loginMethod == LoginMethod.USERNAME_PASSWORD ? R.string.try_again : R.string.update_credentials;
        this.loginMethod = loginMethod;
    }

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(messageTextResId);
        loginActionView.boldPartOfHeader("email");
        loginActionView.setButtonText(buttonTextResId);
        trackThisView(loginMethod);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().handleIncorrectEmail();
    }
    
    private void trackThisView(LoginMethod loginMethod) {
        // Every method other than USERNAME_PASSWORD is tracked under the shared
        // login-details-changed path.
        switch (loginMethod) {
            case USERNAME_PASSWORD:
                loginActionView.getLoginManager().trackView("/login/email-password/error/email-incorrect", false);
                break;
            default:
                loginActionView.getLoginManager().trackView("/login/error/login-details-changed", false);
                break;
        }
    }

}
