/*
 * Android view for the login-method choice screen that forwards taps to LoginMethodChoicePresenter
 * and carries out the presenter's display commands. The constructor registers the view with the
 * presenter, so the presenter can call back into it by the time setup triggers setupUI. Selection
 * is shown only through backgrounds: one drawable on the chosen row and none on the others.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.methodchoice;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesManager;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.LoginPreferencesView;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.BindView;
import butterknife.OnClick;

public class LoginMethodChoiceView extends LoginPreferencesView implements LoginMethodChoicePresenterView {

  @BindView(R.id.view_login_preferences_pin_text_view)
  TextView pinTextView;
  @BindView(R.id.view_login_preferences_fingerprint_text_view)
  TextView fingerprintTextView;
  @BindView(R.id.view_login_preferences_fingerprint_bottom_view)
  View fingerprintBottomView;
  @BindView(R.id.view_login_preferences_fingerprint_top_view)
  View fingerprintTopView;
  @BindView(R.id.view_login_preferences_username_text_view)
  TextView usernameTextView;
  @BindView(R.id.view_login_preferences_action_button)
  Button nextButton;

  LoginMethodChoicePresenter loginMethodChoicePresenter;

  public LoginMethodChoiceView(LoginPreferencesManager loginPreferencesManager, LoginMethodChoicePresenter loginMethodChoicePresenter) {
    super(loginPreferencesManager);
    this.loginMethodChoicePresenter = loginMethodChoicePresenter;
    // This must happen before setup runs, because setupUI calls the view without checking for
    // null.
    this.loginMethodChoicePresenter.setLoginMethodChoicePresenterView(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.loyalty_view_preferences_method_choice;
  }

  @Override
  protected void setup() {
    loginMethodChoicePresenter.setupUI();
  }

  @Override
  public String shouldShowBackButton() {
    return null;
  }

  @OnClick(R.id.view_login_preferences_action_button)
  void next() {
    loginMethodChoicePresenter.next();
  }

  @OnClick(R.id.view_login_preferences_action_click_cancel_button)
  void cancel() {
    loginMethodChoicePresenter.cancel();
  }

  /**
   * All three method rows share this handler, and the row's id decides the method in the
   * presenter's selectMethod.
   */
  @OnClick({
    R.id.view_login_preferences_username_text_view,
    R.id.view_login_preferences_fingerprint_text_view,
    R.id.view_login_preferences_pin_text_view})
  public void clickNumpad(TextView view) {
    loginMethodChoicePresenter.selectMethod(view.getId());
  }

  /**
   * Clears every row so that selectMethod leaves exactly one row highlighted.
   */
  private void resetSelection() {
    pinTextView.setBackground(null);
    usernameTextView.setBackground(null);
    fingerprintTextView.setBackground(null);
  }

  @Override
  public void disableNext() {
    nextButton.setEnabled(false);
    // Half opacity marks the disabled state visually, and enableNext restores full opacity.
    nextButton.setAlpha(0.5f);
  }

  @Override
  public void enableNext() {
    nextButton.setEnabled(true);
    nextButton.setAlpha(1.0f);
  }

  @Override
  public void selectMethod(int id) {
    resetSelection();
    // The id must belong to a TextView inside this view; otherwise the cast or the background call
    // fails.
    TextView clickedView = ((TextView) this.findViewById(id));
    clickedView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_login_edit_text_entered));
  }

  @Override
  public void hideFingerprint() {
    // Hides the fingerprint row along with its top and bottom views, and GONE also frees the space
    // they took in the layout.
    fingerprintTextView.setVisibility(View.GONE);
    fingerprintBottomView.setVisibility(View.GONE);
    fingerprintTopView.setVisibility(View.GONE);
  }
}
