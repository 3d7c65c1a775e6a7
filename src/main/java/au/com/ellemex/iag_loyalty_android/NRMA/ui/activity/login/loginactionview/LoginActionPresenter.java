/*
 * Base for presenters that fill one shared login action view and react to its taps.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

public abstract class LoginActionPresenter {

    protected LoginActionViewInterface loginActionView;

    /**
     * Must be called before setupUI or any click handler, since every subclass uses
     * loginActionView there.
     */
    public void setLoginActionView(LoginActionViewInterface loginActionViewInterface) {
        this.loginActionView = loginActionViewInterface;
    }
    
    /**
     * Default click handlers do nothing, so subclasses override only the controls they use.
     */
    protected void clickLoginActionButton() {}
    protected void clickLoginActionText() {}
    protected void clickSkip() {}
    protected abstract void setupUI();
    
    public boolean shouldShowSkipButton() {
        return false;
    }
    
}
