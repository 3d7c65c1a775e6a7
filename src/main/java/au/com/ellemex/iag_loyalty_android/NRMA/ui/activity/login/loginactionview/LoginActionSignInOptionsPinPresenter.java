/*
 * Offers PIN setup: the button goes to the PIN setup screen and the skip control continues with
 * password sign-in, logging a skip event.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginMethod;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginView;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionSignInOptionsPinPresenter extends LoginActionPresenter {

    private LoginView backToLoginView;
    
    public LoginActionSignInOptionsPinPresenter() {
        
    }

    public LoginActionSignInOptionsPinPresenter(LoginView backToLoginView) {
        this.backToLoginView = backToLoginView;
    }

    @Override
    protected void setupUI() {

        // Unlike the fingerprint options screen, no secondary action text is set and
        // clickLoginActionText is not overridden, so a tap on that text falls to the base no-op.
        loginActionView.setTitleIcon(R.string.font_line_32_interface, R.string.icon_ui_tiles);
        loginActionView.setTitleText(R.string.sign_in_faster);
        loginActionView.setHeaderText(R.string.setup_pin_hint_message);
        loginActionView.setButtonText(R.string.setup_pin);
        loginActionView.getLoginManager().trackView("/login/setup-pin", true);
    }

    @Override
    protected void clickSkip() {
        // Skipping hands PASSWORD to the post-setup handler before the skip event is logged,
        // matching the fingerprint options screen.
        loginActionView.getLoginManager().handlePostEasyLoginSetup(LoginMethod.PASSWORD);
        loginActionView.getLoginManager().trackEvent("skip-setup-pin", true);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().goToSetupPinScreen();
    }

    @Override
    public boolean shouldShowSkipButton() {
        return true;
    }

}
