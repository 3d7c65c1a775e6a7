/*
 * Shows the account-locked error with a warning icon, error title, header, OK button and a tracked
 * view; OK leaves setup through exitLoginPreferencesSetup(false).
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginPreferencesActionErrorAccountLockedPresenter extends LoginPreferencesActionPresenter {
    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(R.string.account_locked_message);
        // Bolds only if the header text set just above contains "30 mins" exactly, case included;
        // otherwise the header stays plain, so this must follow setHeaderText.
        loginActionView.boldPartOfHeader("30 mins");
        loginActionView.setButtonText(R.string.ok);

        loginActionView.getLoginPreferencesManager().trackView("/login/error/account-locked");
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginPreferencesManager().exitLoginPreferencesSetup(false);
    }
}
