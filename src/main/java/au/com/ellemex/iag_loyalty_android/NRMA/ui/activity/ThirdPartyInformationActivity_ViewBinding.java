/*
 * Binds ThirdPartyInformationActivity's toolbar field to a support Toolbar from a root view, by
 * default the activity window's decor view, and nulls it on unbind. The lookup fails on a missing
 * id or a different view type. A second unbind throws IllegalStateException.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThirdPartyInformationActivity_ViewBinding implements Unbinder {
  private ThirdPartyInformationActivity target;

  @UiThread
  public ThirdPartyInformationActivity_ViewBinding(ThirdPartyInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPartyInformationActivity_ViewBinding(ThirdPartyInformationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.iag_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
