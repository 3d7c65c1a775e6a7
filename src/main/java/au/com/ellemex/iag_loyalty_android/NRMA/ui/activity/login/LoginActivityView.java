package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login;

import au.com.ellemex.iag_loyalty_android.NRMA.service.login.SuccessfulLoginCallback;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;

/**
 * The LoginManager drives the login activity only through this interface. The two
 * SuccessfulLoginCallback methods hand on to the next screen after a login.
 */
public interface LoginActivityView extends SuccessfulLoginCallback {

    /**
     * Get the current activity instance
     */
    BaseActivity getActivity();

    /**
     * Replace the current view with a new one, with a crossfade
     */
    void replaceView(LoginView newView);

    /**
     * When isAnimationByPassed is true, the old screen is swapped out immediately, with no
     * crossfade and no mask.
     */
    void replaceView(LoginView newView, boolean isAnimationByPassed);

    void showProgressBar();

    void hideProgressBar();

    boolean isProgressBarShown();
}
