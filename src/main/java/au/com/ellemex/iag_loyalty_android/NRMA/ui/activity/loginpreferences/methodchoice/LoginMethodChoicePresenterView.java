/*
 * Callbacks the method-choice presenter uses to update the selection, the Next button and
 * fingerprint visibility.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.methodchoice;

public interface LoginMethodChoicePresenterView {

  void disableNext();

  void enableNext();

  void selectMethod(int id);

  void hideFingerprint();
}
