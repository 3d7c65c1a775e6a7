/*
 * Methods the mobile and date-of-birth login presenter calls on its screen to fill the mobile,
 * date, title and header text, and to get an Android Context.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginmobiledob;

import android.content.Context;
import android.support.annotation.StringRes;

public interface LoginMobileDobInterface {
    void setMobile(String mobileNumber, boolean isMobileFromDevice);
    void setDateOfBirth(String day, String month, String year);

    void setTitleText(@StringRes int resId);

    void setTitleText(String title);

    Context getContext();

    void setHeaderText(@StringRes int changeAKeyiPaySetup);
}
