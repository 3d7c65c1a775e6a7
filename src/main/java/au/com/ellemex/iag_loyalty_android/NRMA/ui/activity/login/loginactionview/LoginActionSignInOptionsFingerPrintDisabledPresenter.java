/*
 * Tells the user fingerprint sign-in is unavailable, with an OK button that calls the login
 * manager's goToMobileDOBScreen; unlike the other presenters here, its setupUI records no view.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionSignInOptionsFingerPrintDisabledPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {

        loginActionView.setTitleIcon(R.string.font_line_32_interface, R.string.icon_ui_fingerprint);
        loginActionView.setTitleText(R.string.fingerprint_not_available_title);
        loginActionView.setHeaderText(R.string.fingerprint_not_available_description);
        loginActionView.setButtonText(R.string.ok);

    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().goToMobileDOBScreen();
    }
    
}
