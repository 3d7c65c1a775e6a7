/*
 * Shows the incorrect-password error with a warning icon, error title, header and OK button, and
 * records a view; unlike the other login errors, OK hands control to the manager's
 * handleIncorrectPassword.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginPreferencesActionErrorIncorrectPasswordPresenter extends LoginPreferencesActionPresenter {
    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(R.string.login_preferences_incorrect_password);
        // Bolds only the first "password" in the header; if the text lacks it, the header is left
        // unchanged.
        loginActionView.boldPartOfHeader("password");
        loginActionView.setButtonText(R.string.ok);

        loginActionView.getLoginPreferencesManager().trackView("/login/email-password/error/password-incorrect");
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginPreferencesManager().handleIncorrectPassword();
    }
}
