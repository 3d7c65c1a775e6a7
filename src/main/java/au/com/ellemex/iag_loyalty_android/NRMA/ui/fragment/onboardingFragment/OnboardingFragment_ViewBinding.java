/*
 * Binds the fragment's ViewPager field to the view with the pager id, and unbind clears it again.
 * The binder drops its fragment reference on unbind, so each instance can be unbound only once.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.onboardingFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnboardingFragment_ViewBinding implements Unbinder {
  private OnboardingFragment target;

  @UiThread
  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    this.target = target;

    // A missing pager id in the source view raises an exception here rather than leaving the field
    // null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding__view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingFragment target = this.target;
    // A second unbind finds target already null and fails, which exposes a double-unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
