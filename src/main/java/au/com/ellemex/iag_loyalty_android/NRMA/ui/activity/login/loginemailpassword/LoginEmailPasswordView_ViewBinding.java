/*
 * Links LoginEmailPasswordView to its layout. It looks up each annotated view by id, assigns it to
 * the target's fields, and connects the login button, trouble link and password Done action to the
 * target's methods. unbind reverses this: it clears the fields and detaches the listeners, and it
 * may run only once.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginemailpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginEmailPasswordView_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind is detected.
   */
  private LoginEmailPasswordView target;

  /**
   * The bound views are kept here so unbind can remove the listeners attached to them.
   */
  private View view2131362846;

  private View view2131362800;

  private View view2131362801;

  @UiThread
  public LoginEmailPasswordView_ViewBinding(LoginEmailPasswordView target) {
    // The target is used as its own view root, so the ids are looked up in the target's view
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public LoginEmailPasswordView_ViewBinding(final LoginEmailPasswordView target, View source) {
    this.target = target;

    View view;
    target.loginWelcomeTextView = Utils.findRequiredViewAsType(source, R.id.LoginWelcomeTextView, "field 'loginWelcomeTextView'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.view_login_email_edit_text, "field 'emailEditText'", EditText.class);
    // A missing view here raises an error, and the description string names both the field and the
    // method so the message points to the binding that failed.
    view = Utils.findRequiredView(source, R.id.view_login_password_edit_text, "field 'passwordEditText' and method 'loginOnKeyboardDoneClicked'");
    // The view is found first and then cast, because the same View object also gets the editor
    // listener below.
    target.passwordEditText = Utils.castView(view, R.id.view_login_password_edit_text, "field 'passwordEditText'", EditText.class);
    view2131362846 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.loginOnKeyboardDoneClicked(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_action_button, "field 'loginButton' and method 'login'");
    target.loginButton = Utils.castView(view, R.id.view_login_action_button, "field 'loginButton'", Button.class);
    view2131362800 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_action_click_text_view, "field 'troubleLoginTextView' and method 'ShowTroubleLoginView'");
    target.troubleLoginTextView = Utils.castView(view, R.id.view_login_action_click_text_view, "field 'troubleLoginTextView'", TextView.class);
    view2131362801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShowTroubleLoginView();
      }
    });
    target.enterEmailTextView = Utils.findRequiredViewAsType(source, R.id.EmailTextView, "field 'enterEmailTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginEmailPasswordView target = this.target;
    // Calling unbind twice throws instead of failing silently on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginWelcomeTextView = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.troubleLoginTextView = null;
    target.enterEmailTextView = null;

    ((TextView) view2131362846).setOnEditorActionListener(null);
    view2131362846 = null;
    view2131362800.setOnClickListener(null);
    view2131362800 = null;
    view2131362801.setOnClickListener(null);
    view2131362801 = null;
  }
}
