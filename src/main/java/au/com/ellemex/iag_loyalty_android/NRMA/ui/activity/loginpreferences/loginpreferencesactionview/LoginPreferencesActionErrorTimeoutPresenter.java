/*
 * Shows a timeout error with a warning icon, error title, header and OK button, and records the
 * timeout view; OK defers to handleGeneralErrorFallback, the same handler the unexpected-error
 * screen uses.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginPreferencesActionErrorTimeoutPresenter extends LoginPreferencesActionPresenter {
    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(R.string.login_preferences_timeout_error);
        loginActionView.setButtonText(R.string.ok);

        loginActionView.getLoginPreferencesManager().trackView("/login/error/timeout");
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginPreferencesManager().handleGeneralErrorFallback();
    }
}
