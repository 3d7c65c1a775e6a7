/*
 * Shows the fingerprint sign-in option with a fingerprint icon, title, header, description and
 * action button, and records a view. Pressing the button records an enable event and then moves to
 * the save-password screen.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginPreferencesActionSignInOptionsFingerPrintPresenter extends LoginPreferencesActionPresenter {
    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_interface, R.string.icon_ui_fingerprint);
        loginActionView.setTitleText(R.string.login_preferences_fingerprint_title);
        loginActionView.setHeaderText(R.string.login_preferences_fingerprint_subtext_1);
        loginActionView.setDescriptionText(R.string.login_preferences_fingerprint_subtext_2);
        loginActionView.setButtonText(R.string.login_preferences_fingerprint_action);

        loginActionView.getLoginPreferencesManager().trackView("/login-pref/setup-fingerprint");
    }

    @Override
    protected void clickLoginActionButton() {
        // The event is tracked before navigating, so it is sent first.
        loginActionView.getLoginPreferencesManager().trackEvent("setup-fingerprint-enable");
        loginActionView.getLoginPreferencesManager().goToSavePasswordScreen();
    }

    @Override
    public String shouldShowBackButton() {
        return "setup-fingerprint-back";
    }

}
