/*
 * Assigns MigrationActivity's toolbar and message view fields from a view tree, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument form takes any root. unbind nulls its own target reference first, so a second
 * call throws IllegalStateException.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.appmessage.AppMessageView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.toolbar.IAGToolbar;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MigrationActivity_ViewBinding implements Unbinder {
  private MigrationActivity target;

  @UiThread
  public MigrationActivity_ViewBinding(MigrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MigrationActivity_ViewBinding(MigrationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout and the field types must agree.
    target.iagToolbar = Utils.findRequiredViewAsType(source, R.id.iag_toolbar, "field 'iagToolbar'", IAGToolbar.class);
    target.appMessageView = Utils.findRequiredViewAsType(source, R.id.appMessageView, "field 'appMessageView'", AppMessageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MigrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iagToolbar = null;
    target.appMessageView = null;
  }
}
