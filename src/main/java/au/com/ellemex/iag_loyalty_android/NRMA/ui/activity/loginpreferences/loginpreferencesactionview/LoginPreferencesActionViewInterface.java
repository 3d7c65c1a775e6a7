/*
 * Operations a presenter uses to fill the action view: setters that take string resource ids, plus
 * access to the manager and a context.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.loginpreferencesactionview;

import android.content.Context;
import android.support.annotation.StringRes;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;

public interface LoginPreferencesActionViewInterface {
    void setTitleIcon(@StringRes int font, @StringRes int icon);

    void setTitleText(@StringRes int title);

    void setHeaderText(@StringRes int title);

    /**
     * Only bolds text already present in the header, so call it after setHeaderText.
     */
    void boldPartOfHeader(String boldable);

    void setDescriptionText(@StringRes int description);

    void setButtonText(@StringRes int button);

    void setLoginActionText(@StringRes int loginActionText);

    LoginPreferencesManager getLoginPreferencesManager();

    Context getContext();
}
