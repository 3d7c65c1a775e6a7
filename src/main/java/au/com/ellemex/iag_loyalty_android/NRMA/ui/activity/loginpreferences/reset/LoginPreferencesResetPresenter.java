/*
 * Links the reset screen to the shared LoginPreferencesManager. The view registers itself through
 * setLoginActionView, and the view's setup calls setupUI, which only records a screen view with
 * the manager.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.reset;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;

public class LoginPreferencesResetPresenter {
    private LoginPreferencesManager loginPreferencesManager;
    protected LoginPreferencesResetView loginPreferencesView;

    public LoginPreferencesResetPresenter(LoginPreferencesManager loginPreferencesManager) {
        this.loginPreferencesManager = loginPreferencesManager;
    }

    public void setLoginActionView(LoginPreferencesResetView loginPreferencesView) {
        this.loginPreferencesView = loginPreferencesView;
    }

    /**
     * Package-private, so only code in this package, such as the view's setup, reaches it. It
     * sends the reset screen's path to trackView.
     */
    void setupUI() {
        loginPreferencesManager.trackView("/login-pref/reset-pass");
    }
}
