/*
 * Confirms that fingerprint sign-in was enabled, showing a tick icon, success title and message
 * with an OK button, and records the view.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginMethod;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionFingerprintConfirmationPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_interface, R.string.icon_ui_tick_2);
        loginActionView.setTitleText(R.string.fingerprint_enabled);
        loginActionView.setHeaderText(R.string.fingerprint_enabled_message);
        loginActionView.setButtonText(R.string.ok);
        loginActionView.getLoginManager().trackView("/login/setup-fingerprint/successful", false);
    }

    @Override
    protected void clickLoginActionButton() {
        // FINGERPRINT tells the login manager which easy-login method was just set up; the PIN
        // confirmation screen passes PIN through the same call.
        loginActionView.getLoginManager().handlePostEasyLoginSetup(LoginMethod.FINGERPRINT);
    }

}
