/*
 * Keeps slot drawing and key-label reading out of the entry view.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginotp;

import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.OTPView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.TwoLineIagTextView;

class LoginOTPViewHelper {

    void showNumber(OTPView otpView, String numberClicked) {
        otpView.showNumber(numberClicked);
    }

    void clearOTPViews(OTPView[] otpViews) {
        for (OTPView otpView : otpViews) {
            otpView.hideNumber();
        }
    }

    /**
     * For a TwoLineIagTextView only its first line is used as the digit. Plain TextViews give
     * their full label text.
     */
    String getNumberClicked(TextView textView) {
        String numberClicked = textView.getText().toString();

        if (textView instanceof TwoLineIagTextView) {
            numberClicked = ((TwoLineIagTextView) textView).getFirstLineText();
        }

        return numberClicked;
    }

}
