/*
 * Configures the shared login action screen for a locked account: warning icon, error title,
 * locked-account message with one phrase bolded, and an OK button that hands control to the login
 * manager's general error fallback.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionErrorAccountLockedPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_telephony, R.string.icon_tel_warning);
        loginActionView.setTitleText(R.string.login_error);
        loginActionView.setHeaderText(R.string.account_locked_message);
        loginActionView.boldPartOfHeader("30 mins");
        loginActionView.setButtonText(R.string.ok);
        // The false flag is passed on every error screen here, while the fingerprint sign-in and
        // sign-in-options screens pass true.
        loginActionView.getLoginManager().trackView("/login/error/account-locked", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().handleGeneralErrorFallback();
    }

}
