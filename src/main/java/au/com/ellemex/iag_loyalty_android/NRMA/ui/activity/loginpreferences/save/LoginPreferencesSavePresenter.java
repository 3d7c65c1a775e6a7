/*
 * Feeds the save screen the stored username. setLoginActionView records the screen view and keeps
 * the view; setupUI then writes the manager's username into it as the email.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.save;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;

public class LoginPreferencesSavePresenter {
    protected LoginPreferencesManager loginPreferencesManager;
    protected LoginPreferencesSaveInterface loginPreferencesView;

    public LoginPreferencesSavePresenter(LoginPreferencesManager loginPreferencesManager) {
        this.loginPreferencesManager = loginPreferencesManager;
    }

    public void setLoginActionView(LoginPreferencesSaveInterface loginPreferencesView) {
        this.loginPreferencesManager.trackView("/login-pref/save-pref");
        this.loginPreferencesView = loginPreferencesView;
    }

    /**
     * Requires setLoginActionView to have run first; otherwise loginPreferencesView is null and
     * this call throws.
     */
    void setupUI() {
        loginPreferencesView.setEmail(loginPreferencesManager.getUsername());
    }
}
