/*
 * Callbacks LoginPinSetupPresenter uses to draw asterisks for either stage, switch screens, play
 * the mismatch animation and hand over a confirmed PIN.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.animation.Animator;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;

interface LoginPinSetupPresenterView {

    void showAsteriskForConfirmation(int index);

    void showAsteriskForSetupPin(int index);

    void showConfirmationScreen();

    void showVibrateAnimation(Animator.AnimatorListener animatorListener);

    void handleValidPin(String pin);

    void showSetupPinScreen();

    void clearConfirmationPinViews();

    void clearSetupPinViews();

    LoginManager getLoginManager();

    /**
     * Both arguments are string resource ids.
     */
    void setup(int titleText, int descriptionText);
}
