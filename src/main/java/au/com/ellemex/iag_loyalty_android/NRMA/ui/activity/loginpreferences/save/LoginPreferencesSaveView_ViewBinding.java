/*
 * Wires LoginPreferencesSaveView's annotated fields and handlers to widgets found under a source
 * view, and later undoes that wiring. The constructor looks up each required id, casts it, and
 * stores it in the target. It keeps the four widgets that carry listeners: the password field for
 * the editor action, and the save, reset and cancel image buttons for clicks. unbind clears every
 * bound field, detaches those listeners, and may run once; a second call throws.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.save;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginPreferencesSaveView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is how a repeated unbind is detected.
   */
  private LoginPreferencesSaveView target;

  /**
   * This and the next three fields exist only so unbind can remove the listener set on each
   * widget.
   */
  private View view2131362880;

  private View view2131362884;

  private View view2131362883;

  private View view2131362847;

  @UiThread
  public LoginPreferencesSaveView_ViewBinding(LoginPreferencesSaveView target) {
    // Uses the target itself as the search root, so the bound ids must lie in its own view
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public LoginPreferencesSaveView_ViewBinding(final LoginPreferencesSaveView target, View source) {
    this.target = target;

    View view;
    // A missing id or a widget of the wrong type makes the lookup fail with an error that quotes
    // the given field description.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_login_preferences_action_title_text_view, "field 'titleTextView'", TextView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.view_login_preferences_action_header_text_view, "field 'headerTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.view_login_preferences_email_text_view, "field 'emailTextView'", TextView.class);
    // Fetched as a plain View first, so one reference serves both the field cast and the listener
    // registration.
    view = Utils.findRequiredView(source, R.id.view_login_preferences_password_edit_text, "field 'passwordEditText' and method 'loginOnKeyboardDoneClicked'");
    target.passwordEditText = Utils.castView(view, R.id.view_login_preferences_password_edit_text, "field 'passwordEditText'", EditText.class);
    view2131362880 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.loginOnKeyboardDoneClicked(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_preferences_save_button, "field 'saveButton' and method 'save'");
    target.saveButton = Utils.castView(view, R.id.view_login_preferences_save_button, "field 'saveButton'", Button.class);
    view2131362884 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls save and
    // sends the credentials only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_preferences_reset_button, "field 'resetButton' and method 'reset'");
    target.resetButton = Utils.castView(view, R.id.view_login_preferences_reset_button, "field 'resetButton'", Button.class);
    view2131362883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    // This text view gets no listener, so it is not kept for unbind to clean up.
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.view_login_preferences_cancel_text_view, "field 'cancelTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_login_peferences_cancel_image_button, "field 'cancelButton' and method 'cancel'");
    target.cancelButton = Utils.castView(view, R.id.view_login_peferences_cancel_image_button, "field 'cancelButton'", ImageButton.class);
    view2131362847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPreferencesSaveView target = this.target;
    // target is nulled just below, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the widgets.
    target.titleTextView = null;
    target.headerTextView = null;
    target.emailTextView = null;
    target.passwordEditText = null;
    target.saveButton = null;
    target.resetButton = null;
    target.cancelTextView = null;
    target.cancelButton = null;

    ((TextView) view2131362880).setOnEditorActionListener(null);
    view2131362880 = null;
    // Each click listener is detached before its stored reference is cleared, since afterwards
    // that widget can no longer be reached from here.
    view2131362884.setOnClickListener(null);
    view2131362884 = null;
    view2131362883.setOnClickListener(null);
    view2131362883 = null;
    view2131362847.setOnClickListener(null);
    view2131362847 = null;
  }
}
