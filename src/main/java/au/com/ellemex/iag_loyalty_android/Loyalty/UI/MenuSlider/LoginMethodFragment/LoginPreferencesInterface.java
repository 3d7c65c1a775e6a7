/*
 * A contract for something that can launch the login preferences screen, which LoginMethodFragment
 * implements.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.MenuSlider.LoginMethodFragment;

public interface LoginPreferencesInterface {

    void startLoginActivityPreferences();

}
