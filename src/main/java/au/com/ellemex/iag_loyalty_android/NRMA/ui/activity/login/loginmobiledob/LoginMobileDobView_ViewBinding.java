/*
 * Connects LoginMobileDobView's widget fields to views in its inflated layout. It also routes the
 * two button clicks and the year field's editor action to the view's methods. The constructor
 * looks up and casts each required view, then keeps three of them so that unbind can remove their
 * listeners later. unbind sets all seven target fields to null, detaches the three listeners, and
 * may run only once.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginmobiledob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginMobileDobView_ViewBinding implements Unbinder {
  private LoginMobileDobView target;

  private View view2131362800;

  private View view2131362801;

  private View view2131362887;

  @UiThread
  public LoginMobileDobView_ViewBinding(LoginMobileDobView target) {
    // The target is passed as its own root, since LoginMobileDobView is itself a View whose layout
    // holds these ids.
    this(target, target);
  }

  @UiThread
  public LoginMobileDobView_ViewBinding(final LoginMobileDobView target, View source) {
    this.target = target;

    View view;
    // The quoted description is what ButterKnife puts in the exception when the id is missing or
    // has the wrong type.
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.view_login_mobile_edit_text, "field 'mobileEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_login_action_button, "field 'sendPasscodeButton' and method 'login'");
    target.sendPasscodeButton = Utils.castView(view, R.id.view_login_action_button, "field 'sendPasscodeButton'", Button.class);
    // The button is kept here because unbind must clear its listener after the target's fields are
    // set to null.
    view2131362800 = view;
    // The debouncing listener stops a quick double tap from calling login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_action_click_text_view, "field 'loginWithEmailTextView' and method 'loginWithEmail'");
    target.loginWithEmailTextView = Utils.castView(view, R.id.view_login_action_click_text_view, "field 'loginWithEmailTextView'", TextView.class);
    view2131362801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithEmail();
      }
    });
    target.dayEditText = Utils.findRequiredViewAsType(source, R.id.view_login_day_edit_text, "field 'dayEditText'", EditText.class);
    target.monthEditText = Utils.findRequiredViewAsType(source, R.id.view_login_month_edit_text, "field 'monthEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_login_year_edit_text, "field 'yearEditText' and method 'loginOnKeyboardDoneClicked'");
    target.yearEditText = Utils.castView(view, R.id.view_login_year_edit_text, "field 'yearEditText'", EditText.class);
    view2131362887 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.loginOnKeyboardDoneClicked(p0, p1, p2);
      }
    });
    target.dobLayout = Utils.findRequiredViewAsType(source, R.id.view_login_dob_layout, "field 'dobLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMobileDobView target = this.target;
    // A second unbind finds target null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before its fields are cleared, so a repeated call fails at the
    // check above.
    this.target = null;

    target.mobileEditText = null;
    target.sendPasscodeButton = null;
    target.loginWithEmailTextView = null;
    target.dayEditText = null;
    target.monthEditText = null;
    target.yearEditText = null;
    target.dobLayout = null;

    // Detaching the listeners stops the inner classes from holding on to the old target through
    // these views.
    view2131362800.setOnClickListener(null);
    view2131362800 = null;
    view2131362801.setOnClickListener(null);
    view2131362801 = null;
    ((TextView) view2131362887).setOnEditorActionListener(null);
    view2131362887 = null;
  }
}
