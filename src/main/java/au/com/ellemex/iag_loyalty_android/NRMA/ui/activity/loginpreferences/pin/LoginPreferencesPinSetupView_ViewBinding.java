/*
 * Connects the tap targets in a LoginPreferencesPinSetupView's layout to its click methods. The
 * ten digit keys call clickNumpad with the tapped view cast to TextView, and the clear key calls
 * clearPin. Each key view is kept in a field so that unbind can detach its listener and drop the
 * reference, after which taps no longer reach the target. Binding is done once in the constructor,
 * and unbind may run only once.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.loginpreferences.pin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginPreferencesPinSetupView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there as the sign that the bindings are already cleared.
   */
  private LoginPreferencesPinSetupView target;

  private View numpad0View;

  private View numpad1View;

  private View numpad2View;

  private View numpad3View;

  private View numpad4View;

  private View numpad5View;

  private View numpad6View;

  private View numpad7View;

  private View numpad8View;

  private View numpad9View;

  private View clearPinView;

  @UiThread
  public LoginPreferencesPinSetupView_ViewBinding(LoginPreferencesPinSetupView target) {
    // Uses the target itself as the root to search, since it is the View that holds the keys.
    this(target, target);
  }

  @UiThread
  public LoginPreferencesPinSetupView_ViewBinding(final LoginPreferencesPinSetupView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source and names the method in its message,
    // so a layout missing any key fails at bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_0, "method 'clickNumpad'");
    numpad0View = view;
    // DebouncingOnClickListener ignores further clicks on these listeners until the current one
    // has been handled and the main thread moves on, so a rapid double tap does not enter two
    // digits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a TextView and throws, naming doClick and
        // clickNumpad, if it is not.
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    // Keys 1 to 9 repeat the key-0 pattern; the digit comes from the view passed to clickNumpad,
    // not from which listener fired.
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_1, "method 'clickNumpad'");
    numpad1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_2, "method 'clickNumpad'");
    numpad2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_3, "method 'clickNumpad'");
    numpad3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_4, "method 'clickNumpad'");
    numpad4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_5, "method 'clickNumpad'");
    numpad5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_6, "method 'clickNumpad'");
    numpad6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_7, "method 'clickNumpad'");
    numpad7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_8, "method 'clickNumpad'");
    numpad8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_9, "method 'clickNumpad'");
    numpad9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    // clearPin takes no argument, so the clicked view is not cast.
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_clear, "method 'clearPin'");
    clearPinView = view;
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
    // A second call throws here, before the already-nulled fields below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops later taps from reaching the target, and nulling the field
    // drops the binding's hold on that view.
    numpad0View.setOnClickListener(null);
    numpad0View = null;
    numpad1View.setOnClickListener(null);
    numpad1View = null;
    numpad2View.setOnClickListener(null);
    numpad2View = null;
    numpad3View.setOnClickListener(null);
    numpad3View = null;
    numpad4View.setOnClickListener(null);
    numpad4View = null;
    numpad5View.setOnClickListener(null);
    numpad5View = null;
    numpad6View.setOnClickListener(null);
    numpad6View = null;
    numpad7View.setOnClickListener(null);
    numpad7View = null;
    numpad8View.setOnClickListener(null);
    numpad8View = null;
    numpad9View.setOnClickListener(null);
    numpad9View = null;
    clearPinView.setOnClickListener(null);
    clearPinView = null;
  }
}
