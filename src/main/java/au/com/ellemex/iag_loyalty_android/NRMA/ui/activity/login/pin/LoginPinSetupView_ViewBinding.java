/*
 * Connects the ten digit keys and the clear key in a LoginPinSetupView layout to its clickNumpad
 * and clearPin methods. The key views are located in the source view and each one gets a click
 * listener that calls back into the target. A reference to every key view is kept so that unbind
 * can detach the listeners later. The listeners wired by the constructor stay active until unbind
 * is called, and unbind may be called only once.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.login.pin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginPinSetupView_ViewBinding implements Unbinder {
  /**
   * This reference is non-null while the bindings are active. unbind uses it to detect a second
   * call.
   */
  private LoginPinSetupView target;

  private View pinNumber0View;

  private View pinNumber1View;

  private View pinNumber2View;

  private View pinNumber3View;

  private View pinNumber4View;

  private View pinNumber5View;

  private View pinNumber6View;

  private View pinNumber7View;

  private View pinNumber8View;

  private View pinNumber9View;

  private View clearPinView;

  /**
   * This is used when the target view is also the root to search in, which is the case for
   * ButterKnife.bind(this) in LoginPinSetupView.setup.
   */
  @UiThread
  public LoginPinSetupView_ViewBinding(LoginPinSetupView target) {
    this(target, target);
  }

  @UiThread
  public LoginPinSetupView_ViewBinding(final LoginPinSetupView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The quoted description names the
    // method that needed the view in that error message. Every key below follows the same find,
    // store and listen pattern.
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_0, "method 'clickNumpad'");
    pinNumber0View = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one. A quick second tap, on this key or any other debounced view,
    // is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView because clickNumpad reads the key's text. A key
        // that is not a TextView makes castParam throw an IllegalStateException instead of a
        // ClassCastException.
        target.clickNumpad(Utils.<TextView>castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_1, "method 'clickNumpad'");
    pinNumber1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.<TextView>castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_2, "method 'clickNumpad'");
    pinNumber2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.<TextView>castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_3, "method 'clickNumpad'");
    pinNumber3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.<TextView>castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_4, "method 'clickNumpad'");
    pinNumber4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.<TextView>castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_5, "method 'clickNumpad'");
    pinNumber5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.<TextView>castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_6, "method 'clickNumpad'");
    pinNumber6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.<TextView>castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_7, "method 'clickNumpad'");
    pinNumber7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.<TextView>castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_8, "method 'clickNumpad'");
    pinNumber8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.<TextView>castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.view_login_pin_number_9, "method 'clickNumpad'");
    pinNumber9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNumpad(Utils.<TextView>castParam(p0, "doClick", 0, "clickNumpad", 0, TextView.class));
      }
    });
    // The clear key gets the same treatment, but no parameter is passed because clearPin takes no
    // arguments.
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
    // A second call fails here, before any field is touched. The target is then nulled first so
    // that this guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is dropped, so that the key views, which may
    // outlive this object, no longer hold callbacks into the target.
    pinNumber0View.setOnClickListener(null);
    pinNumber0View = null;
    pinNumber1View.setOnClickListener(null);
    pinNumber1View = null;
    pinNumber2View.setOnClickListener(null);
    pinNumber2View = null;
    pinNumber3View.setOnClickListener(null);
    pinNumber3View = null;
    pinNumber4View.setOnClickListener(null);
    pinNumber4View = null;
    pinNumber5View.setOnClickListener(null);
    pinNumber5View = null;
    pinNumber6View.setOnClickListener(null);
    pinNumber6View = null;
    pinNumber7View.setOnClickListener(null);
    pinNumber7View = null;
    pinNumber8View.setOnClickListener(null);
    pinNumber8View = null;
    pinNumber9View.setOnClickListener(null);
    pinNumber9View = null;
    clearPinView.setOnClickListener(null);
    clearPinView = null;
  }
}
