/*
 * Display operations the PIN setup presenter needs, plus access to the LoginPreferencesManager
 * that shows its mismatch dialog. The asterisk methods take the zero-based position of the digit
 * just entered.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.pin;

import android.animation.Animator;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;

interface LoginPreferencesPinSetupPresenterView {

  LoginPreferencesManager getLoginPreferencesManager();

  void showAsteriskForSetupPin(int pinSize);

  void showSetupPinScreen();

  void showAsteriskForConfirmation(int confirmPinSize);

  void showConfirmationScreen();

  void clearConfirmationPinViews();

  void clearSetupPinViews();

  void handleValidPin(String pin);

  void showVibrateAnimation(Animator.AnimatorListener animatorListener);

  void setup(int titleResId, int headerResId);

}
