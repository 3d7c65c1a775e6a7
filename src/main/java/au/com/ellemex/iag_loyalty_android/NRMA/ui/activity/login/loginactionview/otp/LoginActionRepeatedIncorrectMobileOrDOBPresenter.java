/*
 * Sets up the shared login action screen for a mobile number and date of birth that failed to
 * match again. It uses its own title, header, button and action strings, but its icon, navigation
 * and tracking match the single mismatch screen. The button returns to the mobile and date of
 * birth entry screen, and the text link switches to email and password login.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.otp;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview.LoginActionPresenter;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionRepeatedIncorrectMobileOrDOBPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        // Only these four text resources set the repeated case apart from the single mismatch
        // presenter. The icon pair is the same telephony warning.
        loginActionView.setTitleText(R.string.login_otp_repeated_incorrect_mobile_dob_header);
        loginActionView.setHeaderText(R.string.login_otp_repeated_incorrect_mobile_dob_text);
        loginActionView.setButtonText(R.string.login_otp_repeated_incorrect_mobile_dob_button_text);
        loginActionView.setLoginActionText(R.string.login_otp_repeated_incorrect_mobile_dob_action_text);
        // The view path is identical to the single mismatch case, so analytics records both
        // screens under mob-dob-unrecognized.
        loginActionView.getLoginManager().trackView("/login/passcode/error/mob-dob-unrecognized", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().trackEvent("passcode-try-again", false);
        loginActionView.getLoginManager().goToMobileDOBScreen();
    }

    @Override
    protected void clickLoginActionText() {
        loginActionView.getLoginManager().trackEvent("login-with-email", false);
        loginActionView.getLoginManager().goToEmailAndPasswordScreen();
    }
}
