/*
 * Offers fingerprint sign-in setup with three ways out: the button goes to fingerprint setup, the
 * secondary text switches to PIN setup, and the skip control, shown because shouldShowSkipButton
 * returns true, continues with password sign-in.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginMethod;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionSignInOptionsFingerPrintPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_interface, R.string.icon_ui_fingerprint);
        loginActionView.setTitleText(R.string.sign_in_faster);
        loginActionView.setHeaderText(R.string.use_fingerprint_hint_message);
        loginActionView.setDescriptionText(R.string.anybody_with_a_fingerprint_);
        loginActionView.setButtonText(R.string.enable_fingerprint);
        loginActionView.setLoginActionText(R.string.switch_to_pin);
        loginActionView.getLoginManager().trackView("/login/setup-fingerprint", true);
    }

    @Override
    protected void clickSkip() {
        // Skipping still runs the post-setup handling, with PASSWORD as the method, before the
        // skip is tracked as an event.
        loginActionView.getLoginManager().handlePostEasyLoginSetup(LoginMethod.PASSWORD);
        loginActionView.getLoginManager().trackEvent("skip-setup-fingerprint", true);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().goToSetupFingerPrintScreen();
    }

    @Override
    protected void clickLoginActionText() {
        loginActionView.getLoginManager().goToSetupPinScreen();
    }

    @Override
    public boolean shouldShowSkipButton() {
        return true;
    }
    
}
