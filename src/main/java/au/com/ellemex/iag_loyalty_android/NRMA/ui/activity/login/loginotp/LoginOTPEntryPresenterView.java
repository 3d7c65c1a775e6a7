/*
 * Callbacks the OTP presenter uses to draw digits into slots 0 to 5 and reset them.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginotp;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;

public interface LoginOTPEntryPresenterView {

    LoginManager getLoginManager();

    void showNumberForOTP(int position, String numberClicked);

    void clearOTPLoginViews();

}
