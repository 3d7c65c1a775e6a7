/*
 * Shows the invalid-PIN error with two ways on: the main button opens the reset-PIN dialog and the
 * secondary text returns to PIN entry for another attempt.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import au.com.ellemex.iag_loyalty_android.R;

public class LoginActionIncorrectPinPresenter extends LoginActionPresenter {

    @Override
    protected void setupUI() {
        loginActionView.setTitleIcon(R.string.font_line_32_interface, R.string.icon_ui_tiles);
        loginActionView.setTitleText(R.string.incorrect_pin);
        loginActionView.setHeaderText(R.string.invalid_pin_message);
        loginActionView.setButtonText(R.string.reset_pin);
        // The secondary text carries the try-again label here, while the main button is kept for
        // resetting the PIN.
        loginActionView.setLoginActionText(R.string.try_again);
        loginActionView.getLoginManager().trackView("/login/pin/error/invalid", false);
    }

    @Override
    protected void clickLoginActionButton() {
        loginActionView.getLoginManager().showResetPinDialog();
    }

    @Override
    protected void clickLoginActionText() {
        loginActionView.getLoginManager().goToPinEntryScreen();
    }

}
