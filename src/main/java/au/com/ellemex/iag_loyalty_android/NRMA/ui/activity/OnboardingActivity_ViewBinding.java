/*
 * Finds the onboarding fragment container by id in a root view, by default the activity window's
 * decor view, and stores it in OnboardingActivity's fragmentContainer. unbind clears that field,
 * and because it clears target first, a repeated unbind throws IllegalStateException.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    // The view must exist and be a FrameLayout, or the lookup fails.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.activity_onboarding__fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
  }
}
