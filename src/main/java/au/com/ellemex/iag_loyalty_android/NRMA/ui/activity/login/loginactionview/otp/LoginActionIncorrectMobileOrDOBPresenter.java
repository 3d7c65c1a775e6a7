/*
 * Sets up the shared login action screen for a mobile number and date of birth that were not
 * matched, with a telephony warning icon. The button takes the user back to the mobile and date of
 * birth entry screen, and the secondary text switches to email and password login. Each handler
 * tracks its event before it navigates.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionPresenter;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionIncorrectMobileOrDOBPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_otp_incorrect_mobile_dob_header);
        loginActionView.setHeaderText(R.string.login_otp_incorrect_mobile_dob_text);
        loginActionView.setButtonText(R.string.login_otp_incorrect_mobile_dob_button_text);
        loginActionView.setLoginActionText(R.string.login_otp_incorrect_mobile_dob_action_text);
        // The repeated-mismatch presenter logs this same path, so the view analytics cannot tell a
        // first mismatch from a repeated one.
        loginActionView.getLoginManager().trackView("/login/passcode/error/mob-dob-unrecognized", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().trackEvent("passcode-try-again", false);
        // The event name passcode-try-again is also used by the incorrect passcode screen, even
        // though this button goes to the mobile and date of birth screen.
        loginActionView.getLoginManager().goToMobileDOBScreen();
    }

    @Override
    protected void clickLoginActionText() {
        loginActionView.getLoginManager().trackEvent("login-with-email", false);
        loginActionView.getLoginManager().goToEmailAndPasswordScreen();
    }
}
