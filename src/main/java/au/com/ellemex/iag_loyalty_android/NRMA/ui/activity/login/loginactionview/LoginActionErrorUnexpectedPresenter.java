/*
 * Fills the login action screen for an unexpected error, tracked under the system error path; as
 * on the timeout and locked-account screens, its OK button falls back to the login manager's
 * general error handling.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionErrorUnexpectedPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(R.string.unexpected_error_message);
        loginActionView.setButtonText(R.string.ok);
        loginActionView.getLoginManager().trackView("/login/error/system", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().handleGeneralErrorFallback();
    }

}
