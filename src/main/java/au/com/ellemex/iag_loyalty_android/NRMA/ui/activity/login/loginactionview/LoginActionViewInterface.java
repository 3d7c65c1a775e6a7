/*
 * Contract through which a presenter fills in the login action screen: it sets the icon, title,
 * header, description, name, button and action text by string resource, bolds part of the header,
 * and reaches the login manager and context.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginactionview;

import android.content.Context;
import android.support.annotation.StringRes;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginManager;

public interface LoginActionViewInterface {

	LoginManager getLoginManager();

	void setTitleIcon(@StringRes int font, @StringRes int icon);

	void setTitleText(@StringRes int title);

	void setHeaderText(@StringRes int header);

	/**
	 * Works on whatever header text is set when it is called.
	 */
	void boldPartOfHeader(String stringToBold);

	void setDescriptionText(@StringRes int description);

	void setNameText(String name);

	void setButtonText(@StringRes int button);

	void setLoginActionText(@StringRes int login);

	Context getContext();

}
