/*
 * Sets up the shared login action screen for the case where passcode requests hit their limit. It
 * shows the telephony warning icon and limit-reached text. Both controls end on the email and
 * password screen, and each records a different event first: passcode-error-ok-return for the
 * button and login-with-email for the text link.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionPresenter;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionSecurityLimitReachedOTPPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_otp_security_limit_reached_header);
        loginActionView.setHeaderText(R.string.login_otp_security_limit_reached_text);
        loginActionView.setButtonText(R.string.login_otp_security_limit_reached_button_text);
        loginActionView.setLoginActionText(R.string.login_otp_security_limit_reached_action_text);
        // The path names the request limit, which keeps it apart from the entry-limit screen's
        // passcode-enter-limit-reached-invalid.
        loginActionView.getLoginManager().trackView("/login/passcode/error/passcode-request-limit-reached-invalid", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().trackEvent("passcode-error-ok-return", false);
        // This event name differs from the entry-limit screen's passcode-error-ok, so analytics
        // can tell which limit the user acknowledged.
        loginActionView.getLoginManager().goToEmailAndPasswordScreen();
    }

    @Override
    protected void clickLoginActionText() {
        loginActionView.getLoginManager().trackEvent("login-with-email", false);
        loginActionView.getLoginManager().goToEmailAndPasswordScreen();
    }
}
