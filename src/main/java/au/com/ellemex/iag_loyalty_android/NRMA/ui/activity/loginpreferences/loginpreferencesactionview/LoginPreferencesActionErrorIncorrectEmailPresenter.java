/*
 * Shows the incorrect-email error with a warning icon, error title, header and OK button, and
 * records a view; OK exits setup through exitLoginPreferencesSetup(false), the same exit the
 * account-locked screen uses.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginPreferencesActionErrorIncorrectEmailPresenter extends LoginPreferencesActionPresenter {
    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(R.string.login_preferences_incorrect_username);
        // Case-sensitive match: bolds the first "email" in the header, or nothing if the header
        // lacks it.
        loginActionView.boldPartOfHeader("email");
        loginActionView.setButtonText(R.string.ok);

        loginActionView.getLoginPreferencesManager().trackView("/login/email-password/error/email-incorrect");
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginPreferencesManager().exitLoginPreferencesSetup(false);
    }
}
