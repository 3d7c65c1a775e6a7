/*
 * Callbacks the PIN entry presenter uses to update asterisks, check a full PIN, signal a wrong PIN
 * and reach the login manager.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.animation.Animator;
import android.support.annotation.Nullable;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;

interface LoginPinEntryPresenterView {

    void showAsteriskForPin(int index);

    void handlePinEntry(String pin);

    void handleIncorrectPin(@Nullable Animator.AnimatorListener listener);

    void clearPinLoginViews();

    LoginManager getLoginManager();
}
