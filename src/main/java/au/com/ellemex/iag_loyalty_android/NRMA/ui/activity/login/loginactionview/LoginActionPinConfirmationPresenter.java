/*
 * Confirms that a PIN was set up, showing a tick icon, success title and message, and on OK tells
 * the login manager to continue after easy-login setup with PIN as the chosen method.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginMethod;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionPinConfirmationPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_interface, R.string.icon_ui_tick_2);
        loginActionView.setTitleText(R.string.pin_setup_successful);
        loginActionView.setHeaderText(R.string.pin_setup_successfully_message);
        loginActionView.setButtonText(R.string.ok);
        loginActionView.getLoginManager().trackView("/login/setup-pin/successful", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().handlePostEasyLoginSetup(LoginMethod.PIN);
    }

}
