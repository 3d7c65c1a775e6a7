/*
 * Sets up the shared login action screen for a wrong passcode entry. The button goes back to
 * passcode entry to try again, and the secondary text switches to email and password login. The
 * title icon matches the expired passcode screen, and every handler records analytics before it
 * navigates.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionPresenter;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionIncorrectOTPPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_interface, R.string.icon_ui_tiles);
        loginActionView.setTitleText(R.string.login_otp_incorrect_otp_header);
        loginActionView.setHeaderText(R.string.login_otp_incorrect_otp_text);
        loginActionView.setButtonText(R.string.login_otp_incorrect_otp_button_text);
        loginActionView.setLoginActionText(R.string.login_otp_incorrect_otp_action_text);
        loginActionView.getLoginManager().trackView("/login/passcode/error/passcode-incorrect", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().trackEvent("passcode-try-again", false);
        // This reopens passcode entry with false and does not request a new code, unlike the
        // expired passcode presenter, which calls requestOTP.
        loginActionView.getLoginManager().goToOTPEntryScreen(false);
    }

    @Override
    protected void clickLoginActionText() {
        loginActionView.getLoginManager().trackEvent("login-with-email", false);
        // The secondary action is the same on every passcode error screen: log login-with-email
        // and then go to email and password entry.
        loginActionView.getLoginManager().goToEmailAndPasswordScreen();
    }
}
