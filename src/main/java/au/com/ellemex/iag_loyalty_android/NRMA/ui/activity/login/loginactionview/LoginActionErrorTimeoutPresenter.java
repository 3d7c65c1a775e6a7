/*
 * Fills the login action screen with the timeout error: warning icon, error title, timeout message
 * and an OK button, recording the view and sending the button tap to the login manager's general
 * error fallback.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionErrorTimeoutPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(R.string.timeout_message);
        loginActionView.setButtonText(R.string.ok);
        loginActionView.getLoginManager().trackView("/login/error/timeout", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().handleGeneralErrorFallback();
    }

}
