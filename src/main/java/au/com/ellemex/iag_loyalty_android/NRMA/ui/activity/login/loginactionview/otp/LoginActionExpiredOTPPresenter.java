/*
 * Sets up the shared login action screen for an expired passcode and handles its two controls. The
 * button asks for a new passcode, and the secondary text switches to email and password login.
 * Each click records an analytics event before acting, and setupUI records the screen view.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionPresenter;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionExpiredOTPPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_interface, R.string.icon_ui_tiles);
        loginActionView.setTitleText(R.string.login_otp_expired_otp_header);
        loginActionView.setHeaderText(R.string.login_otp_expired_otp_text);
        loginActionView.setButtonText(R.string.login_otp_expired_otp_button_text);
        loginActionView.setLoginActionText(R.string.login_otp_expired_otp_action_text);
        // The view path is logged inside setupUI, so it is recorded each time setup runs, not once
        // per session.
        loginActionView.getLoginManager().trackView("/login/passcode/error/passcode-expired", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().trackEvent("resend-passcode", false);
        // This asks the login manager for a fresh passcode rather than opening the entry screen
        // directly, so any navigation afterwards is up to the manager.
        loginActionView.getLoginManager().requestOTP();
    }

    @Override
    protected void clickLoginActionText() {
        loginActionView.getLoginManager().trackEvent("login-with-email", false);
        loginActionView.getLoginManager().goToEmailAndPasswordScreen();
    }
}
