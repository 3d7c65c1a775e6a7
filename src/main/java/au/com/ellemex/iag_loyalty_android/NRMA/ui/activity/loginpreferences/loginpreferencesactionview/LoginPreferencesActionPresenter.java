/*
 * Base for each screen shown in the action view: a subclass fills the view in setupUI and
 * overrides only the click hooks it needs, since the defaults do nothing.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

public abstract class LoginPreferencesActionPresenter {
    protected LoginPreferencesActionViewInterface loginActionView;

    public void setLoginActionView(LoginPreferencesActionViewInterface loginActionView) {
        this.loginActionView = loginActionView;
    }

    protected abstract void setupUI();

    protected void clickLoginActionText() {
    }

    protected void clickLoginActionButton() {
    }

    protected void clickSkip() {
    }

    /**
     * Null by default; the view passes this value through unchanged.
     */
    public String shouldShowBackButton() {
        return null;
    }
}
