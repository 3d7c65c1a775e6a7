/*
 * Lists what an email and password presenter may do to its screen: set texts, pre-fill fields,
 * show or hide email entry, and reach the login manager. Presenters hold only this interface, so
 * they stay independent of the concrete view.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;

public interface LoginEmailPasswordInterface {

    void setEmail(@NonNull String email);

    void setPassword(@NonNull String password);

    void setTitleText(String titleText);

    void setTitleText(@StringRes int titleText);

    void setHeaderText(@StringRes int headerText);

    /**
     * When false, the view hides both the email input and its label.
     */
    void shouldShowEmailEditText(boolean shouldShowEmailEdittext);

    LoginManager getLoginManager();
}
