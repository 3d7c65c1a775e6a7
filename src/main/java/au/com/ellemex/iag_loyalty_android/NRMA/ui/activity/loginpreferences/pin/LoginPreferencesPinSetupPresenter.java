/*
 * Drives a two-step PIN setup: digits are collected into pin and, once it reaches four, into
 * confirmPin, and then the two are compared. A mismatch plays a vibrate animation whose listener
 * shows a mismatch dialog, and dismissing that dialog calls reset to start over from the first
 * entry. Confirmation input is accepted only after setAnimationComplete(true) is called, and it is
 * blocked again after each mismatch.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.pin;

import android.animation.Animator;
import android.content.DialogInterface;

import au.com.ellemex.iag_loyalty_android.R;

class LoginPreferencesPinSetupPresenter {

  /**
   * This is the length at which the first entry switches to confirmation and the second entry is
   * compared.
   */
  private static final int PIN_LENGTH = 4;

  private boolean isConfirmPinMode = false;
  private boolean isAnimationComplete = false;

  private String pin = "";
  private String confirmPin = "";

  private LoginPreferencesPinSetupPresenterView loginPinSetupPresenterView;

  LoginPreferencesPinSetupPresenter(LoginPreferencesPinSetupPresenterView loginPinSetupPresenterView) {
    this.loginPinSetupPresenterView = loginPinSetupPresenterView;
  }

  void clickNumpad(String buttonText) {
    if (isConfirmPinMode) {
      // A full confirmPin, for example after a match, ignores further taps, and taps that come
      // before setAnimationComplete(true) are also dropped.
      if (confirmPin.length() == PIN_LENGTH) return;
      if (!isAnimationComplete) return;
      confirmPin += buttonText;
      // This is the zero-based index of the new digit: after the first tap the string has length
      // 1, so position 0 is filled.
      int confirmPinSize = confirmPin.length() - 1;
      loginPinSetupPresenterView.showAsteriskForConfirmation(confirmPinSize);

      if (confirmPin.length() == PIN_LENGTH) {
        if (!confirmPin.equals(pin)) {
          loginPinSetupPresenterView.showVibrateAnimation(getAfterVibrateAnimatorListener());
          // Clearing and blocking input here means nothing typed during the vibration or the
          // dialog is kept, and reset later restores setup mode.
          confirmPin = "";
          isAnimationComplete = false;
        } else {
          // valid pin - done!
          loginPinSetupPresenterView.handleValidPin(confirmPin);
        }
      }
    } else {
      // No length guard is needed here, because reaching four switches to confirm mode, which
      // routes every later tap to the branch above.
      pin += buttonText;
      int pinSize = pin.length() - 1;
      loginPinSetupPresenterView.showAsteriskForSetupPin(pinSize);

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
   * Clears only the entry of the current phase, so a completed first PIN survives clearing during
   * confirmation.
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

  /**
   * Each call builds a fresh listener with its own mismatchShown flag, so the dialog appears at
   * most once per vibration.
   */
  Animator.AnimatorListener getAfterVibrateAnimatorListener() {
    return new Animator.AnimatorListener() {
      private boolean mismatchShown = false;

      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Both end and cancel show the mismatch dialog, once per animation, so a cancelled
        // vibration still reaches reset() on dismiss.
        if (!mismatchShown) {
          mismatchShown = true;
          loginPinSetupPresenterView.getLoginPreferencesManager().showPinMismatchDialog(getOnDismissPinMismatchListener());
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        if (!mismatchShown) {
          mismatchShown = true;
          loginPinSetupPresenterView.getLoginPreferencesManager().showPinMismatchDialog(getOnDismissPinMismatchListener());
        }
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    };
  }

  DialogInterface.OnDismissListener getOnDismissPinMismatchListener() {
    return new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        reset();
      }
    };
  }

  public void setAnimationComplete(boolean animationComplete) {
    isAnimationComplete = animationComplete;
  }

  public void setupUI() {
    loginPinSetupPresenterView.setup(R.string.login_preferences_pin_title, R.string.login_preferences_pin_header);
  }
}
