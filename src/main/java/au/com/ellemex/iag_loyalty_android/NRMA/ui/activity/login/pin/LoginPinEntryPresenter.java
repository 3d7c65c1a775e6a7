/*
 * Tracks a four-digit PIN typed one digit at a time and reports each step to its view: each
 * accepted digit lights the asterisk at its index, and the fourth hands the whole PIN to the view
 * and locks input. The view answers with pinEntryIncorrect after a failed check, which counts the
 * failure and calls clearPin to unlock input. Every third failure also gets a listener that shows
 * the incorrect-PIN screen once the view's animation ends or is cancelled.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;

class LoginPinEntryPresenter {

    private static final int PIN_LENGTH = 4;
    private static final int MAX_INVALID_PIN_ENTRY_ALLOWED = 3;
    /**
     * Failures since the last reset; it runs 1, 2, 3 and then goes back to 0.
     */
    private int pinEntryIncorrectCount;
    private String pin = "";
    /**
     * True from the fourth digit until clearPin, so no digits are added while a PIN is being
     * checked.
     */
    private boolean pinEntered = false;
    private LoginPinEntryPresenterView loginPinPresenterView;

    LoginPinEntryPresenter(LoginPinEntryPresenterView loginPinPresenter) {
        this.loginPinPresenterView = loginPinPresenter;
    }

    void clickNumpad(String number) {
        // Example: pin "12" plus "3" gives "123", so showAsteriskForPin gets index 2; the next
        // digit makes "1234" and locks input.
        if (pin.length() != PIN_LENGTH && !pinEntered) {
            pin += number;
            int pinLength = pin.length() - 1;
            loginPinPresenterView.showAsteriskForPin(pinLength);
            if (pin.length() == PIN_LENGTH) {
                pinEntered = true;
                loginPinPresenterView.handlePinEntry(pin);
            }
        }
    }

    void pinEntryIncorrect() {
        AnimatorListener animatorListener = null;
        pinEntryIncorrectCount++;
        if (pinEntryIncorrectCount == MAX_INVALID_PIN_ENTRY_ALLOWED) {
            animatorListener = getAfterVibrateAnimatorListener();
            pinEntryIncorrectCount = 0;
        }
        loginPinPresenterView.handleIncorrectPin(animatorListener);
        clearPin();
    }

    AnimatorListener getAfterVibrateAnimatorListener() {
        return new AnimatorListener() {
            private boolean incorrectPinScreenShown;

            private void showIncorrectPinScreenOnce() {
                if (!incorrectPinScreenShown) {
                    incorrectPinScreenShown = true;
                    loginPinPresenterView.getLoginManager().showIncorrectPinScreen();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Shown once, on end or on cancel, so the screen still appears if the animation is
                // cut short.
                showIncorrectPinScreenOnce();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showIncorrectPinScreenOnce();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
    }

    void clearPin() {
        pin = "";
        pinEntered = false;
        loginPinPresenterView.clearPinLoginViews();
    }
}
