/*
 * Connects the three annotated views of SscWebViewActivity to their layout IDs and clears those
 * references again on unbind.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.activity.sscwebview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.LoadingSpinnerView;
import au.com.ellemex.iag_loyalty_android.NRMA.ui.customView.toolbar.IAGToolbar;
import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SscWebViewActivity_ViewBinding implements Unbinder {
  private SscWebViewActivity target;

  @UiThread
  public SscWebViewActivity_ViewBinding(SscWebViewActivity target) {
    // With no source view given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SscWebViewActivity_ViewBinding(SscWebViewActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these IDs, or holding a view of the
    // wrong type, fails here instead of leaving the field null.
    target.iagToolbar = Utils.findRequiredViewAsType(source, R.id.iag_toolbar, "field 'iagToolbar'", IAGToolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.loadingSpinnerView = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loadingSpinnerView'", LoadingSpinnerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SscWebViewActivity target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iagToolbar = null;
    target.webView = null;
    target.loadingSpinnerView = null;
  }
}
