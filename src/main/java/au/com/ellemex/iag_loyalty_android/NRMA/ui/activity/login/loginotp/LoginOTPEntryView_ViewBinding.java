/*
 * Wires the ten digit keys and the clear key of a LoginOTPEntryView to its clickNumpad and
 * clearPin methods, keeping each key in a field so unbind can detach its listener. Binding happens
 * once, in the constructor, against a source view. unbind may be called at most once, after which
 * the target and every key reference are dropped.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.loginotp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginOTPEntryView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private LoginOTPEntryView target;

  /**
   * Each of these fields holds one bound key, in the order 0 to 9 and then clear, and exists only
   * so unbind can remove that key's listener.
   */
  private View view2131362384;

  private View view2131362385;

  private View view2131362386;

  private View view2131362387;

  private View view2131362388;

  private View view2131362389;

  private View view2131362390;

  private View view2131362391;

  private View view2131362392;

  private View view2131362393;

  private View view2131362394;

  @UiThread
  public LoginOTPEntryView_ViewBinding(LoginOTPEntryView target) {
    // Uses the target itself as the root in which keys are searched.
    this(target, target);
  }

  @UiThread
  public LoginOTPEntryView_ViewBinding(final LoginOTPEntryView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so the layout must contain every
    // key. The quoted text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_0, "method 'clickNumpad'");
    view2131362384 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a task posted
    // to the main thread after the first click has run, so a fast double tap enters one digit, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView and throws if it is not one, because
        // clickNumpad reads the key's label.
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_1, "method 'clickNumpad'");
    view2131362385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_2, "method 'clickNumpad'");
    view2131362386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_3, "method 'clickNumpad'");
    view2131362387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_4, "method 'clickNumpad'");
    view2131362388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_5, "method 'clickNumpad'");
    view2131362389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_6, "method 'clickNumpad'");
    view2131362390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_7, "method 'clickNumpad'");
    view2131362391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_8, "method 'clickNumpad'");
    view2131362392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_9, "method 'clickNumpad'");
    view2131362393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    // The clear key calls clearPin with no argument, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.loyalty_view_login_otp_number_clear, "method 'clearPin'");
    view2131362394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOTPEntryView target = this.target;
    // A second unbind fails fast instead of touching fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the entry view.
    this.target = null;

    // Removing each listener breaks the reference from the key back to the target, and then the
    // field itself is set to null.
    view2131362384.setOnClickListener(null);
    view2131362384 = null;
    view2131362385.setOnClickListener(null);
    view2131362385 = null;
    view2131362386.setOnClickListener(null);
    view2131362386 = null;
    view2131362387.setOnClickListener(null);
    view2131362387 = null;
    view2131362388.setOnClickListener(null);
    view2131362388 = null;
    view2131362389.setOnClickListener(null);
    view2131362389 = null;
    view2131362390.setOnClickListener(null);
    view2131362390 = null;
    view2131362391.setOnClickListener(null);
    view2131362391 = null;
    view2131362392.setOnClickListener(null);
    view2131362392 = null;
    view2131362393.setOnClickListener(null);
    view2131362393 = null;
    view2131362394.setOnClickListener(null);
    view2131362394 = null;
  }
}
