/*
 * Base for the presenters that fill in the email and password screen. The view hands itself over
 * through setLoginActionView, and then the view's setup calls setupUI.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword;

public abstract class LoginEmailPasswordPresenter {

    protected LoginEmailPasswordInterface loginEmailPasswordView;

    public LoginEmailPasswordPresenter() {
    }

    /**
     * This must be called before setupUI, because subclasses dereference loginEmailPasswordView
     * without a null check.
     */
    public void setLoginActionView(LoginEmailPasswordInterface loginEmailPasswordView) {
        this.loginEmailPasswordView = loginEmailPasswordView;
    }

    abstract void setupUI();

    abstract boolean isExistingUser();

}
