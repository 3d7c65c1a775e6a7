/*
 * Drives PIN setup in two stages: digits first fill pin on the setup screen, then, once four are
 * in, fill confirmPin on the confirmation screen. A matching confirmation is handed to the view as
 * the new PIN. A mismatch plays a vibrate animation whose listener shows a mismatch dialog, and
 * dismissing that dialog calls reset to start over. Confirmation digits are accepted only after
 * setAnimationComplete(true) is called from outside.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import au.com.ellemex.iag_loyalty_android.R;

class LoginPinSetupPresenter  {

    private static final int PIN_LENGTH = 4;
    /**
     * False while pin is being entered and true once it has four digits; it picks the branch in
     * clickNumpad and clearPin.
     */
    private boolean isConfirmPinMode = false;
    /**
     * Gates confirmation input; reset and a mismatch set it false, and only setAnimationComplete
     * turns it back on.
     */
    private boolean isAnimationComplete = false;
    private String pin = "";
    private String confirmPin = "";
    private LoginPinSetupPresenterView loginPinSetupPresenterView;

    LoginPinSetupPresenter(LoginPinSetupPresenterView loginPinSetupPresenterView) {
        this.loginPinSetupPresenterView = loginPinSetupPresenterView;
    }

    void clickNumpad(String number) {
        if (isConfirmPinMode) {
            //handle confirmation clicks
            if (confirmPin.length() != PIN_LENGTH && isAnimationComplete) {
                confirmPin += number;
                int pinLength = confirmPin.length() - 1;
                loginPinSetupPresenterView.showAsteriskForConfirmation(pinLength);
                if (confirmPin.length() == PIN_LENGTH) {
                    if (!confirmPin.equals(pin)) {
                        //Incorrect confirmed PIN
                        loginPinSetupPresenterView.showVibrateAnimation(getAfterVibrateAnimatorListener());
                        // The confirmation is emptied at once and input is blocked; after the
                        // dialog's reset, setAnimationComplete(true) must be called again before
                        // confirmation digits count.
                        confirmPin = "";
                        isAnimationComplete = false;
                    } else {
                        //Valid pin, handle it
                        loginPinSetupPresenterView.handleValidPin(confirmPin);
                    }
                }
            }
        } else {
            // There is no length check here; the fourth digit switches to confirm mode, so later
            // clicks go to the other branch.
            pin += number;
            int pinLength = pin.length() - 1;
            loginPinSetupPresenterView.showAsteriskForSetupPin(pinLength);
            if (pin.length() == PIN_LENGTH) {
                loginPinSetupPresenterView.showConfirmationScreen();
                isConfirmPinMode = true;
            }
        }
    }

    void reset() {
        pin = "";
        confirmPin = "";
        isConfirmPinMode = false;
        isAnimationComplete = false;
        loginPinSetupPresenterView.showSetupPinScreen();
    }

    /**
     * Clears only the stage in progress, so in confirm mode the first PIN is kept.
     */
    void clearPin() {
        if (isConfirmPinMode) {
            confirmPin = "";
            loginPinSetupPresenterView.clearConfirmationPinViews();
        } else {
            pin = "";
            loginPinSetupPresenterView.clearSetupPinViews();
        }
    }

    AnimatorListener getAfterVibrateAnimatorListener() {
        return new AnimatorListener() {
            private boolean mismatchShown = false;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Shown on end and on cancel, so the mismatch dialog appears even if the animation
                // is cut short, but only once per animation.
                if (!mismatchShown) {
                    mismatchShown = true;
                    loginPinSetupPresenterView.getLoginManager().showPinMismatchDialog(getOnDismissPinMismatchListener());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (!mismatchShown) {
                    mismatchShown = true;
                    loginPinSetupPresenterView.getLoginManager().showPinMismatchDialog(getOnDismissPinMismatchListener());
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
    }

    OnDismissListener getOnDismissPinMismatchListener() {
        return new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Returning to the setup stage clears both PINs, so the user enters a new PIN and
                // confirms it again.
                reset();
            }
        };
    }

    public void setAnimationComplete(boolean animationComplete) {
        isAnimationComplete = animationComplete;
    }

    public void setupUI() {
        // Passes string resource ids for the title and the description, not text.
        this.loginPinSetupPresenterView.setup(R.string.setup_pin, R.string.setup_pin_description);
    }
}
