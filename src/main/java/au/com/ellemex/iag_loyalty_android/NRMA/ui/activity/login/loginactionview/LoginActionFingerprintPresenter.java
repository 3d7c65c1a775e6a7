/*
 * Drives the fingerprint sign-in screen for a returning user whose saved details are supplied at
 * construction. setupUI labels the screen, opens the fingerprint dialog straight away and greets
 * the user by first name; the button reopens the dialog and the secondary text switches to
 * password sign-in.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import au.com.ellemex.iag_loyalty_android.NRMA.model.user.UserDetails;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionFingerprintPresenter extends LoginActionPresenter {

    private UserDetails savedUserDetails;

    public LoginActionFingerprintPresenter(UserDetails savedUserDetails) {
        this.savedUserDetails = savedUserDetails;
    }

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_interface, R.string.icon_ui_fingerprint);
        loginActionView.setTitleText(R.string.sign_in_with_fingerprint);
        loginActionView.setButtonText(R.string.login_screen_login_button);
        loginActionView.setLoginActionText(R.string.use_password);
        loginActionView.getLoginManager().showFingerprintDialog();
        loginActionView.getLoginManager().trackView("/login/fingerprint", true);
        // savedUserDetails must be non-null here, since getFirstName is called on it without a
        // check.
        loginActionView.setNameText("Hello " + savedUserDetails.getFirstName());
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().showFingerprintDialog();
    }

    @Override
    protected void clickLoginActionText() {
        loginActionView.getLoginManager().handleUsingUsePassInsteadOfPinOrFingerprint();
    }

}
