package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.base.BaseActivity;

/**
 * The manager drives the activity only through this interface. finish and setResult match
 * Activity's own methods, so the activity satisfies them by inheritance.
 */
public interface LoginPreferencesActivityView {

    /***************************************
     * Login Activity attributes & functions
     ***************************************/

    /**
     * Replace the current view with a new one dependent on the state of the flow
     * @param newView the new view to show
     */
    void replaceView(LoginPreferencesView newView);
    /**
     * When ignoreAnimation is true, the old screen is swapped out immediately, with no crossfade
     * and no mask.
     */
    void replaceView(LoginPreferencesView newView, boolean ignoreAnimation);

    /**
     * Exit the login flow
     */
    void finish();

    /**
     * Set the login result for this activity
     * @param resultCode: The result code for this activity
     */
    void setResult(int resultCode);

    /**
     * Show a loading view display
     */
    void showProgressBar();

    /**
     * Hide the loading view display
     */
    void hideProgressBar();

    /**
     * Whether the progress bar is being shown
     */
    boolean isProgressBarShown();

    /**
     * Get the current activity instance
     */
    BaseActivity getActivity();
}
