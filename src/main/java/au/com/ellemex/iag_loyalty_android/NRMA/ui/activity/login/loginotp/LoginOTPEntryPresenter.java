/*
 * Collects a six-digit one-time passcode one digit at a time, shows each digit on the view by its
 * position, and hands the finished code to the login manager. Pasted or received codes are
 * replayed through the same digit path.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginotp;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;

public class LoginOTPEntryPresenter {

    private static final int OTP_LENGTH = 6;

    private LoginOTPEntryPresenterView loginOTPPresenterView;
    private LoginManager loginManager;
    private String otp = "";

    LoginOTPEntryPresenter(LoginOTPEntryPresenterView loginOTPPresenterView, LoginManager loginManager) {
        this.loginOTPPresenterView = loginOTPPresenterView;
        this.loginManager = loginManager;
    }

    boolean shouldShowToolbar() {
        return true;
    }

    boolean shouldShowBackButton() {
        return true;
    }

    boolean shouldShowContactUsButton() {
        return true;
    }

    boolean onBackPressed() {
        loginManager.goToMobileDOBScreen();
        return true;
    }

    /**
     * Digits past the sixth are ignored. Reaching exactly six submits once, so clearOTP must run
     * before another code can be sent.
     */
    void clickNumpad(String numberClicked) {
        if (otp.length() >= OTP_LENGTH) {
            return;
        }

        otp += numberClicked;
        int currentPosition = otp.length() - 1;
        loginOTPPresenterView.showNumberForOTP(currentPosition, numberClicked);

        if (otp.length() == OTP_LENGTH) {
            loginManager.loginWithOTP(otp);
        }
    }

    void clearOTP() {
        otp = "";
        loginOTPPresenterView.clearOTPLoginViews();
    }

    /**
     * Replaces any partial entry. For example, "1234567" submits "123456" and drops the 7.
     */
    void enterOTP(String otp) {
        clearOTP();
        for (int i = 0; i < otp.length(); i++) {
            String currentNumberClicked = otp.substring(i, i + 1);
            clickNumpad(currentNumberClicked);
        }
    }

}
