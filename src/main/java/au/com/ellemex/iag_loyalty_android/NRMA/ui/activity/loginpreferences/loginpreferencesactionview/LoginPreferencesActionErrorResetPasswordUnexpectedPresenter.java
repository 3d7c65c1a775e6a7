/*
 * Shows the unexpected-error header with a warning icon, error title and OK button, and OK calls
 * goToResetPasswordScreen; it differs from the general unexpected-error screen only in this target
 * and in tracking no view.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginPreferencesActionErrorResetPasswordUnexpectedPresenter extends LoginPreferencesActionPresenter {
    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(R.string.unexpected_error_message);
        loginActionView.setButtonText(R.string.ok);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginPreferencesManager().goToResetPasswordScreen();
    }
}
