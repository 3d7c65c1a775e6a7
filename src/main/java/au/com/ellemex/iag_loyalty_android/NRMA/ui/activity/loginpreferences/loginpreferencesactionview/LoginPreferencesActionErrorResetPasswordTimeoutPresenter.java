/*
 * Shows a timeout error with the same header text as the login timeout screen, but OK calls
 * goToResetPasswordScreen instead of the general fallback, and no view is tracked.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginPreferencesActionErrorResetPasswordTimeoutPresenter extends LoginPreferencesActionPresenter {
    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(R.string.login_preferences_timeout_error);
        loginActionView.setButtonText(R.string.ok);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginPreferencesManager().goToResetPasswordScreen();
    }
}
