/*
 * Connects LoginMethodChoiceView to its layout. Each required view is looked up by id,
 * type-checked and stored in the target's fields. Click listeners are installed that call the
 * target's clickNumpad, next and cancel. References to the clickable views are kept so that unbind
 * can later detach every listener and clear every field, and unbind may run only once.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.methodchoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginMethodChoiceView_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private LoginMethodChoiceView target;

  /**
   * These are kept only so unbind can remove the listeners, and the cancel button has no field on
   * the target.
   */
  private View pinClickableView;
  private View fingerprintClickableView;
  private View usernameClickableView;
  private View nextClickableView;
  private View cancelClickableView;

  @UiThread
  public LoginMethodChoiceView_ViewBinding(LoginMethodChoiceView target) {
    // Uses the target itself as the root in which views are searched.
    this(target, target);
  }

  @UiThread
  public LoginMethodChoiceView_ViewBinding(final LoginMethodChoiceView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing, and
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.view_login_preferences_pin_text_view, "field 'pinTextView' and method 'clickNumpad'");
    target.pinTextView = Utils.castView(view, R.id.view_login_preferences_pin_text_view, "field 'pinTextView'", TextView.class);
    pinClickableView = view;
    // DebouncingOnClickListener filters rapid repeat taps, and castParam checks that the clicked
    // view is a TextView before handing it to clickNumpad.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_preferences_fingerprint_text_view, "field 'fingerprintTextView' and method 'clickNumpad'");
    target.fingerprintTextView = Utils.castView(view, R.id.view_login_preferences_fingerprint_text_view, "field 'fingerprintTextView'", TextView.class);
    fingerprintClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    // The top and bottom fingerprint views are plain Views with no click handler, so they need no
    // cast and no stored listener reference.
    view = Utils.findRequiredView(source, R.id.view_login_preferences_fingerprint_bottom_view, "field 'fingerprintBottomView'");
    target.fingerprintBottomView = view;
    view = Utils.findRequiredView(source, R.id.view_login_preferences_fingerprint_top_view, "field 'fingerprintTopView'");
    target.fingerprintTopView = view;
    view = Utils.findRequiredView(source, R.id.view_login_preferences_username_text_view, "field 'usernameTextView' and method 'clickNumpad'");
    target.usernameTextView = Utils.castView(view, R.id.view_login_preferences_username_text_view, "field 'usernameTextView'", TextView.class);
    usernameClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_preferences_action_button, "field 'nextButton' and method 'next'");
    target.nextButton = Utils.castView(view, R.id.view_login_preferences_action_button, "field 'nextButton'", Button.class);
    nextClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // Cancel is bound only to a method, so its view is kept for unbinding but never assigned to
    // the target.
    view = Utils.findRequiredView(source, R.id.view_login_preferences_action_click_cancel_button, "method 'cancel'");
    cancelClickableView = view;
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
    LoginMethodChoiceView target = this.target;
    // Clearing target before the fields makes any later unbind fail instead of touching references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinTextView = null;
    target.fingerprintTextView = null;
    target.fingerprintBottomView = null;
    target.fingerprintTopView = null;
    target.usernameTextView = null;
    target.nextButton = null;

    // Removing the listeners drops their references to the target.
    pinClickableView.setOnClickListener(null);
    pinClickableView = null;
    fingerprintClickableView.setOnClickListener(null);
    fingerprintClickableView = null;
    usernameClickableView.setOnClickListener(null);
    usernameClickableView = null;
    nextClickableView.setOnClickListener(null);
    nextClickableView = null;
    cancelClickableView.setOnClickListener(null);
    cancelClickableView = null;
  }
}
