/*
 * Shows the unexpected-error header with a warning icon, error title and OK button, and records
 * the system-error view; OK calls handleGeneralErrorFallback, so it shares its recovery path with
 * the timeout screen.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginPreferencesActionErrorUnexpectedPresenter extends LoginPreferencesActionPresenter {
    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(R.string.unexpected_error_message);
        loginActionView.setButtonText(R.string.ok);

        loginActionView.getLoginPreferencesManager().trackView("/login/error/system");
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginPreferencesManager().handleGeneralErrorFallback();
    }
}
