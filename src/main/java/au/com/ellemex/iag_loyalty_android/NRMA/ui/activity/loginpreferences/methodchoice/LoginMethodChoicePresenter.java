/*
 * Holds the login-method choice for the preferences flow and connects LoginPreferencesManager with
 * a LoginMethodChoicePresenterView. The view must be attached with
 * setLoginMethodChoicePresenterView before setupUI or selectMethod runs, because both call it
 * without a null check. setupUI highlights the preset method and sets the state of Next.
 * selectMethod records taps. next and cancel each report an analytics event and then hand control
 * back to the manager.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.methodchoice;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.LoginMethod;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;
import au.com.ellemex.iag_loyalty_android.R;

public class LoginMethodChoicePresenter {

  private LoginPreferencesManager loginPreferencesManager;
  private LoginMethodChoicePresenterView loginMethodChoicePresenterView;

  /**
   * The constructor overwrites both of these defaults.
   */
  LoginMethod chosenMethod = LoginMethod.USERNAME_PASSWORD;
  LoginMethod existingMethod = LoginMethod.USERNAME_PASSWORD;

  public LoginMethodChoicePresenter(LoginPreferencesManager loginPreferencesManager,
                                    LoginMethod chosenMethod,
                                    LoginMethod existingMethod) {
    this.loginPreferencesManager = loginPreferencesManager;
    this.chosenMethod = chosenMethod;
    this.existingMethod = existingMethod;
  }

  public void setLoginMethodChoicePresenterView(LoginMethodChoicePresenterView loginMethodChoicePresenterView) {
    this.loginMethodChoicePresenterView = loginMethodChoicePresenterView;
  }

  public void setupUI() {
    if (!loginPreferencesManager.isFingerprintCapable()) {
      loginMethodChoicePresenterView.hideFingerprint();
    }

    // A chosenMethod outside the four listed cases highlights nothing and leaves Next disabled.
    boolean vviewIsAValidChoice = true;
    switch (chosenMethod) {
      case FINGERPRINT:
        loginMethodChoicePresenterView.selectMethod(R.id.view_login_preferences_fingerprint_text_view);
        break;
      // PASSWORD and USERNAME_PASSWORD share the username row, so either preset highlights it.
      case PASSWORD: // fall through
      case USERNAME_PASSWORD:
        loginMethodChoicePresenterView.selectMethod(R.id.view_login_preferences_username_text_view);
        break;
      case PIN:
        loginMethodChoicePresenterView.selectMethod(R.id.view_login_preferences_pin_text_view);
        break;
      default:
        vviewIsAValidChoice = false;
        break;
    }
    if (vviewIsAValidChoice) {
      loginMethodChoicePresenterView.enableNext();
    } else {
      loginMethodChoicePresenterView.disableNext();
    }

    loginPreferencesManager.trackView("/login-pref/choose");
  }

  /**
   * Maps a tapped row id to a method, and the username row records PASSWORD rather than
   * USERNAME_PASSWORD. An unmatched id keeps the previous choice but is still highlighted and
   * still enables Next.
   */
  public void selectMethod(int id) {
    switch (id) {
      case R.id.view_login_preferences_fingerprint_text_view:
        chosenMethod = LoginMethod.FINGERPRINT;
        break;
      case R.id.view_login_preferences_pin_text_view:
        chosenMethod = LoginMethod.PIN;
        break;
      case R.id.view_login_preferences_username_text_view:
        chosenMethod = LoginMethod.PASSWORD;
        break;
    }
    loginMethodChoicePresenterView.selectMethod(id);
    loginMethodChoicePresenterView.enableNext();
  }

  public void cancel() {
    loginPreferencesManager.trackEvent("login-pref-choose-cancel");
    loginPreferencesManager.exitLoginPreferencesSetup(false);
  }

  public void next() {
    // Only PIN and FINGERPRINT get their own event names; every other method, including
    // USERNAME_PASSWORD, is reported as password.
    loginPreferencesManager.trackEvent(
      chosenMethod == LoginMethod.PIN ?
        "login-pref-choose-pin" :
        chosenMethod == LoginMethod.FINGERPRINT ? "login-pref-choose-fingerprint" :
          "login-pref-choose-password");
    loginPreferencesManager.goToLoginMethodSetupScreen(chosenMethod);
  }
}
