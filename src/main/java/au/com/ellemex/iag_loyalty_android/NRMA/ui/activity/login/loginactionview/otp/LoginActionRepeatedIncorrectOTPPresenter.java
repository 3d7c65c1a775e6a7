/*
 * Sets up the shared login action screen for the case where too many wrong passcodes were entered.
 * Unlike the single wrong passcode screen, neither control offers another passcode attempt. The
 * button and the text link both navigate to email and password login, and they differ only in the
 * analytics event each records first.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionPresenter;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionRepeatedIncorrectOTPPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_otp_repeated_incorrect_otp_header);
        loginActionView.setHeaderText(R.string.login_otp_repeated_incorrect_otp_text);
        loginActionView.setButtonText(R.string.login_otp_repeated_incorrect_otp_button_text);
        loginActionView.setLoginActionText(R.string.login_otp_repeated_incorrect_otp_action_text);
        // The view path marks the entry limit, which keeps this screen separate from the
        // passcode-incorrect path in analytics.
        loginActionView.getLoginManager().trackView("/login/passcode/error/passcode-enter-limit-reached-invalid", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().trackEvent("passcode-error-ok", false);
        // The button logs passcode-error-ok and then leads to the same destination as the
        // secondary text below.
        loginActionView.getLoginManager().goToEmailAndPasswordScreen();
    }

    @Override
    protected void clickLoginActionText() {
        loginActionView.getLoginManager().trackEvent("login-with-email", false);
        loginActionView.getLoginManager().goToEmailAndPasswordScreen();
    }
}
